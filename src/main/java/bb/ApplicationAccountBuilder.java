/*
 * Builds an ApplicationAccount, which pairs an app string with an account string. Every method
 * calls copyOnWrite, casts the held instance to ApplicationAccount, applies its same-named mutator
 * and returns this. Each field has a String setter, a ByteString setter and a clearer.
 */
package bb;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.common.ApplicationAccount;

/**
 * Builder of {@link ApplicationAccount}: each call copies the message on write and forwards to its mutator.
 */
public final class ApplicationAccountBuilder extends GeneratedMessageLite.Builder {
    /**
     * Starts from the default instance, so a fresh builder holds an ApplicationAccount with both
     * fields at their defaults.
     */
    public ApplicationAccountBuilder() {
        super(ApplicationAccount.DEFAULT_INSTANCE);
    }

    public ApplicationAccountBuilder setApp(String value) {
        // copyOnWrite comes first, so a message already built from this builder is copied before
        // the change instead of being altered.
        copyOnWrite();
        ((ApplicationAccount) this.instance).setApp(value);
        return this;
    }

    public ApplicationAccountBuilder clearApp() {
        copyOnWrite();
        ((ApplicationAccount) this.instance).clearApp();
        return this;
    }

    public ApplicationAccountBuilder setAppBytes(ByteString value) {
        copyOnWrite();
        ((ApplicationAccount) this.instance).setAppBytes(value);
        return this;
    }

    public ApplicationAccountBuilder setAccount(String value) {
        copyOnWrite();
        ((ApplicationAccount) this.instance).setAccount(value);
        return this;
    }

    public ApplicationAccountBuilder clearAccount() {
        copyOnWrite();
        ((ApplicationAccount) this.instance).clearAccount();
        return this;
    }

    public ApplicationAccountBuilder setAccountBytes(ByteString value) {
        copyOnWrite();
        ((ApplicationAccount) this.instance).setAccountBytes(value);
        return this;
    }
}
