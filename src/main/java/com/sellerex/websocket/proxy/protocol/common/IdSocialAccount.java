// Seam for issue 11 (websocket protocol): only the members the ID SDK core reads; issue 11 brings in the full protobuf message.
package com.sellerex.websocket.proxy.protocol.common;

public final class IdSocialAccount {
    private final Account account;
    private final ApplicationAccount appAccount;

    public IdSocialAccount(Account account, ApplicationAccount appAccount) {
        this.account = account;
        this.appAccount = appAccount;
    }

    public Account getAccount() {
        return account;
    }

    public ApplicationAccount getAppAccount() {
        return appAccount;
    }

    public boolean hasAccount() {
        return account != null;
    }

    public boolean hasAppAccount() {
        return appAccount != null;
    }
}
