/*
 * Getters of an application's presence status and its builder. The status is read as an enum or as
 * its raw int, each string also comes as bytes, and the repeated StatusEntry list is read by
 * index, by count or whole.
 */
package ib;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.sellerex.websocket.proxy.protocol.presence.StatusEntry;

import java.util.List;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.presence.AppStatus}:
 * its getters.
 */
public interface AppStatusOrBuilder extends MessageLiteOrBuilder {
    AppStatusStatus getStatus();

    String getApplication();

    String getApplicationAccount();

    ByteString getApplicationAccountBytes();

    ByteString getApplicationBytes();

    long getSequenceNumber();

    long getStatusTimestamp();

    int getStatusValue();

    /**
     * The index runs from 0 to getStatusesCount() minus 1.
     */
    StatusEntry getStatuses(int index);

    int getStatusesCount();

    List<StatusEntry> getStatusesList();

    StatusEntryOrBuilder getStatusesOrBuilder(int index);

    List<? extends StatusEntryOrBuilder> getStatusesOrBuilderList();
}
