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
public final class b_2 extends GeneratedMessageLite.Builder<NotificationMessage, b_2> {
    public b_2() {
        super(NotificationMessage.DEFAULT_INSTANCE);
    }

    public b_2 clearKind() {
        copyOnWrite();
        this.instance.clearKind();
        return this;
    }

    public b_2 setFriendRemoved(NotificationFriendRemoved friendRemoved) {
        copyOnWrite();
        this.instance.setFriendRemoved(friendRemoved);
        return this;
    }

    public b_2 setFriendRequestAccepted(NotificationFriendRequestAccepted friendRequestAccepted) {
        copyOnWrite();
        this.instance.setFriendRequestAccepted(friendRequestAccepted);
        return this;
    }

    public b_2 setFriendRequestCancelled(NotificationFriendRequestCancelled friendRequestCancelled) {
        copyOnWrite();
        this.instance.setFriendRequestCancelled(friendRequestCancelled);
        return this;
    }

    public b_2 setFriendRequestCreated(NotificationFriendRequestCreated friendRequestCreated) {
        copyOnWrite();
        this.instance.setFriendRequestCreated(friendRequestCreated);
        return this;
    }

    public b_2 setFriendRequestRejected(NotificationFriendRequestRejected friendRequestRejected) {
        copyOnWrite();
        this.instance.setFriendRequestRejected(friendRequestRejected);
        return this;
    }

    public b_2 setDonationAccepted(NotificationDonationAccepted donationAccepted) {
        copyOnWrite();
        this.instance.setDonationAccepted(donationAccepted);
        return this;
    }

    public b_2 setDonationReceived(NotificationDonationReceived donationReceived) {
        copyOnWrite();
        this.instance.setDonationReceived(donationReceived);
        return this;
    }

    public b_2 setDonationRejected(NotificationDonationRejected donationRejected) {
        copyOnWrite();
        this.instance.setDonationRejected(donationRejected);
        return this;
    }

    public b_2 setPurchasesReceived(NotificationPurchasesReceived purchasesReceived) {
        copyOnWrite();
        this.instance.setPurchasesReceived(purchasesReceived);
        return this;
    }

    public b_2 setInviteToPlayReceived(NotificationInviteToPlayReceived inviteToPlayReceived) {
        copyOnWrite();
        this.instance.setInviteToPlayReceived(inviteToPlayReceived);
        return this;
    }

    public b_2 setInviteToPlayRejected(NotificationInviteToPlayRejected inviteToPlayRejected) {
        copyOnWrite();
        this.instance.setInviteToPlayRejected(inviteToPlayRejected);
        return this;
    }

    public b_2 setAddIngameFriends(NotificationAddIngameFriends addIngameFriends) {
        copyOnWrite();
        this.instance.setAddIngameFriends(addIngameFriends);
        return this;
    }

    public b_2 setCustom(NotificationCustom custom) {
        copyOnWrite();
        this.instance.setCustom(custom);
        return this;
    }

    public b_2 setFriendRequestsPending(NotificationFriendRequestsPending friendRequestsPending) {
        copyOnWrite();
        this.instance.setFriendRequestsPending(friendRequestsPending);
        return this;
    }

    public b_2 setPromotion(NotificationPromotion promotion) {
        copyOnWrite();
        this.instance.setPromotion(promotion);
        return this;
    }

    public b_2 setPing(NotificationPing ping) {
        copyOnWrite();
        this.instance.setPing(ping);
        return this;
    }
}
