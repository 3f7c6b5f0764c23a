package gb;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItemStatusClaimInProgress;

/**
 * Builder of {@link IdShopItemStatusClaimInProgress}: each call copies the message on write and forwards to its mutator.
 */
public final class l_2 extends GeneratedMessageLite.Builder {
    public l_2() {
        super(IdShopItemStatusClaimInProgress.DEFAULT_INSTANCE);
    }

    public l_2 setClaimToken(String value) {
        copyOnWrite();
        ((IdShopItemStatusClaimInProgress) this.instance).setClaimToken(value);
        return this;
    }

    public l_2 clearClaimToken() {
        copyOnWrite();
        ((IdShopItemStatusClaimInProgress) this.instance).clearClaimToken();
        return this;
    }

    public l_2 setClaimTokenBytes(ByteString value) {
        copyOnWrite();
        ((IdShopItemStatusClaimInProgress) this.instance).setClaimTokenBytes(value);
        return this;
    }
}
