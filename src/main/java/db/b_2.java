package db;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.common.IdImage;
import com.sellerex.websocket.proxy.protocol.common.IdSocialAccount;
import com.sellerex.websocket.proxy.protocol.notifications.friends.Friend;

/**
 * Builder of {@link Friend}: each call copies the message on write and forwards to its mutator.
 */
public final class b_2 extends GeneratedMessageLite.Builder {
    public b_2() {
        super(Friend.DEFAULT_INSTANCE);
    }

    public b_2 mergeAccount(IdSocialAccount idSocialAccount) {
        copyOnWrite();
        ((Friend) this.instance).mergeAccount(idSocialAccount);
        return this;
    }

    public b_2 mergeImage(IdImage idImage) {
        copyOnWrite();
        ((Friend) this.instance).mergeImage(idImage);
        return this;
    }

    public b_2 setAccount(IdSocialAccount idSocialAccount) {
        copyOnWrite();
        ((Friend) this.instance).setAccount(idSocialAccount);
        return this;
    }

    public b_2 setImage(IdImage idImage) {
        copyOnWrite();
        ((Friend) this.instance).setImage(idImage);
        return this;
    }

    public b_2 setName(String name) {
        copyOnWrite();
        ((Friend) this.instance).setName(name);
        return this;
    }

    public b_2 setNameBytes(ByteString bytes) {
        copyOnWrite();
        ((Friend) this.instance).setNameBytes(bytes);
        return this;
    }

    public b_2 clearAccount() {
        copyOnWrite();
        ((Friend) this.instance).clearAccount();
        return this;
    }

    public b_2 clearImage() {
        copyOnWrite();
        ((Friend) this.instance).clearImage();
        return this;
    }

    public b_2 clearName() {
        copyOnWrite();
        ((Friend) this.instance).clearName();
        return this;
    }
}
