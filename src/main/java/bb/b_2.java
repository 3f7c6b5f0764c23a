package bb;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.common.Account;

/**
 * Builder of {@link Account}: each call copies the message on write and forwards to its mutator.
 */
public final class b_2 extends GeneratedMessageLite.Builder {
    public b_2() {
        super(Account.DEFAULT_INSTANCE);
    }

    public b_2 setAccount(String value) {
        copyOnWrite();
        ((Account) this.instance).setAccount(value);
        return this;
    }

    public b_2 clearAccount() {
        copyOnWrite();
        ((Account) this.instance).clearAccount();
        return this;
    }

    public b_2 setAccountBytes(ByteString value) {
        copyOnWrite();
        ((Account) this.instance).setAccountBytes(value);
        return this;
    }
}
