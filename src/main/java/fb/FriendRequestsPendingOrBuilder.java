/*
 * Read view of a pending-friend-requests notification. The from list can be read whole, as
 * read-only views, or by index, with getFromCount giving its size apart from the stored count
 * field. The token comes as a String or as raw bytes.
 */
package fb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.sellerex.websocket.proxy.protocol.notifications.promotion.FriendRequestSender;

import java.util.List;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.notifications.promotion.NotificationFriendRequestsPending}:
 * its getters.
 */
public interface FriendRequestsPendingOrBuilder extends MessageLiteOrBuilder {
    int getCount();

    List<FriendRequestSender> getFromList();

    List<? extends FriendRequestSenderOrBuilder> getFromOrBuilderList();

    int getFromCount();

    FriendRequestSender getFrom(int index);

    FriendRequestSenderOrBuilder getFromOrBuilder(int index);

    boolean getOnlyNewRequests();

    String getToken();

    ByteString getTokenBytes();
}
