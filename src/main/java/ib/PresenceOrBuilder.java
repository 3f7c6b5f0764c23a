/*
 * Getters of one account's presence: an account string (also as bytes), a separate OBSOLETE
 * account sub-message, and the repeated per-application AppStatus list.
 */
package ib;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.sellerex.websocket.proxy.protocol.common.IdSocialAccount;
import com.sellerex.websocket.proxy.protocol.presence.AppStatus;

import java.util.List;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.presence.Presence}:
 * its getters.
 */
public interface PresenceOrBuilder extends MessageLiteOrBuilder {
    String getAccount();

    ByteString getAccountBytes();

    IdSocialAccount getOBSOLETEAccount();

    AppStatus getStatus(int index);

    int getStatusCount();

    List<AppStatus> getStatusList();

    AppStatusOrBuilder getStatusOrBuilder(int index);

    List<? extends AppStatusOrBuilder> getStatusOrBuilderList();

    /**
     * Only the OBSOLETE account sub-message has a presence check. The account string has none.
     */
    boolean hasOBSOLETEAccount();
}
