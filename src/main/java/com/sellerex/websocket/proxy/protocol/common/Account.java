// Seam for issue 11 (websocket protocol): only the members the ID SDK core reads; issue 11 brings in the full protobuf message.
package com.sellerex.websocket.proxy.protocol.common;

public final class Account {
    private final String account;

    public Account(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
