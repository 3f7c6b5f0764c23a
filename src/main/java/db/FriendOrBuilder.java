/*
 * Lists the readers of a Friend: its account, its image, and its name as a String and as raw
 * bytes, plus presence checks for account and image.
 */
package db;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.sellerex.websocket.proxy.protocol.common.IdImage;
import com.sellerex.websocket.proxy.protocol.common.IdSocialAccount;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.notifications.friends.Friend}:
 * its getters.
 */
public interface FriendOrBuilder extends MessageLiteOrBuilder {
    IdSocialAccount getAccount();

    IdImage getImage();

    String getName();

    ByteString getNameBytes();

    boolean hasAccount();

    boolean hasImage();
}
