package hb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.notifications.system.NotificationPing}:
 * its getters.
 */
public interface NotificationPingOrBuilder extends MessageLiteOrBuilder {
    String getToken();

    ByteString getTokenBytes();
}
