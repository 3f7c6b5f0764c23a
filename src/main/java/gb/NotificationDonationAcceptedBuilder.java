/*
 * Builds a donation-accepted notification that holds a single id string, which can be set from a
 * String or from a ByteString, or cleared. The builder is typed with the message class, so
 * instance is used without a cast; each call still copies on write first.
 */
package gb;

import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.notifications.store.NotificationDonationAccepted;

/**
 * Builder of {@link NotificationDonationAccepted}: each call copies the message on write and forwards to its mutator.
 */
public final class NotificationDonationAcceptedBuilder extends GeneratedMessageLite.Builder<NotificationDonationAccepted, NotificationDonationAcceptedBuilder> {
    public NotificationDonationAcceptedBuilder() {
        super(NotificationDonationAccepted.DEFAULT_INSTANCE);
    }

    public NotificationDonationAcceptedBuilder setId(String value) {
        copyOnWrite();
        this.instance.setId(value);
        return this;
    }

    /**
     * The ByteString form writes the same id field as setId.
     */
    public NotificationDonationAcceptedBuilder setIdBytes(com.google.protobuf.ByteString value) {
        copyOnWrite();
        this.instance.setIdBytes(value);
        return this;
    }

    public NotificationDonationAcceptedBuilder clearId() {
        copyOnWrite();
        this.instance.clearId();
        return this;
    }
}
