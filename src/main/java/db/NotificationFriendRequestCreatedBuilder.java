/*
 * Assembles a friend-request-created notification that carries the requester's account, image and
 * name. The builder holds one message instance. Every setter, merge and clear first calls
 * copyOnWrite, then changes that instance through the matching mutator, and returns the builder so
 * calls chain.
 */
package db;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.common.IdImage;
import com.sellerex.websocket.proxy.protocol.common.IdSocialAccount;
import com.sellerex.websocket.proxy.protocol.notifications.friends.NotificationFriendRequestCreated;

/**
 * Builder of {@link NotificationFriendRequestCreated}: each call copies the message on write and forwards to its mutator.
 */
public final class NotificationFriendRequestCreatedBuilder extends GeneratedMessageLite.Builder<NotificationFriendRequestCreated, NotificationFriendRequestCreatedBuilder> {
    public NotificationFriendRequestCreatedBuilder() {
        // Starts from the message type's default instance, so every field begins at its default
        // until a setter runs.
        super(NotificationFriendRequestCreated.DEFAULT_INSTANCE);
    }

    public NotificationFriendRequestCreatedBuilder clearRequesterAccount() {
        // copyOnWrite runs before each change so that a message already produced by build() is not
        // altered by later calls on this builder.
        copyOnWrite();
        this.instance.clearRequesterAccount();
        return this;
    }

    public NotificationFriendRequestCreatedBuilder setRequesterAccount(IdSocialAccount value) {
        copyOnWrite();
        this.instance.setRequesterAccount(value);
        return this;
    }

    /**
     * Unlike setRequesterAccount, this folds the given account into any account already present,
     * in the usual protobuf merge way, instead of replacing it.
     */
    public NotificationFriendRequestCreatedBuilder mergeRequesterAccount(IdSocialAccount value) {
        copyOnWrite();
        this.instance.mergeRequesterAccount(value);
        return this;
    }

    public NotificationFriendRequestCreatedBuilder clearRequesterImage() {
        copyOnWrite();
        this.instance.clearRequesterImage();
        return this;
    }

    public NotificationFriendRequestCreatedBuilder setRequesterImage(IdImage value) {
        copyOnWrite();
        this.instance.setRequesterImage(value);
        return this;
    }

    public NotificationFriendRequestCreatedBuilder mergeRequesterImage(IdImage value) {
        copyOnWrite();
        this.instance.mergeRequesterImage(value);
        return this;
    }

    public NotificationFriendRequestCreatedBuilder setRequesterName(String value) {
        copyOnWrite();
        this.instance.setRequesterName(value);
        return this;
    }

    public NotificationFriendRequestCreatedBuilder clearRequesterName() {
        copyOnWrite();
        this.instance.clearRequesterName();
        return this;
    }

    /**
     * Takes the name as raw bytes rather than a String; the String and byte setters are two ways
     * into the same name field, so the later call wins.
     */
    public NotificationFriendRequestCreatedBuilder setRequesterNameBytes(ByteString value) {
        copyOnWrite();
        this.instance.setRequesterNameBytes(value);
        return this;
    }
}
