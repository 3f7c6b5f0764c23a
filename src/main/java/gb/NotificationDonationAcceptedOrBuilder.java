package gb;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.notifications.store.NotificationDonationAccepted}:
 * its getters.
 */
public interface NotificationDonationAcceptedOrBuilder extends MessageLiteOrBuilder {
    String getId();

    com.google.protobuf.ByteString getIdBytes();
}
