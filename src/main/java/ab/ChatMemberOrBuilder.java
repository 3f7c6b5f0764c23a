/*
 * Lists the getters of ChatMember's read side. Only account and image, the two sub-message fields,
 * have has-methods; the feed id, member id and name are read either as a String or as a raw
 * ByteString.
 */
package ab;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.sellerex.websocket.proxy.protocol.common.IdImage;
import com.sellerex.websocket.proxy.protocol.common.IdSocialAccount;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.chat.ChatMember}:
 * its getters.
 */
public interface ChatMemberOrBuilder extends MessageLiteOrBuilder {
    IdSocialAccount getAccount();

    String getFeedId();

    ByteString getFeedIdBytes();

    IdImage getImage();

    String getMemberId();

    ByteString getMemberIdBytes();

    String getName();

    ByteString getNameBytes();

    boolean hasAccount();

    boolean hasImage();
}
