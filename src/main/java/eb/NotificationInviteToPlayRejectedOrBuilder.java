/*
 * Read view of a rejected invite to play, carrying only the invitee's account plus a check for
 * whether it is set.
 */
package eb;

import com.google.protobuf.MessageLiteOrBuilder;
import com.sellerex.websocket.proxy.protocol.common.IdSocialAccount;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.notifications.invitetoplay.NotificationInviteToPlayRejected}:
 * its getters.
 */
public interface NotificationInviteToPlayRejectedOrBuilder extends MessageLiteOrBuilder {
    boolean hasInviteeAccount();

    IdSocialAccount getInviteeAccount();
}
