/*
 * Declares the accessors a reader of a NotificationMessage uses: getKindCase, plus a has method
 * and a getter for each of the sixteen notification kinds.
 */
package com.sellerex.websocket.proxy.protocol.notifications;

import com.google.protobuf.MessageLiteOrBuilder;
import com.sellerex.websocket.proxy.protocol.notifications.NotificationMessage.KindCase;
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
 * Read side of {@link com.sellerex.websocket.proxy.protocol.notifications.NotificationMessage}:
 * its getters.
 */
public interface NotificationMessageOrBuilder extends MessageLiteOrBuilder {
    /**
     * To read a message, switch on this value and then call the matching getter. KIND_NOT_SET
     * means none of the pairs below holds data.
     */
    KindCase getKindCase();

    /**
     * In NotificationMessage, at most one has method is true at any time.
     */
    boolean hasFriendRemoved();

    /**
     * When this kind is not held, the getter returns the default instance rather than null. Check
     * the has method or getKindCase to tell an absent notification from an empty one.
     */
    NotificationFriendRemoved getFriendRemoved();

    boolean hasFriendRequestAccepted();

    NotificationFriendRequestAccepted getFriendRequestAccepted();

    boolean hasFriendRequestCancelled();

    NotificationFriendRequestCancelled getFriendRequestCancelled();

    boolean hasFriendRequestCreated();

    NotificationFriendRequestCreated getFriendRequestCreated();

    boolean hasFriendRequestRejected();

    NotificationFriendRequestRejected getFriendRequestRejected();

    boolean hasDonationAccepted();

    NotificationDonationAccepted getDonationAccepted();

    boolean hasDonationReceived();

    NotificationDonationReceived getDonationReceived();

    boolean hasDonationRejected();

    NotificationDonationRejected getDonationRejected();

    boolean hasPurchasesReceived();

    NotificationPurchasesReceived getPurchasesReceived();

    boolean hasInviteToPlayReceived();

    /**
     * The same rule holds for every getter here, including this one for case 11.
     */
    NotificationInviteToPlayReceived getInviteToPlayReceived();

    boolean hasInviteToPlayRejected();

    NotificationInviteToPlayRejected getInviteToPlayRejected();

    boolean hasAddIngameFriends();

    NotificationAddIngameFriends getAddIngameFriends();

    boolean hasCustom();

    NotificationCustom getCustom();

    boolean hasFriendRequestsPending();

    NotificationFriendRequestsPending getFriendRequestsPending();

    boolean hasPromotion();

    NotificationPromotion getPromotion();

    boolean hasPing();

    /**
     * Ping is case 16, the last kind in the oneof.
     */
    NotificationPing getPing();
}
