/*
 * Builds an IdSocialAccount, whose id is either an Account or an ApplicationAccount. Every method
 * calls copyOnWrite, casts the held instance to IdSocialAccount, applies its same-named mutator
 * and returns this.
 */
package bb;

import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.common.Account;
import com.sellerex.websocket.proxy.protocol.common.ApplicationAccount;
import com.sellerex.websocket.proxy.protocol.common.IdSocialAccount;

/**
 * Builder of {@link IdSocialAccount}: each call copies the message on write and forwards to its mutator.
 */
public final class IdSocialAccountBuilder extends GeneratedMessageLite.Builder {
    public IdSocialAccountBuilder() {
        super(IdSocialAccount.DEFAULT_INSTANCE);
    }

    public IdSocialAccountBuilder clearAccount() {
        copyOnWrite();
        ((IdSocialAccount) this.instance).clearAccount();
        return this;
    }

    public IdSocialAccountBuilder clearAppAccount() {
        copyOnWrite();
        ((IdSocialAccount) this.instance).clearAppAccount();
        return this;
    }

    /**
     * clearId empties the id whichever case it holds, while clearAccount and clearAppAccount each
     * target one case.
     */
    public IdSocialAccountBuilder clearId() {
        copyOnWrite();
        ((IdSocialAccount) this.instance).clearId();
        return this;
    }

    /**
     * Merging combines the given account with one already held, under protobuf merge rules;
     * setAccount replaces it instead.
     */
    public IdSocialAccountBuilder mergeAccount(Account account) {
        copyOnWrite();
        ((IdSocialAccount) this.instance).mergeAccount(account);
        return this;
    }

    public IdSocialAccountBuilder mergeAppAccount(ApplicationAccount applicationAccount) {
        copyOnWrite();
        ((IdSocialAccount) this.instance).mergeAppAccount(applicationAccount);
        return this;
    }

    /**
     * Account and app account are the two cases of the id oneof, so by protobuf oneof rules
     * setting one drops the other.
     */
    public IdSocialAccountBuilder setAccount(Account account) {
        copyOnWrite();
        ((IdSocialAccount) this.instance).setAccount(account);
        return this;
    }

    public IdSocialAccountBuilder setAppAccount(ApplicationAccount applicationAccount) {
        copyOnWrite();
        ((IdSocialAccount) this.instance).setAppAccount(applicationAccount);
        return this;
    }
}
