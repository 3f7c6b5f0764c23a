package bb;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.common.ApplicationAccount;

/**
 * Builder of {@link ApplicationAccount}: each call copies the message on write and forwards to its mutator.
 */
public final class e_2 extends GeneratedMessageLite.Builder {
    public e_2() {
        super(ApplicationAccount.DEFAULT_INSTANCE);
    }

    public e_2 setApp(String value) {
        copyOnWrite();
        ((ApplicationAccount) this.instance).setApp(value);
        return this;
    }

    public e_2 clearApp() {
        copyOnWrite();
        ((ApplicationAccount) this.instance).clearApp();
        return this;
    }

    public e_2 setAppBytes(ByteString value) {
        copyOnWrite();
        ((ApplicationAccount) this.instance).setAppBytes(value);
        return this;
    }

    public e_2 setAccount(String value) {
        copyOnWrite();
        ((ApplicationAccount) this.instance).setAccount(value);
        return this;
    }

    public e_2 clearAccount() {
        copyOnWrite();
        ((ApplicationAccount) this.instance).clearAccount();
        return this;
    }

    public e_2 setAccountBytes(ByteString value) {
        copyOnWrite();
        ((ApplicationAccount) this.instance).setAccountBytes(value);
        return this;
    }
}
