/*
 * Builds an invite-to-play-rejected notification whose only field is the invitee's account. Each
 * call runs copyOnWrite before touching the held instance and returns the builder for chaining.
 */
package eb;

import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.common.IdSocialAccount;
import com.sellerex.websocket.proxy.protocol.notifications.invitetoplay.NotificationInviteToPlayRejected;

/**
 * Builder of {@link NotificationInviteToPlayRejected}: each call copies the message on write and forwards to its mutator.
 */
public final class NotificationInviteToPlayRejectedBuilder extends GeneratedMessageLite.Builder<NotificationInviteToPlayRejected, NotificationInviteToPlayRejectedBuilder> {
    public NotificationInviteToPlayRejectedBuilder() {
        // Starts from the default instance, with the account unset.
        super(NotificationInviteToPlayRejected.DEFAULT_INSTANCE);
    }

    public NotificationInviteToPlayRejectedBuilder setInviteeAccount(IdSocialAccount inviteeAccount_) {
        copyOnWrite();
        this.instance.setInviteeAccount(inviteeAccount_);
        return this;
    }

    public NotificationInviteToPlayRejectedBuilder mergeInviteeAccount(IdSocialAccount inviteeAccount_) {
        // Folds the given account into one already set, field by field, instead of replacing it as
        // setInviteeAccount does.
        copyOnWrite();
        this.instance.mergeInviteeAccount(inviteeAccount_);
        return this;
    }

    public NotificationInviteToPlayRejectedBuilder clearInviteeAccount() {
        copyOnWrite();
        this.instance.clearInviteeAccount();
        return this;
    }
}
