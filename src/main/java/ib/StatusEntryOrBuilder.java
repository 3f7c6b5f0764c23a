/*
 * Getters of a key/value status item and its timestamp, shared by the message and its builder.
 */
package ib;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.presence.StatusEntry}:
 * its getters.
 */
public interface StatusEntryOrBuilder extends MessageLiteOrBuilder {
    String getKey();

    ByteString getKeyBytes();

    long getTimestamp();

    String getValue();

    ByteString getValueBytes();
}
