package ib;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.presence.StatusEntry;

/**
 * Builder of {@link StatusEntry}: each call copies the message on write and forwards to its mutator.
 */
public final class n_2 extends GeneratedMessageLite.Builder<StatusEntry, n_2> {
    public n_2() {
        super(StatusEntry.DEFAULT_INSTANCE);
    }

    public n_2 setKey(String key) {
        copyOnWrite();
        this.instance.setKey(key);
        return this;
    }

    public n_2 setKeyBytes(ByteString bytes) {
        copyOnWrite();
        this.instance.setKeyBytes(bytes);
        return this;
    }

    public n_2 setValue(String value) {
        copyOnWrite();
        this.instance.setValue(value);
        return this;
    }

    public n_2 setValueBytes(ByteString bytes) {
        copyOnWrite();
        this.instance.setValueBytes(bytes);
        return this;
    }

    public n_2 clearKey() {
        copyOnWrite();
        this.instance.clearKey();
        return this;
    }

    public n_2 clearTimestamp() {
        copyOnWrite();
        this.instance.clearTimestamp();
        return this;
    }

    public n_2 clearValue() {
        copyOnWrite();
        this.instance.clearValue();
        return this;
    }

    public n_2 setTimestamp(long timestamp) {
        copyOnWrite();
        this.instance.setTimestamp(timestamp);
        return this;
    }
}
