/*
 * Builds the claim-in-progress status, whose one field here is a claim token that can be set from
 * a String or a ByteString, or cleared; each method copies on write, casts the raw-typed instance
 * and forwards to the message.
 */
package gb;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItemStatusClaimInProgress;

/**
 * Builder of {@link IdShopItemStatusClaimInProgress}: each call copies the message on write and forwards to its mutator.
 */
public final class IdShopItemStatusClaimInProgressBuilder extends GeneratedMessageLite.Builder {
    public IdShopItemStatusClaimInProgressBuilder() {
        super(IdShopItemStatusClaimInProgress.DEFAULT_INSTANCE);
    }

    public IdShopItemStatusClaimInProgressBuilder setClaimToken(String value) {
        copyOnWrite();
        ((IdShopItemStatusClaimInProgress) this.instance).setClaimToken(value);
        return this;
    }

    public IdShopItemStatusClaimInProgressBuilder clearClaimToken() {
        copyOnWrite();
        ((IdShopItemStatusClaimInProgress) this.instance).clearClaimToken();
        return this;
    }

    /**
     * Writes the same field as setClaimToken, given as bytes; the builder does no check of its own
     * before forwarding.
     */
    public IdShopItemStatusClaimInProgressBuilder setClaimTokenBytes(ByteString value) {
        copyOnWrite();
        ((IdShopItemStatusClaimInProgress) this.instance).setClaimTokenBytes(value);
        return this;
    }
}
