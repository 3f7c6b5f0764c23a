/*
 * Read-only accessors of a ClientToken message; each String getter has a ByteString twin that
 * returns the same field as raw UTF-8 bytes.
 */
package za;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.sellerex.websocket.proxy.protocol.Platform;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.ClientToken}:
 * its getters.
 */
public interface c_2 extends MessageLiteOrBuilder {
    Platform getPlatform();

    String getAccountToken();

    ByteString getAccountTokenBytes();

    String getAndroidId();

    ByteString getAndroidIdBytes();

    String getAppToken();

    ByteString getAppTokenBytes();

    String getAppleIdfv();

    ByteString getAppleIdfvBytes();

    String getDEPRECATEDToken();

    ByteString getDEPRECATEDTokenBytes();

    String getLanguage();

    ByteString getLanguageBytes();

    /**
     * Numeric wire value of the platform field, still readable when the number has no Platform
     * constant.
     */
    int getPlatformValue();

    int getSdkVersion();

    int getVersion();
}
