package com.sellerex.websocket.proxy.protocol.notifications.store;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;

import gb.IdShopItemStatusBuilder;
import gb.IdShopItemStatusStatusCase;
import gb.IdShopItemStatusAvailableBuilder;
import gb.IdShopItemStatusClaimInProgressBuilder;
import gb.IdShopItemStatusDonationAcceptedBuilder;
import gb.IdShopItemStatusDonationReceivedBuilder;
import gb.IdShopItemStatusDonationSentBuilder;
import gb.IdShopItemStatusOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import wdmud.ag_2;

public final class IdShopItemStatus extends GeneratedMessageLite implements IdShopItemStatusOrBuilder {
    public final static int AVAILABLE_FIELD_NUMBER = 0;
    public final static int CLAIM_IN_PROGRESS_FIELD_NUMBER = 0;
    public final static int DONATION_ACCEPTED_FIELD_NUMBER = 0;
    public final static int DONATION_RECEIVED_FIELD_NUMBER = 0;
    public final static int DONATION_SENT_FIELD_NUMBER = 0;
    public final static IdShopItemStatus DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private Object status_;
    private int statusCase_ = 0;

    static {
        ag_2.a(IdShopItemStatus.class, 25);
        DEFAULT_INSTANCE = new IdShopItemStatus();
        GeneratedMessageLite.registerDefaultInstance(IdShopItemStatus.class, DEFAULT_INSTANCE);
    }

    private IdShopItemStatus() {
    }

    public static IdShopItemStatusBuilder newBuilder() {
        return (IdShopItemStatusBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static IdShopItemStatusBuilder newBuilder(IdShopItemStatus status) {
        return (IdShopItemStatusBuilder) DEFAULT_INSTANCE.createBuilder(status);
    }

    public static IdShopItemStatus getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static IdShopItemStatus parseDelimitedFrom(InputStream stream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }

    public static IdShopItemStatus parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static IdShopItemStatus parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public static IdShopItemStatus parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
    }

    public static IdShopItemStatus parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IdShopItemStatus parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static IdShopItemStatus parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IdShopItemStatus parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static IdShopItemStatus parseFrom(InputStream stream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static IdShopItemStatus parseFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static IdShopItemStatus parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IdShopItemStatus parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public final void clearAvailable() {
        if (statusCase_ == 1) {
            statusCase_ = 0;
            status_ = null;
        }

    }

    public final void clearClaimInProgress() {
        if (statusCase_ == 5) {
            statusCase_ = 0;
            status_ = null;
        }

    }

    public final void clearDonationAccepted() {
        if (statusCase_ == 2) {
            statusCase_ = 0;
            status_ = null;
        }

    }

    public final void clearDonationReceived() {
        if (statusCase_ == 4) {
            statusCase_ = 0;
            status_ = null;
        }

    }

    public final void clearDonationSent() {
        if (statusCase_ == 3) {
            statusCase_ = 0;
            status_ = null;
        }

    }

    public final void clearStatus() {
        statusCase_ = 0;
        status_ = null;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new IdShopItemStatus();
            case NEW_BUILDER:
                return new IdShopItemStatusBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0001\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001<\u0000\u0002<\u0000\u0003<\u0000\u0004<\u0000\u0005<\u0000", new Object[]{ag_2.a(300), ag_2.a(301), IdShopItemStatusAvailable.class, IdShopItemStatusDonationAccepted.class, IdShopItemStatusDonationSent.class, IdShopItemStatusDonationReceived.class, IdShopItemStatusClaimInProgress.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (IdShopItemStatus.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public IdShopItemStatusAvailable getAvailable() {
        return statusCase_ == 1 ? (IdShopItemStatusAvailable) status_ : IdShopItemStatusAvailable.getDefaultInstance();
    }

    @Override
    public IdShopItemStatusClaimInProgress getClaimInProgress() {
        return statusCase_ == 5 ? (IdShopItemStatusClaimInProgress) status_ : IdShopItemStatusClaimInProgress.getDefaultInstance();
    }

    @Override
    public IdShopItemStatusDonationAccepted getDonationAccepted() {
        return statusCase_ == 2 ? (IdShopItemStatusDonationAccepted) status_ : IdShopItemStatusDonationAccepted.getDefaultInstance();
    }

    @Override
    public IdShopItemStatusDonationReceived getDonationReceived() {
        return statusCase_ == 4 ? (IdShopItemStatusDonationReceived) status_ : IdShopItemStatusDonationReceived.getDefaultInstance();
    }

    @Override
    public IdShopItemStatusDonationSent getDonationSent() {
        return statusCase_ == 3 ? (IdShopItemStatusDonationSent) status_ : IdShopItemStatusDonationSent.getDefaultInstance();
    }

    @Override
    public IdShopItemStatusStatusCase getStatusCase() {
        return IdShopItemStatusStatusCase.forNumber(statusCase_);
    }

    @Override
    public boolean hasAvailable() {
        return statusCase_ == 1;
    }

    @Override
    public boolean hasClaimInProgress() {
        return statusCase_ == 5;
    }

    @Override
    public boolean hasDonationAccepted() {
        return statusCase_ == 2;
    }

    @Override
    public boolean hasDonationReceived() {
        return statusCase_ == 4;
    }

    @Override
    public boolean hasDonationSent() {
        return statusCase_ == 3;
    }

    public final void mergeAvailable(IdShopItemStatusAvailable value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            if (statusCase_ == 1 && status_ != IdShopItemStatusAvailable.getDefaultInstance()) {
                status_ = ((IdShopItemStatusAvailableBuilder) IdShopItemStatusAvailable.newBuilder((IdShopItemStatusAvailable) status_).mergeFrom(value)).buildPartial();
            } else {
                status_ = value;
            }

            statusCase_ = 1;
        }
    }

    public final void mergeClaimInProgress(IdShopItemStatusClaimInProgress value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            if (statusCase_ == 5 && status_ != IdShopItemStatusClaimInProgress.getDefaultInstance()) {
                status_ = ((IdShopItemStatusClaimInProgressBuilder) IdShopItemStatusClaimInProgress.newBuilder((IdShopItemStatusClaimInProgress) status_).mergeFrom(value)).buildPartial();
            } else {
                status_ = value;
            }

            statusCase_ = 5;
        }
    }

    public final void mergeDonationAccepted(IdShopItemStatusDonationAccepted value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            if (statusCase_ == 2 && status_ != IdShopItemStatusDonationAccepted.getDefaultInstance()) {
                status_ = ((IdShopItemStatusDonationAcceptedBuilder) IdShopItemStatusDonationAccepted.newBuilder((IdShopItemStatusDonationAccepted) status_).mergeFrom(value)).buildPartial();
            } else {
                status_ = value;
            }

            statusCase_ = 2;
        }
    }

    public final void mergeDonationReceived(IdShopItemStatusDonationReceived value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            if (statusCase_ == 4 && status_ != IdShopItemStatusDonationReceived.getDefaultInstance()) {
                status_ = ((IdShopItemStatusDonationReceivedBuilder) IdShopItemStatusDonationReceived.newBuilder((IdShopItemStatusDonationReceived) status_).mergeFrom(value)).buildPartial();
            } else {
                status_ = value;
            }

            statusCase_ = 4;
        }
    }

    public final void mergeDonationSent(IdShopItemStatusDonationSent value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            if (statusCase_ == 3 && status_ != IdShopItemStatusDonationSent.getDefaultInstance()) {
                status_ = ((IdShopItemStatusDonationSentBuilder) IdShopItemStatusDonationSent.newBuilder((IdShopItemStatusDonationSent) status_).mergeFrom(value)).buildPartial();
            } else {
                status_ = value;
            }

            statusCase_ = 3;
        }
    }

    public final void setAvailable(IdShopItemStatusAvailable value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            status_ = value;
            statusCase_ = 1;
        }
    }

    public final void setClaimInProgress(IdShopItemStatusClaimInProgress value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            status_ = value;
            statusCase_ = 5;
        }
    }

    public final void setDonationAccepted(IdShopItemStatusDonationAccepted value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            status_ = value;
            statusCase_ = 2;
        }
    }

    public final void setDonationReceived(IdShopItemStatusDonationReceived value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            status_ = value;
            statusCase_ = 4;
        }
    }

    public final void setDonationSent(IdShopItemStatusDonationSent value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            status_ = value;
            statusCase_ = 3;
        }
    }
}
