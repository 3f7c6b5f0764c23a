package bb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.common.Account}:
 * its getters.
 */
public interface AccountOrBuilder extends MessageLiteOrBuilder {
    String getAccount();

    ByteString getAccountBytes();
}
