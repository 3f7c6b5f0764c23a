/*
 * Builds a shop product from four string fields (application and three image URLs), each with a
 * String setter, a ByteString setter and a clear, plus two string-to-string maps, title and
 * description, filled by single or bulk puts. Scalar methods copy on write and forward to the
 * message, while the map methods write straight into the message's mutable map. The builder is
 * typed with IdShopProduct, so instance needs no cast.
 */
package gb;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.notifications.store.IdShopProduct;

import java.util.Map;

/**
 * Builder of {@link IdShopProduct}: each call copies the message on write and forwards to its mutator.
 */
public final class IdShopProductBuilder extends GeneratedMessageLite.Builder<IdShopProduct, IdShopProductBuilder> {
    /**
     * Starts from IdShopProduct's default instance, in which the strings and both maps hold their
     * empty defaults.
     */
    public IdShopProductBuilder() {
        super(IdShopProduct.DEFAULT_INSTANCE);
    }

    public IdShopProductBuilder setApplication(String value) {
        copyOnWrite();
        this.instance.setApplication(value);
        return this;
    }

    public IdShopProductBuilder setApplicationBytes(ByteString value) {
        copyOnWrite();
        this.instance.setApplicationBytes(value);
        return this;
    }

    public IdShopProductBuilder setBackgroundImageUrl(String value) {
        copyOnWrite();
        this.instance.setBackgroundImageUrl(value);
        return this;
    }

    public IdShopProductBuilder setBackgroundImageUrlBytes(ByteString value) {
        copyOnWrite();
        this.instance.setBackgroundImageUrlBytes(value);
        return this;
    }

    public IdShopProductBuilder setImageUrl(String value) {
        copyOnWrite();
        this.instance.setImageUrl(value);
        return this;
    }

    public IdShopProductBuilder setImageUrlBytes(ByteString value) {
        copyOnWrite();
        this.instance.setImageUrlBytes(value);
        return this;
    }

    public IdShopProductBuilder setLogoImageUrl(String value) {
        copyOnWrite();
        this.instance.setLogoImageUrl(value);
        return this;
    }

    public IdShopProductBuilder setLogoImageUrlBytes(ByteString value) {
        copyOnWrite();
        this.instance.setLogoImageUrlBytes(value);
        return this;
    }

    public IdShopProductBuilder clearApplication() {
        copyOnWrite();
        this.instance.clearApplication();
        return this;
    }

    public IdShopProductBuilder clearBackgroundImageUrl() {
        copyOnWrite();
        this.instance.clearBackgroundImageUrl();
        return this;
    }

    public IdShopProductBuilder clearImageUrl() {
        copyOnWrite();
        this.instance.clearImageUrl();
        return this;
    }

    public IdShopProductBuilder clearLogoImageUrl() {
        copyOnWrite();
        this.instance.clearLogoImageUrl();
        return this;
    }

    public IdShopProductBuilder putDescription(String key, String value) {
        // getClass() on key and value throws NullPointerException before copyOnWrite, so a null
        // argument fails without touching the builder's message.
        key.getClass();
        value.getClass();
        copyOnWrite();
        // An existing key is overwritten: putDescription("en", "a") followed by
        // putDescription("en", "b") leaves one entry, "b".
        this.instance.getMutableDescriptionMap().put(key, value);
        return this;
    }

    /**
     * Copies each entry of values into the map, with the same overwrite of existing keys as
     * putDescription; no getClass check is made here.
     */
    public IdShopProductBuilder putAllDescription(Map<String, String> values) {
        copyOnWrite();
        this.instance.getMutableDescriptionMap().putAll(values);
        return this;
    }

    /**
     * Same null check, copy and overwrite behaviour as putDescription, applied to the title map.
     */
    public IdShopProductBuilder putTitle(String key, String value) {
        key.getClass();
        value.getClass();
        copyOnWrite();
        this.instance.getMutableTitleMap().put(key, value);
        return this;
    }

    public IdShopProductBuilder putAllTitle(Map<String, String> values) {
        copyOnWrite();
        this.instance.getMutableTitleMap().putAll(values);
        return this;
    }
}
