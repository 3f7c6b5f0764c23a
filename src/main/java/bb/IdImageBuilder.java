/*
 * Builds an IdImage holding two strings, the avatar image and the image url. Every method calls
 * copyOnWrite, casts the held instance to IdImage, applies its same-named mutator and returns
 * this.
 */
package bb;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.common.IdImage;

/**
 * Builder of {@link IdImage}: each call copies the message on write and forwards to its mutator.
 */
public final class IdImageBuilder extends GeneratedMessageLite.Builder {
    /**
     * Starts from the default IdImage, so both strings begin at their defaults.
     */
    public IdImageBuilder() {
        super(IdImage.DEFAULT_INSTANCE);
    }

    public IdImageBuilder setAvatarImage(String avatarImage) {
        copyOnWrite();
        ((IdImage) this.instance).setAvatarImage(avatarImage);
        return this;
    }

    /**
     * Sets the avatar image from raw bytes instead of a String; setImageUrlBytes does the same for
     * the url.
     */
    public IdImageBuilder setAvatarImageBytes(ByteString bytes) {
        copyOnWrite();
        ((IdImage) this.instance).setAvatarImageBytes(bytes);
        return this;
    }

    public IdImageBuilder setImageUrl(String imageUrl) {
        copyOnWrite();
        ((IdImage) this.instance).setImageUrl(imageUrl);
        return this;
    }

    public IdImageBuilder setImageUrlBytes(ByteString bytes) {
        copyOnWrite();
        ((IdImage) this.instance).setImageUrlBytes(bytes);
        return this;
    }

    public IdImageBuilder clearAvatarImage() {
        copyOnWrite();
        ((IdImage) this.instance).clearAvatarImage();
        return this;
    }

    public IdImageBuilder clearImageUrl() {
        copyOnWrite();
        ((IdImage) this.instance).clearImageUrl();
        return this;
    }
}
