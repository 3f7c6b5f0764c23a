/*
 * Builds a ping notification that carries one token string. Each method first calls copyOnWrite,
 * so a message this builder has already built is left unchanged. It then forwards to the message's
 * own mutator and returns the builder, so calls can be chained.
 */
package hb;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.notifications.system.NotificationPing;

/**
 * Builder of {@link NotificationPing}: each call copies the message on write and forwards to its mutator.
 */
public final class NotificationPingBuilder extends GeneratedMessageLite.Builder {
    public NotificationPingBuilder() {
        // The builder starts from the shared default instance, and copyOnWrite gives it a private
        // copy before the first change.
        super(NotificationPing.DEFAULT_INSTANCE);
    }

    public NotificationPingBuilder setToken(String token) {
        copyOnWrite();
        ((NotificationPing) this.instance).setToken(token);
        return this;
    }

    public NotificationPingBuilder setTokenBytes(ByteString bytes) {
        copyOnWrite();
        ((NotificationPing) this.instance).setTokenBytes(bytes);
        return this;
    }

    public NotificationPingBuilder clearToken() {
        copyOnWrite();
        ((NotificationPing) this.instance).clearToken();
        return this;
    }
}
