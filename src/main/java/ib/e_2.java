package ib;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.common.IdSocialAccount;
import com.sellerex.websocket.proxy.protocol.presence.AppStatus;
import com.sellerex.websocket.proxy.protocol.presence.Presence;

/**
 * Builder of {@link Presence}: each call copies the message on write and forwards to its mutator.
 */
public final class e_2 extends GeneratedMessageLite.Builder {
    public e_2() {
        super(Presence.DEFAULT_INSTANCE);
    }

    public e_2 addAllStatus(Iterable<? extends AppStatus> values) {
        copyOnWrite();
        ((Presence) this.instance).addAllStatus(values);
        return this;
    }

    public e_2 addStatus(AppStatus status) {
        copyOnWrite();
        ((Presence) this.instance).addStatus(status);
        return this;
    }

    public e_2 mergeOBSOLETEAccount(IdSocialAccount account) {
        copyOnWrite();
        ((Presence) this.instance).mergeOBSOLETEAccount(account);
        return this;
    }

    public e_2 removeStatus(int index) {
        copyOnWrite();
        ((Presence) this.instance).removeStatus(index);
        return this;
    }

    public e_2 setAccount(String account) {
        copyOnWrite();
        ((Presence) this.instance).setAccount(account);
        return this;
    }

    public e_2 setAccountBytes(ByteString bytes) {
        copyOnWrite();
        ((Presence) this.instance).setAccountBytes(bytes);
        return this;
    }

    public e_2 setOBSOLETEAccount(IdSocialAccount account) {
        copyOnWrite();
        ((Presence) this.instance).setOBSOLETEAccount(account);
        return this;
    }

    public e_2 setStatus(int index, AppStatus status) {
        copyOnWrite();
        ((Presence) this.instance).setStatus(index, status);
        return this;
    }

    public e_2 addStatus(int index, AppStatus status) {
        copyOnWrite();
        ((Presence) this.instance).addStatus(index, status);
        return this;
    }

    public e_2 clearAccount() {
        copyOnWrite();
        ((Presence) this.instance).clearAccount();
        return this;
    }

    public e_2 clearOBSOLETEAccount() {
        copyOnWrite();
        ((Presence) this.instance).clearOBSOLETEAccount();
        return this;
    }

    public e_2 clearStatus() {
        copyOnWrite();
        ((Presence) this.instance).clearStatus();
        return this;
    }
}
