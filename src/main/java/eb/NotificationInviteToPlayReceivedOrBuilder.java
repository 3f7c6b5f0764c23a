/*
 * Read view of an invite-to-play-received notification. The image and the account have has-checks
 * because they are message fields. The inviter name, application, message key, link and button key
 * each come as a String and as a raw ByteString.
 */
package eb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.sellerex.websocket.proxy.protocol.common.IdImage;
import com.sellerex.websocket.proxy.protocol.common.IdSocialAccount;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.notifications.invitetoplay.NotificationInviteToPlayReceived}:
 * its getters.
 */
public interface NotificationInviteToPlayReceivedOrBuilder extends MessageLiteOrBuilder {
    boolean hasInviterImage();

    IdImage getInviterImage();

    boolean hasInviterAccount();

    IdSocialAccount getInviterAccount();

    String getInviterName();

    ByteString getInviterNameBytes();

    String getInviterApplication();

    ByteString getInviterApplicationBytes();

    String getMessageKey();

    ByteString getMessageKeyBytes();

    String getLink();

    ByteString getLinkBytes();

    String getButtonKey();

    ByteString getButtonKeyBytes();
}
