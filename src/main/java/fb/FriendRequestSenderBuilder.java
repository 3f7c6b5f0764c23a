/*
 * Assembles one friend request sender entry from its fromScid, image and name. The superclass is
 * named raw, without type arguments, so this.instance is typed as the base message. Every method
 * therefore casts it to FriendRequestSender before calling the mutator. copyOnWrite always runs
 * first, and each method returns the builder so calls chain.
 */
package fb;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.common.IdImage;
import com.sellerex.websocket.proxy.protocol.notifications.promotion.FriendRequestSender;

/**
 * Builder of {@link FriendRequestSender}: each call copies the message on write and forwards to its mutator.
 */
public final class FriendRequestSenderBuilder extends GeneratedMessageLite.Builder {
    public FriendRequestSenderBuilder() {
        super(FriendRequestSender.DEFAULT_INSTANCE);
    }

    public FriendRequestSenderBuilder setFromScid(String fromScid) {
        // copyOnWrite must come before the cast and the mutation so that a message already
        // returned by build() is never changed afterwards.
        copyOnWrite();
        ((FriendRequestSender) this.instance).setFromScid(fromScid);
        return this;
    }

    /**
     * The String and ByteString setters write the same fromScid field, so the later call wins.
     */
    public FriendRequestSenderBuilder setFromScidBytes(ByteString bytes) {
        copyOnWrite();
        ((FriendRequestSender) this.instance).setFromScidBytes(bytes);
        return this;
    }

    public FriendRequestSenderBuilder setImage(IdImage image) {
        copyOnWrite();
        ((FriendRequestSender) this.instance).setImage(image);
        return this;
    }

    public FriendRequestSenderBuilder setName(String name) {
        copyOnWrite();
        ((FriendRequestSender) this.instance).setName(name);
        return this;
    }

    public FriendRequestSenderBuilder setNameBytes(ByteString bytes) {
        copyOnWrite();
        ((FriendRequestSender) this.instance).setNameBytes(bytes);
        return this;
    }

    public FriendRequestSenderBuilder clearFromScid() {
        copyOnWrite();
        ((FriendRequestSender) this.instance).clearFromScid();
        return this;
    }

    public FriendRequestSenderBuilder clearImage() {
        copyOnWrite();
        ((FriendRequestSender) this.instance).clearImage();
        return this;
    }

    public FriendRequestSenderBuilder clearName() {
        copyOnWrite();
        ((FriendRequestSender) this.instance).clearName();
        return this;
    }

    public FriendRequestSenderBuilder mergeImage(IdImage image) {
        // Merges into any image already set rather than replacing it; setImage replaces.
        copyOnWrite();
        ((FriendRequestSender) this.instance).mergeImage(image);
        return this;
    }
}
