/*
 * Builds one account's presence. It holds an account string, a separate account sub-message whose
 * name marks it OBSOLETE, and a repeated list of AppStatus, one per application. Each method calls
 * copyOnWrite before it forwards to Presence's mutator, so messages built earlier stay as they
 * were, and each returns the builder for chaining.
 */
package ib;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.common.IdSocialAccount;
import com.sellerex.websocket.proxy.protocol.presence.AppStatus;
import com.sellerex.websocket.proxy.protocol.presence.Presence;

/**
 * Builder of {@link Presence}: each call copies the message on write and forwards to its mutator.
 */
public final class PresenceBuilder extends GeneratedMessageLite.Builder {
    public PresenceBuilder() {
        super(Presence.DEFAULT_INSTANCE);
    }

    public PresenceBuilder addAllStatus(Iterable<? extends AppStatus> values) {
        copyOnWrite();
        ((Presence) this.instance).addAllStatus(values);
        return this;
    }

    public PresenceBuilder addStatus(AppStatus status) {
        copyOnWrite();
        ((Presence) this.instance).addStatus(status);
        return this;
    }

    /**
     * Merges into the account sub-message already set instead of replacing it as
     * setOBSOLETEAccount does. Under protobuf merge rules, fields set in the argument overwrite
     * the old ones and repeated fields are appended.
     */
    public PresenceBuilder mergeOBSOLETEAccount(IdSocialAccount account) {
        copyOnWrite();
        ((Presence) this.instance).mergeOBSOLETEAccount(account);
        return this;
    }

    public PresenceBuilder removeStatus(int index) {
        copyOnWrite();
        ((Presence) this.instance).removeStatus(index);
        return this;
    }

    /**
     * This string field is separate from the OBSOLETE account sub-message. Setting one leaves the
     * other as it was.
     */
    public PresenceBuilder setAccount(String account) {
        copyOnWrite();
        ((Presence) this.instance).setAccount(account);
        return this;
    }

    public PresenceBuilder setAccountBytes(ByteString bytes) {
        copyOnWrite();
        ((Presence) this.instance).setAccountBytes(bytes);
        return this;
    }

    public PresenceBuilder setOBSOLETEAccount(IdSocialAccount account) {
        copyOnWrite();
        ((Presence) this.instance).setOBSOLETEAccount(account);
        return this;
    }

    /**
     * Replaces the AppStatus at index, whereas the two-argument addStatus below inserts there and
     * shifts later entries up.
     */
    public PresenceBuilder setStatus(int index, AppStatus status) {
        copyOnWrite();
        ((Presence) this.instance).setStatus(index, status);
        return this;
    }

    public PresenceBuilder addStatus(int index, AppStatus status) {
        copyOnWrite();
        ((Presence) this.instance).addStatus(index, status);
        return this;
    }

    public PresenceBuilder clearAccount() {
        copyOnWrite();
        ((Presence) this.instance).clearAccount();
        return this;
    }

    public PresenceBuilder clearOBSOLETEAccount() {
        copyOnWrite();
        ((Presence) this.instance).clearOBSOLETEAccount();
        return this;
    }

    /**
     * Here status is the repeated AppStatus list, so this empties the whole list.
     */
    public PresenceBuilder clearStatus() {
        copyOnWrite();
        ((Presence) this.instance).clearStatus();
        return this;
    }
}
