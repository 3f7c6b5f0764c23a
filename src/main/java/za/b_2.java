/*
 * Builds ClientToken messages. Each setter and clear method first calls copyOnWrite, then calls
 * the message's method of the same name on the builder's instance, and returns this so calls can
 * be chained.
 */
package za;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.ClientToken;
import com.sellerex.websocket.proxy.protocol.Platform;

/**
 * Builder of {@link ClientToken}: each call copies the message on write and forwards to its mutator.
 */
public final class b_2 extends GeneratedMessageLite.Builder {
    /**
     * The builder starts from ClientToken.DEFAULT_INSTANCE; because copyOnWrite runs before every
     * change, that shared default instance is left untouched.
     */
    public b_2() {
        super(ClientToken.DEFAULT_INSTANCE);
    }

    public b_2 setAccountToken(String accountToken) {
        // copyOnWrite must come before the mutation, or a message already built from this builder
        // would change along with it.
        copyOnWrite();
        ((ClientToken) this.instance).setAccountToken(accountToken);
        return this;
    }

    /**
     * Each Bytes variant sets the same string field from raw bytes in a ByteString instead of from
     * a String.
     */
    public b_2 setAccountTokenBytes(ByteString bytes) {
        copyOnWrite();
        ((ClientToken) this.instance).setAccountTokenBytes(bytes);
        return this;
    }

    public b_2 setAndroidId(String androidId) {
        copyOnWrite();
        ((ClientToken) this.instance).setAndroidId(androidId);
        return this;
    }

    public b_2 setAndroidIdBytes(ByteString bytes) {
        copyOnWrite();
        ((ClientToken) this.instance).setAndroidIdBytes(bytes);
        return this;
    }

    public b_2 setAppToken(String appToken) {
        copyOnWrite();
        ((ClientToken) this.instance).setAppToken(appToken);
        return this;
    }

    public b_2 setAppTokenBytes(ByteString bytes) {
        copyOnWrite();
        ((ClientToken) this.instance).setAppTokenBytes(bytes);
        return this;
    }

    public b_2 setAppleIdfv(String appleIdfv) {
        copyOnWrite();
        ((ClientToken) this.instance).setAppleIdfv(appleIdfv);
        return this;
    }

    public b_2 setAppleIdfvBytes(ByteString bytes) {
        copyOnWrite();
        ((ClientToken) this.instance).setAppleIdfvBytes(bytes);
        return this;
    }

    /**
     * The DEPRECATED token field can still be set and cleared like the other string fields.
     */
    public b_2 setDEPRECATEDToken(String deprecatedToken) {
        copyOnWrite();
        ((ClientToken) this.instance).setDEPRECATEDToken(deprecatedToken);
        return this;
    }

    public b_2 setDEPRECATEDTokenBytes(ByteString bytes) {
        copyOnWrite();
        ((ClientToken) this.instance).setDEPRECATEDTokenBytes(bytes);
        return this;
    }

    public b_2 setLanguage(String language) {
        copyOnWrite();
        ((ClientToken) this.instance).setLanguage(language);
        return this;
    }

    public b_2 setLanguageBytes(ByteString bytes) {
        copyOnWrite();
        ((ClientToken) this.instance).setLanguageBytes(bytes);
        return this;
    }

    /**
     * Each clear method resets its field to the message's default rather than leaving the previous
     * value in place.
     */
    public b_2 clearAccountToken() {
        copyOnWrite();
        ((ClientToken) this.instance).clearAccountToken();
        return this;
    }

    public b_2 clearAndroidId() {
        copyOnWrite();
        ((ClientToken) this.instance).clearAndroidId();
        return this;
    }

    public b_2 clearAppToken() {
        copyOnWrite();
        ((ClientToken) this.instance).clearAppToken();
        return this;
    }

    public b_2 clearAppleIdfv() {
        copyOnWrite();
        ((ClientToken) this.instance).clearAppleIdfv();
        return this;
    }

    public b_2 clearDEPRECATEDToken() {
        copyOnWrite();
        ((ClientToken) this.instance).clearDEPRECATEDToken();
        return this;
    }

    public b_2 clearLanguage() {
        copyOnWrite();
        ((ClientToken) this.instance).clearLanguage();
        return this;
    }

    public b_2 clearPlatform() {
        copyOnWrite();
        ((ClientToken) this.instance).clearPlatform();
        return this;
    }

    public b_2 clearSdkVersion() {
        copyOnWrite();
        ((ClientToken) this.instance).clearSdkVersion();
        return this;
    }

    public b_2 clearVersion() {
        copyOnWrite();
        ((ClientToken) this.instance).clearVersion();
        return this;
    }

    /**
     * setPlatform takes the Platform enum constant.
     */
    public b_2 setPlatform(Platform platform) {
        copyOnWrite();
        ((ClientToken) this.instance).setPlatform(platform);
        return this;
    }

    /**
     * setPlatformValue takes the raw number, so it can store a value the Platform enum has no
     * constant for.
     */
    public b_2 setPlatformValue(int platform) {
        copyOnWrite();
        ((ClientToken) this.instance).setPlatformValue(platform);
        return this;
    }

    /**
     * The SDK version and version are plain int fields, set by number.
     */
    public b_2 setSdkVersion(int sdkVersion) {
        copyOnWrite();
        ((ClientToken) this.instance).setSdkVersion(sdkVersion);
        return this;
    }

    public b_2 setVersion(int version) {
        copyOnWrite();
        ((ClientToken) this.instance).setVersion(version);
        return this;
    }
}
