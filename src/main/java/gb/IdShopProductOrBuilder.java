/*
 * Lists the getters for a shop product: four strings, each also as a ByteString, and two string
 * maps, title and description, each with contains, count, whole-map and per-key lookups.
 */
package gb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Map;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.notifications.store.IdShopProduct}:
 * its getters.
 */
public interface IdShopProductOrBuilder extends MessageLiteOrBuilder {
    boolean containsDescription(String key);

    boolean containsTitle(String key);

    String getApplication();

    ByteString getApplicationBytes();

    String getBackgroundImageUrl();

    ByteString getBackgroundImageUrlBytes();

    /**
     * Returns the same whole map as getDescriptionMap under another name.
     */
    Map<String, String> getDescription();

    int getDescriptionCount();

    Map<String, String> getDescriptionMap();

    /**
     * For a missing key, OrDefault returns defaultValue while OrThrow throws, following the
     * protobuf map getter convention.
     */
    String getDescriptionOrDefault(String key, String defaultValue);

    String getDescriptionOrThrow(String key);

    String getImageUrl();

    ByteString getImageUrlBytes();

    String getLogoImageUrl();

    ByteString getLogoImageUrlBytes();

    Map<String, String> getTitle();

    int getTitleCount();

    Map<String, String> getTitleMap();

    String getTitleOrDefault(String key, String defaultValue);

    String getTitleOrThrow(String key);
}
