/*
 * Builds an Account holding one string field: each method calls copyOnWrite, casts the held
 * instance to Account, applies the same-named mutator and returns this for chaining.
 */
package bb;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.common.Account;

/**
 * Builder of {@link Account}: each call copies the message on write and forwards to its mutator.
 */
public final class AccountBuilder extends GeneratedMessageLite.Builder {
    public AccountBuilder() {
        super(Account.DEFAULT_INSTANCE);
    }

    public AccountBuilder setAccount(String value) {
        copyOnWrite();
        ((Account) this.instance).setAccount(value);
        return this;
    }

    public AccountBuilder clearAccount() {
        copyOnWrite();
        ((Account) this.instance).clearAccount();
        return this;
    }

    /**
     * Sets the account from raw bytes instead of a String, with the same copy-first step.
     */
    public AccountBuilder setAccountBytes(ByteString value) {
        copyOnWrite();
        ((Account) this.instance).setAccountBytes(value);
        return this;
    }
}
