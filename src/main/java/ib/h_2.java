package ib;

import com.google.protobuf.MessageLiteOrBuilder;
import com.sellerex.websocket.proxy.protocol.presence.Presence;

import java.util.List;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.presence.PresenceMessage}:
 * its getters.
 */
public interface h_2 extends MessageLiteOrBuilder {
    Presence getPresences(int i);

    int getPresencesCount();

    List<Presence> getPresencesList();

    i_2 getPresencesOrBuilder(int i);

    List<? extends i_2> getPresencesOrBuilderList();
}
