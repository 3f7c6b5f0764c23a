package gb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.notifications.store.NotificationDonationRejected}:
 * its getters.
 */
public interface NotificationDonationRejectedOrBuilder extends MessageLiteOrBuilder {
    String getId();

    ByteString getIdBytes();
}
