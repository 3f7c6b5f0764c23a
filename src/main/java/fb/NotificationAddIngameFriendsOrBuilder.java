package fb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.notifications.promotion.NotificationAddIngameFriends}:
 * its getters.
 */
public interface NotificationAddIngameFriendsOrBuilder extends MessageLiteOrBuilder {
    String getToken();

    ByteString getTokenBytes();
}
