/*
 * Declares the read view of a shop item: string fields, each also readable as a ByteString, a
 * repeated list of application strings, a string-to-long contents map with count, contains and
 * per-key lookups, a status submessage and a type enum.
 */
package gb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItemStatus;

import java.util.List;
import java.util.Map;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItem}:
 * its getters.
 */
public interface IdShopItemOrBuilder extends MessageLiteOrBuilder {
    boolean containsContents(String key);

    String getApplications(int index);

    ByteString getApplicationsBytes(int index);

    int getApplicationsCount();

    List<String> getApplicationsList();

    Map<String, Long> getContents();

    int getContentsCount();

    Map<String, Long> getContentsMap();

    /**
     * For a missing key, OrDefault returns defaultValue while OrThrow throws, following the
     * protobuf map getter convention.
     */
    long getContentsOrDefault(String key, long defaultValue);

    long getContentsOrThrow(String key);

    String getId();

    ByteString getIdBytes();

    String getProductId();

    ByteString getProductIdBytes();

    IdShopItemStatus getStatus();

    String getTier();

    ByteString getTierBytes();

    IdShopItemType getType();

    int getTypeValue();

    boolean hasStatus();
}
