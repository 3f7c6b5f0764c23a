/*
 * Builds a NotificationMessage with a notification body of one of sixteen types: friend changes,
 * store donations and purchases, play invitations, promotions and a ping. Every setter calls
 * copyOnWrite, hands its argument to the message's mutator of the same name and returns this so
 * calls can be chained. No setter has a merge or per-field clear form, and clearKind is the only
 * clearing call.
 */
package cb;

import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.notifications.NotificationMessage;
import com.sellerex.websocket.proxy.protocol.notifications.friends.NotificationFriendRemoved;
import com.sellerex.websocket.proxy.protocol.notifications.friends.NotificationFriendRequestAccepted;
import com.sellerex.websocket.proxy.protocol.notifications.friends.NotificationFriendRequestCancelled;
import com.sellerex.websocket.proxy.protocol.notifications.friends.NotificationFriendRequestCreated;
import com.sellerex.websocket.proxy.protocol.notifications.friends.NotificationFriendRequestRejected;
import com.sellerex.websocket.proxy.protocol.notifications.invitetoplay.NotificationInviteToPlayReceived;
import com.sellerex.websocket.proxy.protocol.notifications.invitetoplay.NotificationInviteToPlayRejected;
import com.sellerex.websocket.proxy.protocol.notifications.promotion.NotificationAddIngameFriends;
import com.sellerex.websocket.proxy.protocol.notifications.promotion.NotificationCustom;
import com.sellerex.websocket.proxy.protocol.notifications.promotion.NotificationFriendRequestsPending;
import com.sellerex.websocket.proxy.protocol.notifications.promotion.NotificationPromotion;
import com.sellerex.websocket.proxy.protocol.notifications.store.NotificationDonationAccepted;
import com.sellerex.websocket.proxy.protocol.notifications.store.NotificationDonationReceived;
import com.sellerex.websocket.proxy.protocol.notifications.store.NotificationDonationRejected;
import com.sellerex.websocket.proxy.protocol.notifications.store.NotificationPurchasesReceived;
import com.sellerex.websocket.proxy.protocol.notifications.system.NotificationPing;

/**
 * Builder of {@link NotificationMessage}: each call copies the message on write and forwards to its mutator.
 */
public final class NotificationMessageBuilder extends GeneratedMessageLite.Builder<NotificationMessage, NotificationMessageBuilder> {
    /**
     * Starts from the default NotificationMessage, so a fresh builder holds an empty message until
     * a setter runs.
     */
    public NotificationMessageBuilder() {
        super(NotificationMessage.DEFAULT_INSTANCE);
    }

    /**
     * The single clearer: it resets the kind through the message's clearKind and, like every
     * method here, copies first.
     */
    public NotificationMessageBuilder clearKind() {
        // copyOnWrite must precede the mutator: it copies a message already built from this
        // builder, so later calls do not change that message.
        copyOnWrite();
        // The Builder's type arguments make instance a NotificationMessage, so the mutator is
        // called with no cast, unlike the ab and bb builders.
        this.instance.clearKind();
        return this;
    }

    /**
     * The next five setters take the friend notifications: a friend removed, and a friend request
     * accepted, cancelled, created or rejected.
     */
    public NotificationMessageBuilder setFriendRemoved(NotificationFriendRemoved friendRemoved) {
        copyOnWrite();
        this.instance.setFriendRemoved(friendRemoved);
        return this;
    }

    public NotificationMessageBuilder setFriendRequestAccepted(NotificationFriendRequestAccepted friendRequestAccepted) {
        copyOnWrite();
        this.instance.setFriendRequestAccepted(friendRequestAccepted);
        return this;
    }

    public NotificationMessageBuilder setFriendRequestCancelled(NotificationFriendRequestCancelled friendRequestCancelled) {
        copyOnWrite();
        this.instance.setFriendRequestCancelled(friendRequestCancelled);
        return this;
    }

    public NotificationMessageBuilder setFriendRequestCreated(NotificationFriendRequestCreated friendRequestCreated) {
        copyOnWrite();
        this.instance.setFriendRequestCreated(friendRequestCreated);
        return this;
    }

    public NotificationMessageBuilder setFriendRequestRejected(NotificationFriendRequestRejected friendRequestRejected) {
        copyOnWrite();
        this.instance.setFriendRequestRejected(friendRequestRejected);
        return this;
    }

    /**
     * The next four take store notifications, three about donations and one about purchases
     * received.
     */
    public NotificationMessageBuilder setDonationAccepted(NotificationDonationAccepted donationAccepted) {
        copyOnWrite();
        this.instance.setDonationAccepted(donationAccepted);
        return this;
    }

    public NotificationMessageBuilder setDonationReceived(NotificationDonationReceived donationReceived) {
        copyOnWrite();
        this.instance.setDonationReceived(donationReceived);
        return this;
    }

    public NotificationMessageBuilder setDonationRejected(NotificationDonationRejected donationRejected) {
        copyOnWrite();
        this.instance.setDonationRejected(donationRejected);
        return this;
    }

    public NotificationMessageBuilder setPurchasesReceived(NotificationPurchasesReceived purchasesReceived) {
        copyOnWrite();
        this.instance.setPurchasesReceived(purchasesReceived);
        return this;
    }

    /**
     * The two invite-to-play setters take bodies from their own package, for invitations received
     * and rejected.
     */
    public NotificationMessageBuilder setInviteToPlayReceived(NotificationInviteToPlayReceived inviteToPlayReceived) {
        copyOnWrite();
        this.instance.setInviteToPlayReceived(inviteToPlayReceived);
        return this;
    }

    public NotificationMessageBuilder setInviteToPlayRejected(NotificationInviteToPlayRejected inviteToPlayRejected) {
        copyOnWrite();
        this.instance.setInviteToPlayRejected(inviteToPlayRejected);
        return this;
    }

    /**
     * These four take promotion-package bodies, including the friend-requests-pending notice that
     * sits there rather than with the friend notifications.
     */
    public NotificationMessageBuilder setAddIngameFriends(NotificationAddIngameFriends addIngameFriends) {
        copyOnWrite();
        this.instance.setAddIngameFriends(addIngameFriends);
        return this;
    }

    public NotificationMessageBuilder setCustom(NotificationCustom custom) {
        copyOnWrite();
        this.instance.setCustom(custom);
        return this;
    }

    public NotificationMessageBuilder setFriendRequestsPending(NotificationFriendRequestsPending friendRequestsPending) {
        copyOnWrite();
        this.instance.setFriendRequestsPending(friendRequestsPending);
        return this;
    }

    public NotificationMessageBuilder setPromotion(NotificationPromotion promotion) {
        copyOnWrite();
        this.instance.setPromotion(promotion);
        return this;
    }

    /**
     * The ping body comes from the system notifications package and is the only one of its kind
     * here.
     */
    public NotificationMessageBuilder setPing(NotificationPing ping) {
        copyOnWrite();
        this.instance.setPing(ping);
        return this;
    }
}
