package ib;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.presence.AppStatus;
import com.sellerex.websocket.proxy.protocol.presence.StatusEntry;

/**
 * Builder of {@link AppStatus}: each call copies the message on write and forwards to its mutator.
 */
public final class b_2 extends GeneratedMessageLite.Builder {
    public b_2() {
        super(AppStatus.DEFAULT_INSTANCE);
    }

    public b_2 addAllStatuses(Iterable<? extends StatusEntry> values) {
        copyOnWrite();
        ((AppStatus) this.instance).addAllStatuses(values);
        return this;
    }

    public b_2 addStatuses(StatusEntry entry) {
        copyOnWrite();
        ((AppStatus) this.instance).addStatuses(entry);
        return this;
    }

    public b_2 removeStatuses(int index) {
        copyOnWrite();
        ((AppStatus) this.instance).removeStatuses(index);
        return this;
    }

    public b_2 setApplication(String application) {
        copyOnWrite();
        ((AppStatus) this.instance).setApplication(application);
        return this;
    }

    public b_2 setApplicationAccount(String applicationAccount) {
        copyOnWrite();
        ((AppStatus) this.instance).setApplicationAccount(applicationAccount);
        return this;
    }

    public b_2 setApplicationAccountBytes(ByteString bytes) {
        copyOnWrite();
        ((AppStatus) this.instance).setApplicationAccountBytes(bytes);
        return this;
    }

    public b_2 setApplicationBytes(ByteString bytes) {
        copyOnWrite();
        ((AppStatus) this.instance).setApplicationBytes(bytes);
        return this;
    }

    public b_2 setStatuses(int index, StatusEntry entry) {
        copyOnWrite();
        ((AppStatus) this.instance).setStatuses(index, entry);
        return this;
    }

    public b_2 addStatuses(int index, StatusEntry entry) {
        copyOnWrite();
        ((AppStatus) this.instance).addStatuses(index, entry);
        return this;
    }

    public b_2 clearApplication() {
        copyOnWrite();
        ((AppStatus) this.instance).clearApplication();
        return this;
    }

    public b_2 clearApplicationAccount() {
        copyOnWrite();
        ((AppStatus) this.instance).clearApplicationAccount();
        return this;
    }

    public b_2 clearSequenceNumber() {
        copyOnWrite();
        ((AppStatus) this.instance).clearSequenceNumber();
        return this;
    }

    public b_2 clearStatus() {
        copyOnWrite();
        ((AppStatus) this.instance).clearStatus();
        return this;
    }

    public b_2 clearStatusTimestamp() {
        copyOnWrite();
        ((AppStatus) this.instance).clearStatusTimestamp();
        return this;
    }

    public b_2 clearStatuses() {
        copyOnWrite();
        ((AppStatus) this.instance).clearStatuses();
        return this;
    }

    public b_2 setSequenceNumber(long sequenceNumber) {
        copyOnWrite();
        ((AppStatus) this.instance).setSequenceNumber(sequenceNumber);
        return this;
    }

    public b_2 setStatus(l_2 status) {
        copyOnWrite();
        ((AppStatus) this.instance).setStatus(status);
        return this;
    }

    public b_2 setStatusTimestamp(long statusTimestamp) {
        copyOnWrite();
        ((AppStatus) this.instance).setStatusTimestamp(statusTimestamp);
        return this;
    }

    public b_2 setStatusValue(int value) {
        copyOnWrite();
        ((AppStatus) this.instance).setStatusValue(value);
        return this;
    }
}
