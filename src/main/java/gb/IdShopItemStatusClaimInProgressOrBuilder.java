/*
 * Exposes one field, the claim token, readable as a String or as the same value in ByteString
 * form.
 */
package gb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItemStatusClaimInProgress}:
 * its getters.
 */
public interface IdShopItemStatusClaimInProgressOrBuilder extends MessageLiteOrBuilder {
    String getClaimToken();

    ByteString getClaimTokenBytes();
}
