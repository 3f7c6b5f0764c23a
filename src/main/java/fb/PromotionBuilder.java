/*
 * Assembles a promotion notification from six text fields: dataJsonUrl, token, and four whose
 * names start with DEPRECATED (bg image URL, icon URL, link and localizations URL). Each field
 * gets a String setter, a ByteString setter and a clear, all built the same way. Each runs
 * copyOnWrite, casts the raw-typed instance to NotificationPromotion, calls the matching mutator
 * and returns this for chaining.
 */
package fb;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.notifications.promotion.NotificationPromotion;

/**
 * Builder of {@link NotificationPromotion}: each call copies the message on write and forwards to its mutator.
 */
public final class PromotionBuilder extends GeneratedMessageLite.Builder {
    public PromotionBuilder() {
        // Starts from the default instance, so each of the six fields begins at its default.
        super(NotificationPromotion.DEFAULT_INSTANCE);
    }

    public PromotionBuilder setDataJsonUrl(String dataJsonUrl) {
        // Running copyOnWrite first keeps any message already returned by build() unchanged by
        // this call and by later ones.
        copyOnWrite();
        ((NotificationPromotion) this.instance).setDataJsonUrl(dataJsonUrl);
        return this;
    }

    public PromotionBuilder clearDataJsonUrl() {
        copyOnWrite();
        ((NotificationPromotion) this.instance).clearDataJsonUrl();
        return this;
    }

    /**
     * Bytes form of setDataJsonUrl; both setters write the same field, so whichever runs last
     * decides the stored value.
     */
    public PromotionBuilder setDataJsonUrlBytes(ByteString bytes) {
        copyOnWrite();
        ((NotificationPromotion) this.instance).setDataJsonUrlBytes(bytes);
        return this;
    }

    /**
     * The DEPRECATED-prefixed setters still write their fields like any other; nothing in this
     * builder refuses or skips them.
     */
    public PromotionBuilder setDEPRECATEDBgImageUrl(String bgImageUrl) {
        copyOnWrite();
        ((NotificationPromotion) this.instance).setDEPRECATEDBgImageUrl(bgImageUrl);
        return this;
    }

    public PromotionBuilder clearDEPRECATEDBgImageUrl() {
        copyOnWrite();
        ((NotificationPromotion) this.instance).clearDEPRECATEDBgImageUrl();
        return this;
    }

    public PromotionBuilder setDEPRECATEDBgImageUrlBytes(ByteString bytes) {
        copyOnWrite();
        ((NotificationPromotion) this.instance).setDEPRECATEDBgImageUrlBytes(bytes);
        return this;
    }

    public PromotionBuilder setDEPRECATEDIconUrl(String iconUrl) {
        copyOnWrite();
        ((NotificationPromotion) this.instance).setDEPRECATEDIconUrl(iconUrl);
        return this;
    }

    public PromotionBuilder clearDEPRECATEDIconUrl() {
        copyOnWrite();
        ((NotificationPromotion) this.instance).clearDEPRECATEDIconUrl();
        return this;
    }

    public PromotionBuilder setDEPRECATEDIconUrlBytes(ByteString bytes) {
        copyOnWrite();
        ((NotificationPromotion) this.instance).setDEPRECATEDIconUrlBytes(bytes);
        return this;
    }

    /**
     * setDEPRECATEDLink writes only that link field; setting or clearing it leaves dataJsonUrl and
     * the token alone.
     */
    public PromotionBuilder setDEPRECATEDLink(String link) {
        copyOnWrite();
        ((NotificationPromotion) this.instance).setDEPRECATEDLink(link);
        return this;
    }

    public PromotionBuilder clearDEPRECATEDLink() {
        copyOnWrite();
        ((NotificationPromotion) this.instance).clearDEPRECATEDLink();
        return this;
    }

    public PromotionBuilder setDEPRECATEDLinkBytes(ByteString bytes) {
        copyOnWrite();
        ((NotificationPromotion) this.instance).setDEPRECATEDLinkBytes(bytes);
        return this;
    }

    public PromotionBuilder setDEPRECATEDLocalizationsUrl(String localizationsUrl) {
        copyOnWrite();
        ((NotificationPromotion) this.instance).setDEPRECATEDLocalizationsUrl(localizationsUrl);
        return this;
    }

    public PromotionBuilder clearDEPRECATEDLocalizationsUrl() {
        copyOnWrite();
        ((NotificationPromotion) this.instance).clearDEPRECATEDLocalizationsUrl();
        return this;
    }

    public PromotionBuilder setDEPRECATEDLocalizationsUrlBytes(ByteString bytes) {
        copyOnWrite();
        ((NotificationPromotion) this.instance).setDEPRECATEDLocalizationsUrlBytes(bytes);
        return this;
    }

    /**
     * The token is set the same way as the other fields, from a String here or, through
     * setTokenBytes, from raw bytes.
     */
    public PromotionBuilder setToken(String token) {
        copyOnWrite();
        ((NotificationPromotion) this.instance).setToken(token);
        return this;
    }

    /**
     * Returns the token to its default without touching the other five fields.
     */
    public PromotionBuilder clearToken() {
        copyOnWrite();
        ((NotificationPromotion) this.instance).clearToken();
        return this;
    }

    public PromotionBuilder setTokenBytes(ByteString bytes) {
        copyOnWrite();
        ((NotificationPromotion) this.instance).setTokenBytes(bytes);
        return this;
    }
}
