package hb;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.notifications.system.NotificationPing;

/**
 * Builder of {@link NotificationPing}: each call copies the message on write and forwards to its mutator.
 */
public final class b_2 extends GeneratedMessageLite.Builder {
    public b_2() {
        super(NotificationPing.DEFAULT_INSTANCE);
    }

    public b_2 setToken(String token) {
        copyOnWrite();
        ((NotificationPing) this.instance).setToken(token);
        return this;
    }

    public b_2 setTokenBytes(ByteString bytes) {
        copyOnWrite();
        ((NotificationPing) this.instance).setTokenBytes(bytes);
        return this;
    }

    public b_2 clearToken() {
        copyOnWrite();
        ((NotificationPing) this.instance).clearToken();
        return this;
    }
}
