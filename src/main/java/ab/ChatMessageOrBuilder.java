/*
 * getKindCase reports which kind member is set as a ChatMessageKindCase. hasMemberAdded and
 * hasNewMessage each test one case, so at most one of them reads true.
 */
package ab;

import com.google.protobuf.MessageLiteOrBuilder;
import com.sellerex.websocket.proxy.protocol.chat.ChatMember;
import com.sellerex.websocket.proxy.protocol.chat.ChatNewMessage;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.chat.ChatMessage}:
 * its getters.
 */
public interface ChatMessageOrBuilder extends MessageLiteOrBuilder {
    ChatMember getMemberAdded();

    ChatNewMessage getNewMessage();

    ChatMessageKindCase getKindCase();

    boolean hasMemberAdded();

    boolean hasNewMessage();
}
