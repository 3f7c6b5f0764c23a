package hb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.notifications.system.NotificationPing}:
 * its getters.
 */
public interface c_2 extends MessageLiteOrBuilder {
    String getToken();

    ByteString getTokenBytes();
}
