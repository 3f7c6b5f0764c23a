// Seam for issue 11 (websocket protocol): only the members the ID SDK core reads; issue 11 brings in the full protobuf message.
package com.sellerex.websocket.proxy.protocol.common;

public final class ApplicationAccount {
    private final String app;
    private final String account;

    public ApplicationAccount(String app, String account) {
        this.app = app;
        this.account = account;
    }

    public String getApp() {
        return app;
    }

    public String getAccount() {
        return account;
    }
}
