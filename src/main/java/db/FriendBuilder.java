/*
 * Builds a Friend message through set, merge and clear calls on its account, image and name. Each
 * call returns the builder, so the calls chain.
 */
package db;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.common.IdImage;
import com.sellerex.websocket.proxy.protocol.common.IdSocialAccount;
import com.sellerex.websocket.proxy.protocol.notifications.friends.Friend;

/**
 * Builder of {@link Friend}: each call copies the message on write and forwards to its mutator.
 */
public final class FriendBuilder extends GeneratedMessageLite.Builder {
    /**
     * Starts from Friend's shared default, which stays unchanged because the first mutating call
     * copies it.
     */
    public FriendBuilder() {
        super(Friend.DEFAULT_INSTANCE);
    }

    public FriendBuilder mergeAccount(IdSocialAccount idSocialAccount) {
        // Without this step, the change would land on an instance that may be shared with the
        // default or with a message already built, altering it for whoever holds it.
        copyOnWrite();
        ((Friend) this.instance).mergeAccount(idSocialAccount);
        return this;
    }

    public FriendBuilder mergeImage(IdImage idImage) {
        copyOnWrite();
        ((Friend) this.instance).mergeImage(idImage);
        return this;
    }

    public FriendBuilder setAccount(IdSocialAccount idSocialAccount) {
        copyOnWrite();
        ((Friend) this.instance).setAccount(idSocialAccount);
        return this;
    }

    public FriendBuilder setImage(IdImage idImage) {
        copyOnWrite();
        ((Friend) this.instance).setImage(idImage);
        return this;
    }

    public FriendBuilder setName(String name) {
        copyOnWrite();
        ((Friend) this.instance).setName(name);
        return this;
    }

    public FriendBuilder setNameBytes(ByteString bytes) {
        copyOnWrite();
        ((Friend) this.instance).setNameBytes(bytes);
        return this;
    }

    public FriendBuilder clearAccount() {
        copyOnWrite();
        ((Friend) this.instance).clearAccount();
        return this;
    }

    public FriendBuilder clearImage() {
        copyOnWrite();
        ((Friend) this.instance).clearImage();
        return this;
    }

    public FriendBuilder clearName() {
        copyOnWrite();
        ((Friend) this.instance).clearName();
        return this;
    }
}
