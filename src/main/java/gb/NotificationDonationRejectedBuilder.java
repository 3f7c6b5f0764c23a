/*
 * Builds a donation-rejected notification with one id field, set from a String or a ByteString, or
 * cleared. The builder extends the raw Builder type, so each method casts instance to
 * NotificationDonationRejected after copyOnWrite.
 */
package gb;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.notifications.store.NotificationDonationRejected;

/**
 * Builder of {@link NotificationDonationRejected}: each call copies the message on write and forwards to its mutator.
 */
public final class NotificationDonationRejectedBuilder extends GeneratedMessageLite.Builder {
    public NotificationDonationRejectedBuilder() {
        super(NotificationDonationRejected.DEFAULT_INSTANCE);
    }

    public NotificationDonationRejectedBuilder setId(String id) {
        copyOnWrite();
        ((NotificationDonationRejected) this.instance).setId(id);
        return this;
    }

    public NotificationDonationRejectedBuilder setIdBytes(ByteString bytes) {
        copyOnWrite();
        ((NotificationDonationRejected) this.instance).setIdBytes(bytes);
        return this;
    }

    /**
     * Resets id to its default; running copyOnWrite first leaves any message already built
     * unchanged.
     */
    public NotificationDonationRejectedBuilder clearId() {
        copyOnWrite();
        ((NotificationDonationRejected) this.instance).clearId();
        return this;
    }
}
