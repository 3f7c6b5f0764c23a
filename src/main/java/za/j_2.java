/*
 * Read-only view of a ServerMessage: its sequence and version numbers and one of three payloads;
 * getDataCase names the payload that is set, and the has methods test a payload without returning
 * its default instance.
 */
package za;

import com.google.protobuf.MessageLiteOrBuilder;
import com.sellerex.websocket.proxy.protocol.ServerMessage.DataCase;
import com.sellerex.websocket.proxy.protocol.chat.ChatMessage;
import com.sellerex.websocket.proxy.protocol.notifications.NotificationMessage;
import com.sellerex.websocket.proxy.protocol.presence.PresenceMessage;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.ServerMessage}:
 * its getters.
 */
public interface j_2 extends MessageLiteOrBuilder {
    ChatMessage getChat();

    DataCase getDataCase();

    NotificationMessage getNotification();

    PresenceMessage getPresence();

    int getSequenceNumber();

    int getVersion();

    boolean hasChat();

    boolean hasNotification();

    boolean hasPresence();
}
