/*
 * Read side of a chat message body. The three string fields come as a String or a ByteString, and
 * only the sender and timestamp sub-messages have has-methods that tell set from unset.
 */
package ab;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;
import com.sellerex.websocket.proxy.protocol.chat.ChatMember;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.chat.ChatNewMessage}:
 * its getters.
 */
public interface ChatNewMessageOrBuilder extends MessageLiteOrBuilder {
    String getFeedId();

    ByteString getFeedIdBytes();

    String getSenderId();

    ByteString getSenderIdBytes();

    String getMessage();

    ByteString getMessageBytes();

    boolean hasSender();

    ChatMember getSender();

    boolean hasTimestamp();

    Timestamp getTimestamp();
}
