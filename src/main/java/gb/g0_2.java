package gb;

import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.notifications.store.NotificationDonationAccepted;

/**
 * Builder of {@link NotificationDonationAccepted}: each call copies the message on write and forwards to its mutator.
 */
public final class g0_2 extends GeneratedMessageLite.Builder<NotificationDonationAccepted, g0_2> {
    public g0_2() {
        super(NotificationDonationAccepted.DEFAULT_INSTANCE);
    }

    public g0_2 setId(String value) {
        copyOnWrite();
        this.instance.setId(value);
        return this;
    }

    public g0_2 setIdBytes(com.google.protobuf.ByteString value) {
        copyOnWrite();
        this.instance.setIdBytes(value);
        return this;
    }

    public g0_2 clearId() {
        copyOnWrite();
        this.instance.clearId();
        return this;
    }
}
