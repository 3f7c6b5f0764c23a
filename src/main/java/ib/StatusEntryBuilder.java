/*
 * Builds one key/value status item with a long timestamp. Both strings can be set from a String or
 * from a ByteString, and each pair of setters writes the same field. Every method calls
 * copyOnWrite before it writes, so messages built earlier are unchanged, and returns the builder.
 */
package ib;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.presence.StatusEntry;

/**
 * Builder of {@link StatusEntry}: each call copies the message on write and forwards to its mutator.
 */
public final class StatusEntryBuilder extends GeneratedMessageLite.Builder<StatusEntry, StatusEntryBuilder> {
    public StatusEntryBuilder() {
        super(StatusEntry.DEFAULT_INSTANCE);
    }

    public StatusEntryBuilder setKey(String key) {
        copyOnWrite();
        this.instance.setKey(key);
        return this;
    }

    public StatusEntryBuilder setKeyBytes(ByteString bytes) {
        copyOnWrite();
        this.instance.setKeyBytes(bytes);
        return this;
    }

    public StatusEntryBuilder setValue(String value) {
        copyOnWrite();
        this.instance.setValue(value);
        return this;
    }

    public StatusEntryBuilder setValueBytes(ByteString bytes) {
        copyOnWrite();
        this.instance.setValueBytes(bytes);
        return this;
    }

    public StatusEntryBuilder clearKey() {
        copyOnWrite();
        this.instance.clearKey();
        return this;
    }

    /**
     * Resets only the timestamp. The key and value keep their contents.
     */
    public StatusEntryBuilder clearTimestamp() {
        copyOnWrite();
        this.instance.clearTimestamp();
        return this;
    }

    public StatusEntryBuilder clearValue() {
        copyOnWrite();
        this.instance.clearValue();
        return this;
    }

    /**
     * The value is stored as given. The code here checks no range or unit.
     */
    public StatusEntryBuilder setTimestamp(long timestamp) {
        copyOnWrite();
        this.instance.setTimestamp(timestamp);
        return this;
    }
}
