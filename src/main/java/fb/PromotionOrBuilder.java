/*
 * Read view of a promotion notification: dataJsonUrl, token and the four DEPRECATED-prefixed
 * fields, each readable as a String or as a raw ByteString. There are no has-checks, since every
 * field here is text.
 */
package fb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.notifications.promotion.NotificationPromotion}:
 * its getters.
 */
public interface PromotionOrBuilder extends MessageLiteOrBuilder {
    String getDataJsonUrl();

    ByteString getDataJsonUrlBytes();

    String getDEPRECATEDBgImageUrl();

    ByteString getDEPRECATEDBgImageUrlBytes();

    String getDEPRECATEDIconUrl();

    ByteString getDEPRECATEDIconUrlBytes();

    String getDEPRECATEDLink();

    ByteString getDEPRECATEDLinkBytes();

    String getDEPRECATEDLocalizationsUrl();

    ByteString getDEPRECATEDLocalizationsUrlBytes();

    String getToken();

    ByteString getTokenBytes();
}
