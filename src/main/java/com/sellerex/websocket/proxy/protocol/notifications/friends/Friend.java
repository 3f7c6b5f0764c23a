// Seam for issue 11 (websocket protocol): only the members the ID SDK core reads; issue 11 brings in the full protobuf message.
package com.sellerex.websocket.proxy.protocol.notifications.friends;

import com.sellerex.websocket.proxy.protocol.common.IdImage;
import com.sellerex.websocket.proxy.protocol.common.IdSocialAccount;

public final class Friend {
    private final IdSocialAccount account;
    private final String name;
    private final IdImage image;

    public Friend(IdSocialAccount account, String name, IdImage image) {
        this.account = account;
        this.name = name;
        this.image = image;
    }

    public IdSocialAccount getAccount() {
        return account;
    }

    public IdImage getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
