/*
 * Getters of a batch of Presence messages, shared by the message and its builder. The list is read
 * whole, by index or by count.
 */
package ib;

import com.google.protobuf.MessageLiteOrBuilder;
import com.sellerex.websocket.proxy.protocol.presence.Presence;

import java.util.List;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.presence.PresenceMessage}:
 * its getters.
 */
public interface PresenceMessageOrBuilder extends MessageLiteOrBuilder {
    Presence getPresences(int i);

    int getPresencesCount();

    List<Presence> getPresencesList();

    PresenceOrBuilder getPresencesOrBuilder(int i);

    List<? extends PresenceOrBuilder> getPresencesOrBuilderList();
}
