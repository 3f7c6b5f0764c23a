/*
 * Read view of a custom notification: the button key, game icon key, link, logo image key and
 * message key, each returned as a String and as its raw ByteString.
 */
package fb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.notifications.promotion.NotificationCustom}:
 * its getters.
 */
public interface NotificationCustomOrBuilder extends MessageLiteOrBuilder {
    String getButtonKey();

    ByteString getButtonKeyBytes();

    String getGameIconKey();

    ByteString getGameIconKeyBytes();

    String getLink();

    ByteString getLinkBytes();

    String getLogoImageKey();

    ByteString getLogoImageKeyBytes();

    String getMessageKey();

    ByteString getMessageKeyBytes();
}
