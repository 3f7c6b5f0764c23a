/*
 * Builds one application's status entry: the application and account strings, a status enum, a
 * sequence number, a status timestamp and a repeated list of StatusEntry key/value items. Every
 * method calls copyOnWrite before it forwards to the matching mutator on AppStatus, so messages
 * built earlier keep their values. Each method returns the builder, so calls can be chained.
 */
package ib;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.presence.AppStatus;
import com.sellerex.websocket.proxy.protocol.presence.StatusEntry;

/**
 * Builder of {@link AppStatus}: each call copies the message on write and forwards to its mutator.
 */
public final class AppStatusBuilder extends GeneratedMessageLite.Builder {
    public AppStatusBuilder() {
        super(AppStatus.DEFAULT_INSTANCE);
    }

    /**
     * Appends each element of the iterable in iteration order, after any entries already in the
     * list.
     */
    public AppStatusBuilder addAllStatuses(Iterable<? extends StatusEntry> values) {
        copyOnWrite();
        ((AppStatus) this.instance).addAllStatuses(values);
        return this;
    }

    public AppStatusBuilder addStatuses(StatusEntry entry) {
        copyOnWrite();
        ((AppStatus) this.instance).addStatuses(entry);
        return this;
    }

    /**
     * Removes one entry, and later entries move down a place. For example, removing index 1 from
     * [a, b, c] leaves [a, c].
     */
    public AppStatusBuilder removeStatuses(int index) {
        copyOnWrite();
        ((AppStatus) this.instance).removeStatuses(index);
        return this;
    }

    public AppStatusBuilder setApplication(String application) {
        copyOnWrite();
        ((AppStatus) this.instance).setApplication(application);
        return this;
    }

    public AppStatusBuilder setApplicationAccount(String applicationAccount) {
        copyOnWrite();
        ((AppStatus) this.instance).setApplicationAccount(applicationAccount);
        return this;
    }

    /**
     * Sets the account string from a ByteString instead of a String. The field is the same one
     * that setApplicationAccount writes, so the later call wins.
     */
    public AppStatusBuilder setApplicationAccountBytes(ByteString bytes) {
        copyOnWrite();
        ((AppStatus) this.instance).setApplicationAccountBytes(bytes);
        return this;
    }

    public AppStatusBuilder setApplicationBytes(ByteString bytes) {
        copyOnWrite();
        ((AppStatus) this.instance).setApplicationBytes(bytes);
        return this;
    }

    /**
     * Replaces the entry at index. The list keeps its size, unlike addStatuses(index, entry),
     * which inserts.
     */
    public AppStatusBuilder setStatuses(int index, StatusEntry entry) {
        copyOnWrite();
        ((AppStatus) this.instance).setStatuses(index, entry);
        return this;
    }

    /**
     * Inserts at index and shifts the rest up. For example, adding x at 1 into [a, b] gives [a, x,
     * b].
     */
    public AppStatusBuilder addStatuses(int index, StatusEntry entry) {
        copyOnWrite();
        ((AppStatus) this.instance).addStatuses(index, entry);
        return this;
    }

    public AppStatusBuilder clearApplication() {
        copyOnWrite();
        ((AppStatus) this.instance).clearApplication();
        return this;
    }

    public AppStatusBuilder clearApplicationAccount() {
        copyOnWrite();
        ((AppStatus) this.instance).clearApplicationAccount();
        return this;
    }

    public AppStatusBuilder clearSequenceNumber() {
        copyOnWrite();
        ((AppStatus) this.instance).clearSequenceNumber();
        return this;
    }

    /**
     * Resets the single status enum field. It does not touch the repeated statuses list, which
     * clearStatuses empties.
     */
    public AppStatusBuilder clearStatus() {
        copyOnWrite();
        ((AppStatus) this.instance).clearStatus();
        return this;
    }

    public AppStatusBuilder clearStatusTimestamp() {
        copyOnWrite();
        ((AppStatus) this.instance).clearStatusTimestamp();
        return this;
    }

    public AppStatusBuilder clearStatuses() {
        copyOnWrite();
        ((AppStatus) this.instance).clearStatuses();
        return this;
    }

    public AppStatusBuilder setSequenceNumber(long sequenceNumber) {
        copyOnWrite();
        ((AppStatus) this.instance).setSequenceNumber(sequenceNumber);
        return this;
    }

    /**
     * AppStatusStatus declares only UNRECOGNIZED, whose getNumber throws, so a concrete status
     * number is set through setStatusValue.
     */
    public AppStatusBuilder setStatus(AppStatusStatus status) {
        copyOnWrite();
        ((AppStatus) this.instance).setStatus(status);
        return this;
    }

    public AppStatusBuilder setStatusTimestamp(long statusTimestamp) {
        copyOnWrite();
        ((AppStatus) this.instance).setStatusTimestamp(statusTimestamp);
        return this;
    }

    public AppStatusBuilder setStatusValue(int value) {
        copyOnWrite();
        ((AppStatus) this.instance).setStatusValue(value);
        return this;
    }
}
