/*
 * Holds one server notification as a protobuf lite message in which kind_ carries at most one of
 * sixteen notification messages and kindCase_ tells which one. The protobuf runtime drives the
 * class through dynamicMethod, which creates instances and builders, supplies the field table used
 * to parse and serialize, and hands out one lazily built parser. Callers build through
 * NotificationMessageBuilder or parse with parseFrom, then call getKindCase or a has method before
 * the matching getter. Each setter writes kind_ and kindCase_ together, and the two must stay in
 * step for the getters' casts to hold.
 */
package com.sellerex.websocket.proxy.protocol.notifications;

import cb.NotificationMessageBuilder;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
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
 * The notification carried by a {@link com.sellerex.websocket.proxy.protocol.ServerMessage}: a oneof of
 * the notification messages of this package's subpackages, selected by kindCase_ (0 means none, with
 * kind_ null). The oneof's field numbers are not known; they are numbered 1 to 16 here.
 */
public final class NotificationMessage extends GeneratedMessageLite<NotificationMessage, NotificationMessageBuilder> implements NotificationMessageOrBuilder
{
    /**
     * The single shared empty message. Builders start from it, and parseFrom and parser use it as
     * their template, so changing it would change what every new message starts from.
     */
    public static final NotificationMessage DEFAULT_INSTANCE;
    /**
     * Read and written only in the GET_PARSER case; volatile so that a thread which sees it
     * non-null also sees a fully built parser.
     */
    private static volatile Parser<NotificationMessage> PARSER;
    /**
     * Its run-time class must match kindCase_, because each getter casts it on the strength of the
     * case number alone.
     */
    private Object kind_;
    /**
     * Ranges over 0 to 16. The has methods and getters test only this number, never kind_, to
     * decide which notification is held.
     */
    private int kindCase_ = 0;

    /**
     * The instance is created and then registered, so the runtime can look up the default by class
     * when parsing and creating builders. Registering it before the assignment would register
     * null.
     */
    static
    {
        DEFAULT_INSTANCE = new NotificationMessage();
        GeneratedMessageLite.registerDefaultInstance(NotificationMessage.class, DEFAULT_INSTANCE);
    }

    /**
     * Private, so instances come only from the static block and the NEW_MUTABLE_INSTANCE case; a
     * new message starts with kindCase_ 0.
     */
    private NotificationMessage()
    {
    }

    public static NotificationMessage getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * The builder starts from the default instance, which is copied on the first write rather than
     * changed.
     */
    public static NotificationMessageBuilder newBuilder()
    {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * The builder starts with the contents of message, so building it straight away gives a
     * message holding the same kind of notification.
     */
    public static NotificationMessageBuilder newBuilder(NotificationMessage message)
    {
        return DEFAULT_INSTANCE.createBuilder(message);
    }

    /**
     * Throws InvalidProtocolBufferException on bytes that are not a valid encoding; empty input
     * gives a message with kindCase_ 0.
     */
    public static NotificationMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException
    {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Works like parseFrom(byte[]), but passes the extension registry through to the runtime.
     */
    public static NotificationMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Returns the parser that the GET_PARSER case builds once, so every call returns the same
     * object.
     */
    public static Parser<NotificationMessage> parser()
    {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * The protobuf runtime calls this with a MethodToInvoke in place of reflection; none of the
     * cases here reads arg0 or arg1.
     */
    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1)
    {
        switch (method)
        {
            case NEW_MUTABLE_INSTANCE:
                return new NotificationMessage();
            case NEW_BUILDER:
                return new NotificationMessageBuilder();
            case BUILD_MESSAGE_INFO:
                // The string and the object array together describe the fields to the runtime.
                // First come the value and case fields of the oneof, then the message classes in
                // the order of case numbers 1 to 16 used by the accessors below; for example
                // NotificationDonationAccepted is sixth, for case 6. Adding or reordering a class
                // here must be matched in the accessors and in KindCase.
                return newMessageInfo(DEFAULT_INSTANCE, "\000\020\001\000\001\020\020\000\000\000\001<\000\002<\000\003<\000\004<\000\005<\000\006<\000\007<\000\010<\000\011<\000\012<\000\013<\000\014<\000\015<\000\016<\000\017<\000\020<\000", new Object[]{"kind_", "kindCase_", NotificationFriendRemoved.class, NotificationFriendRequestAccepted.class, NotificationFriendRequestCancelled.class, NotificationFriendRequestCreated.class, NotificationFriendRequestRejected.class, NotificationDonationAccepted.class, NotificationDonationReceived.class, NotificationDonationRejected.class, NotificationPurchasesReceived.class, NotificationInviteToPlayReceived.class, NotificationInviteToPlayRejected.class, NotificationAddIngameFriends.class, NotificationCustom.class, NotificationFriendRequestsPending.class, NotificationPromotion.class, NotificationPing.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
            {
                // Double-checked locking: the unsynchronized read is the fast path once the parser
                // exists. The second read inside the lock stops two racing threads from each
                // building one; if both saw null, the second to enter finds PARSER set and returns
                // the first thread's parser.
                Parser<NotificationMessage> parser = PARSER;
                if (parser == null)
                {
                    synchronized (NotificationMessage.class)
                    {
                        parser = PARSER;
                        if (parser == null)
                        {
                            parser = new DefaultInstanceBasedParser<NotificationMessage>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports the message as initialized, so parsing never rejects it as
                // uninitialized.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                // Nothing is stored, because the answer above is fixed.
                return null;
            default:
                // Any other MethodToInvoke value ends here.
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Passes kindCase_ to KindCase.forNumber; a new or cleared message gives KIND_NOT_SET.
     */
    public KindCase getKindCase()
    {
        return KindCase.forNumber(this.kindCase_);
    }

    /**
     * Resets both fields together, so every has method returns false and every getter falls back
     * to its default instance.
     */
    public final void clearKind()
    {
        this.kindCase_ = 0;
        this.kind_ = null;
    }

    /**
     * True only while kindCase_ is 1. Each has method below follows the same pattern with its own
     * number.
     */
    public boolean hasFriendRemoved()
    {
        return this.kindCase_ == 1;
    }

    /**
     * Never returns null. With another case set, for example kindCase_ 16 after setPing, this
     * returns the empty NotificationFriendRemoved default and not the ping.
     */
    public NotificationFriendRemoved getFriendRemoved()
    {
        if (this.kindCase_ == 1) {
            return (NotificationFriendRemoved) this.kind_;
        }
        return NotificationFriendRemoved.getDefaultInstance();
    }

    /**
     * getClass throws NullPointerException on null before either field changes, so a failed call
     * leaves the message as it was. A set replaces whatever was held: after setCustom and then
     * setFriendRemoved, hasCustom is false. The other setters behave the same way.
     */
    public final void setFriendRemoved(NotificationFriendRemoved friendRemoved)
    {
        friendRemoved.getClass();
        this.kind_ = friendRemoved;
        this.kindCase_ = 1;
    }

    public boolean hasFriendRequestAccepted()
    {
        return this.kindCase_ == 2;
    }

    public NotificationFriendRequestAccepted getFriendRequestAccepted()
    {
        if (this.kindCase_ == 2) {
            return (NotificationFriendRequestAccepted) this.kind_;
        }
        return NotificationFriendRequestAccepted.getDefaultInstance();
    }

    public final void setFriendRequestAccepted(NotificationFriendRequestAccepted friendRequestAccepted)
    {
        friendRequestAccepted.getClass();
        this.kind_ = friendRequestAccepted;
        this.kindCase_ = 2;
    }

    public boolean hasFriendRequestCancelled()
    {
        return this.kindCase_ == 3;
    }

    public NotificationFriendRequestCancelled getFriendRequestCancelled()
    {
        if (this.kindCase_ == 3) {
            return (NotificationFriendRequestCancelled) this.kind_;
        }
        return NotificationFriendRequestCancelled.getDefaultInstance();
    }

    public final void setFriendRequestCancelled(NotificationFriendRequestCancelled friendRequestCancelled)
    {
        friendRequestCancelled.getClass();
        this.kind_ = friendRequestCancelled;
        this.kindCase_ = 3;
    }

    public boolean hasFriendRequestCreated()
    {
        return this.kindCase_ == 4;
    }

    public NotificationFriendRequestCreated getFriendRequestCreated()
    {
        if (this.kindCase_ == 4) {
            return (NotificationFriendRequestCreated) this.kind_;
        }
        return NotificationFriendRequestCreated.getDefaultInstance();
    }

    public final void setFriendRequestCreated(NotificationFriendRequestCreated friendRequestCreated)
    {
        friendRequestCreated.getClass();
        this.kind_ = friendRequestCreated;
        this.kindCase_ = 4;
    }

    public boolean hasFriendRequestRejected()
    {
        return this.kindCase_ == 5;
    }

    public NotificationFriendRequestRejected getFriendRequestRejected()
    {
        if (this.kindCase_ == 5) {
            return (NotificationFriendRequestRejected) this.kind_;
        }
        return NotificationFriendRequestRejected.getDefaultInstance();
    }

    public final void setFriendRequestRejected(NotificationFriendRequestRejected friendRequestRejected)
    {
        friendRequestRejected.getClass();
        this.kind_ = friendRequestRejected;
        this.kindCase_ = 5;
    }

    public boolean hasDonationAccepted()
    {
        return this.kindCase_ == 6;
    }

    public NotificationDonationAccepted getDonationAccepted()
    {
        if (this.kindCase_ == 6) {
            return (NotificationDonationAccepted) this.kind_;
        }
        return NotificationDonationAccepted.getDefaultInstance();
    }

    public final void setDonationAccepted(NotificationDonationAccepted donationAccepted)
    {
        donationAccepted.getClass();
        this.kind_ = donationAccepted;
        this.kindCase_ = 6;
    }

    public boolean hasDonationReceived()
    {
        return this.kindCase_ == 7;
    }

    public NotificationDonationReceived getDonationReceived()
    {
        if (this.kindCase_ == 7) {
            return (NotificationDonationReceived) this.kind_;
        }
        return NotificationDonationReceived.getDefaultInstance();
    }

    public final void setDonationReceived(NotificationDonationReceived donationReceived)
    {
        donationReceived.getClass();
        this.kind_ = donationReceived;
        this.kindCase_ = 7;
    }

    public boolean hasDonationRejected()
    {
        return this.kindCase_ == 8;
    }

    public NotificationDonationRejected getDonationRejected()
    {
        if (this.kindCase_ == 8) {
            return (NotificationDonationRejected) this.kind_;
        }
        return NotificationDonationRejected.getDefaultInstance();
    }

    public final void setDonationRejected(NotificationDonationRejected donationRejected)
    {
        donationRejected.getClass();
        this.kind_ = donationRejected;
        this.kindCase_ = 8;
    }

    public boolean hasPurchasesReceived()
    {
        return this.kindCase_ == 9;
    }

    public NotificationPurchasesReceived getPurchasesReceived()
    {
        if (this.kindCase_ == 9) {
            return (NotificationPurchasesReceived) this.kind_;
        }
        return NotificationPurchasesReceived.getDefaultInstance();
    }

    public final void setPurchasesReceived(NotificationPurchasesReceived purchasesReceived)
    {
        purchasesReceived.getClass();
        this.kind_ = purchasesReceived;
        this.kindCase_ = 9;
    }

    public boolean hasInviteToPlayReceived()
    {
        return this.kindCase_ == 10;
    }

    public NotificationInviteToPlayReceived getInviteToPlayReceived()
    {
        if (this.kindCase_ == 10) {
            return (NotificationInviteToPlayReceived) this.kind_;
        }
        return NotificationInviteToPlayReceived.getDefaultInstance();
    }

    public final void setInviteToPlayReceived(NotificationInviteToPlayReceived inviteToPlayReceived)
    {
        inviteToPlayReceived.getClass();
        this.kind_ = inviteToPlayReceived;
        this.kindCase_ = 10;
    }

    public boolean hasInviteToPlayRejected()
    {
        return this.kindCase_ == 11;
    }

    public NotificationInviteToPlayRejected getInviteToPlayRejected()
    {
        if (this.kindCase_ == 11) {
            return (NotificationInviteToPlayRejected) this.kind_;
        }
        return NotificationInviteToPlayRejected.getDefaultInstance();
    }

    public final void setInviteToPlayRejected(NotificationInviteToPlayRejected inviteToPlayRejected)
    {
        inviteToPlayRejected.getClass();
        this.kind_ = inviteToPlayRejected;
        this.kindCase_ = 11;
    }

    public boolean hasAddIngameFriends()
    {
        return this.kindCase_ == 12;
    }

    public NotificationAddIngameFriends getAddIngameFriends()
    {
        if (this.kindCase_ == 12) {
            return (NotificationAddIngameFriends) this.kind_;
        }
        return NotificationAddIngameFriends.getDefaultInstance();
    }

    public final void setAddIngameFriends(NotificationAddIngameFriends addIngameFriends)
    {
        addIngameFriends.getClass();
        this.kind_ = addIngameFriends;
        this.kindCase_ = 12;
    }

    public boolean hasCustom()
    {
        return this.kindCase_ == 13;
    }

    public NotificationCustom getCustom()
    {
        if (this.kindCase_ == 13) {
            return (NotificationCustom) this.kind_;
        }
        return NotificationCustom.getDefaultInstance();
    }

    public final void setCustom(NotificationCustom custom)
    {
        custom.getClass();
        this.kind_ = custom;
        this.kindCase_ = 13;
    }

    public boolean hasFriendRequestsPending()
    {
        return this.kindCase_ == 14;
    }

    public NotificationFriendRequestsPending getFriendRequestsPending()
    {
        if (this.kindCase_ == 14) {
            return (NotificationFriendRequestsPending) this.kind_;
        }
        return NotificationFriendRequestsPending.getDefaultInstance();
    }

    public final void setFriendRequestsPending(NotificationFriendRequestsPending friendRequestsPending)
    {
        friendRequestsPending.getClass();
        this.kind_ = friendRequestsPending;
        this.kindCase_ = 14;
    }

    public boolean hasPromotion()
    {
        return this.kindCase_ == 15;
    }

    public NotificationPromotion getPromotion()
    {
        if (this.kindCase_ == 15) {
            return (NotificationPromotion) this.kind_;
        }
        return NotificationPromotion.getDefaultInstance();
    }

    public final void setPromotion(NotificationPromotion promotion)
    {
        promotion.getClass();
        this.kind_ = promotion;
        this.kindCase_ = 15;
    }

    public boolean hasPing()
    {
        return this.kindCase_ == 16;
    }

    public NotificationPing getPing()
    {
        // Like every getter here, this returns the stored object itself, not a copy.
        if (this.kindCase_ == 16) {
            return (NotificationPing) this.kind_;
        }
        return NotificationPing.getDefaultInstance();
    }

    /**
     * The last setter. KindCase's PING must keep the number 16 that is written here.
     */
    public final void setPing(NotificationPing ping)
    {
        ping.getClass();
        this.kind_ = ping;
        this.kindCase_ = 16;
    }

    /**
     * Which notification the kind oneof holds.
     */
    public enum KindCase implements Internal.EnumLite
    {
        /**
         * Each constant's number equals the kindCase_ value its accessors test; for example
         * DONATION_ACCEPTED is 6, which hasDonationAccepted checks.
         */
        FRIEND_REMOVED(1),
        FRIEND_REQUEST_ACCEPTED(2),
        FRIEND_REQUEST_CANCELLED(3),
        FRIEND_REQUEST_CREATED(4),
        FRIEND_REQUEST_REJECTED(5),
        DONATION_ACCEPTED(6),
        DONATION_RECEIVED(7),
        DONATION_REJECTED(8),
        PURCHASES_RECEIVED(9),
        INVITE_TO_PLAY_RECEIVED(10),
        INVITE_TO_PLAY_REJECTED(11),
        ADD_INGAME_FRIENDS(12),
        CUSTOM(13),
        FRIEND_REQUESTS_PENDING(14),
        PROMOTION(15),
        PING(16),
        /**
         * Listed last but numbered 0, which is the value kindCase_ holds in a new or cleared
         * message.
         */
        KIND_NOT_SET(0);

        private final int value;

        KindCase(int value)
        {
            this.value = value;
        }

        @Override
        public int getNumber()
        {
            // Returns 0 for KIND_NOT_SET. Unlike Platform.getNumber, no constant here throws.
            return this.value;
        }

        /**
         * Returns null, not KIND_NOT_SET, for any number outside 0 to 16, such as 17, so a caller
         * passing an arbitrary number must check for null.
         */
        public static KindCase forNumber(int value)
        {
            switch (value)
            {
                case 1:
                    return FRIEND_REMOVED;
                case 2:
                    return FRIEND_REQUEST_ACCEPTED;
                case 3:
                    return FRIEND_REQUEST_CANCELLED;
                case 4:
                    return FRIEND_REQUEST_CREATED;
                case 5:
                    return FRIEND_REQUEST_REJECTED;
                case 6:
                    return DONATION_ACCEPTED;
                case 7:
                    return DONATION_RECEIVED;
                case 8:
                    return DONATION_REJECTED;
                case 9:
                    return PURCHASES_RECEIVED;
                case 10:
                    return INVITE_TO_PLAY_RECEIVED;
                case 11:
                    return INVITE_TO_PLAY_REJECTED;
                case 12:
                    return ADD_INGAME_FRIENDS;
                case 13:
                    return CUSTOM;
                case 14:
                    return FRIEND_REQUESTS_PENDING;
                case 15:
                    return PROMOTION;
                case 16:
                    return PING;
                case 0:
                    return KIND_NOT_SET;
                default:
                    return null;
            }
        }
    }
}
