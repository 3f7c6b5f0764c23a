/*
 * Assembles a custom notification from five text fields: button key, game icon key, link, logo
 * image key and message key. Each field has a String setter, a ByteString setter and a clear.
 * Every method calls copyOnWrite first, so a message already returned by build() stays unchanged.
 * It then casts the raw-typed instance to NotificationCustom, forwards to the matching mutator and
 * returns this so calls chain.
 */
package fb;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.notifications.promotion.NotificationCustom;

/**
 * Builder of {@link NotificationCustom}: each call copies the message on write and forwards to its mutator.
 */
public final class NotificationCustomBuilder extends GeneratedMessageLite.Builder {
    public NotificationCustomBuilder() {
        // Starts from the default instance, so all five fields begin at their defaults.
        super(NotificationCustom.DEFAULT_INSTANCE);
    }

    public NotificationCustomBuilder setButtonKey(String buttonKey) {
        // Without copyOnWrite here, the cast instance could be a message already returned by
        // build(), and this call would change it.
        copyOnWrite();
        ((NotificationCustom) this.instance).setButtonKey(buttonKey);
        return this;
    }

    /**
     * Bytes form of setButtonKey. Both setters write one field, so the last call wins:
     * setButtonKey followed by setButtonKeyBytes keeps the bytes value.
     */
    public NotificationCustomBuilder setButtonKeyBytes(ByteString bytes) {
        copyOnWrite();
        ((NotificationCustom) this.instance).setButtonKeyBytes(bytes);
        return this;
    }

    public NotificationCustomBuilder setGameIconKey(String gameIconKey) {
        copyOnWrite();
        ((NotificationCustom) this.instance).setGameIconKey(gameIconKey);
        return this;
    }

    public NotificationCustomBuilder setGameIconKeyBytes(ByteString bytes) {
        copyOnWrite();
        ((NotificationCustom) this.instance).setGameIconKeyBytes(bytes);
        return this;
    }

    /**
     * Only the link field is written; the builder does not check or parse the text.
     */
    public NotificationCustomBuilder setLink(String link) {
        copyOnWrite();
        ((NotificationCustom) this.instance).setLink(link);
        return this;
    }

    public NotificationCustomBuilder setLinkBytes(ByteString bytes) {
        copyOnWrite();
        ((NotificationCustom) this.instance).setLinkBytes(bytes);
        return this;
    }

    public NotificationCustomBuilder setLogoImageKey(String logoImageKey) {
        copyOnWrite();
        ((NotificationCustom) this.instance).setLogoImageKey(logoImageKey);
        return this;
    }

    public NotificationCustomBuilder setLogoImageKeyBytes(ByteString bytes) {
        copyOnWrite();
        ((NotificationCustom) this.instance).setLogoImageKeyBytes(bytes);
        return this;
    }

    public NotificationCustomBuilder setMessageKey(String messageKey) {
        copyOnWrite();
        ((NotificationCustom) this.instance).setMessageKey(messageKey);
        return this;
    }

    public NotificationCustomBuilder setMessageKeyBytes(ByteString bytes) {
        copyOnWrite();
        ((NotificationCustom) this.instance).setMessageKeyBytes(bytes);
        return this;
    }

    /**
     * Clearing returns the field to its default; the other four fields keep their values.
     */
    public NotificationCustomBuilder clearButtonKey() {
        copyOnWrite();
        ((NotificationCustom) this.instance).clearButtonKey();
        return this;
    }

    public NotificationCustomBuilder clearGameIconKey() {
        copyOnWrite();
        ((NotificationCustom) this.instance).clearGameIconKey();
        return this;
    }

    public NotificationCustomBuilder clearLink() {
        copyOnWrite();
        ((NotificationCustom) this.instance).clearLink();
        return this;
    }

    public NotificationCustomBuilder clearLogoImageKey() {
        copyOnWrite();
        ((NotificationCustom) this.instance).clearLogoImageKey();
        return this;
    }

    public NotificationCustomBuilder clearMessageKey() {
        copyOnWrite();
        ((NotificationCustom) this.instance).clearMessageKey();
        return this;
    }
}
