/*
 * Builds an add-in-game-friends notification whose only field is a token, which can be set from a
 * String or from raw bytes and cleared back to its default. Each method runs copyOnWrite, casts
 * the raw-typed instance to NotificationAddIngameFriends, forwards the call and returns the
 * builder.
 */
package fb;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.notifications.promotion.NotificationAddIngameFriends;

/**
 * Builder of {@link NotificationAddIngameFriends}: each call copies the message on write and forwards to its mutator.
 */
public final class NotificationAddIngameFriendsBuilder extends GeneratedMessageLite.Builder {
    public NotificationAddIngameFriendsBuilder() {
        super(NotificationAddIngameFriends.DEFAULT_INSTANCE);
    }

    public NotificationAddIngameFriendsBuilder setToken(String token) {
        copyOnWrite();
        ((NotificationAddIngameFriends) this.instance).setToken(token);
        return this;
    }

    public NotificationAddIngameFriendsBuilder setTokenBytes(ByteString bytes) {
        // Bytes form of setToken; both setters write the one token field.
        copyOnWrite();
        ((NotificationAddIngameFriends) this.instance).setTokenBytes(bytes);
        return this;
    }

    public NotificationAddIngameFriendsBuilder clearToken() {
        copyOnWrite();
        ((NotificationAddIngameFriends) this.instance).clearToken();
        return this;
    }
}
