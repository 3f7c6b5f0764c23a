/*
 * Reads the app and account strings, each either as a String or as its raw ByteString form.
 */
package bb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.common.ApplicationAccount}:
 * its getters.
 */
public interface ApplicationAccountOrBuilder extends MessageLiteOrBuilder {
    String getApp();

    ByteString getAppBytes();

    String getAccount();

    ByteString getAccountBytes();
}
