package com.sellerex.websocket.proxy.protocol.notifications.invitetoplay;

import bb.IdImageBuilder;
import bb.IdSocialAccountBuilder;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.sellerex.websocket.proxy.protocol.common.IdImage;
import com.sellerex.websocket.proxy.protocol.common.IdSocialAccount;

import eb.NotificationInviteToPlayReceivedBuilder;
import eb.NotificationInviteToPlayReceivedOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import wdmud.Strings;

public final class NotificationInviteToPlayReceived extends GeneratedMessageLite<NotificationInviteToPlayReceived, NotificationInviteToPlayReceivedBuilder> implements NotificationInviteToPlayReceivedOrBuilder {
    public static final int BUTTON_KEY_FIELD_NUMBER = 0;
    public static final int INVITER_ACCOUNT_FIELD_NUMBER = 0;
    public static final int INVITER_APPLICATION_FIELD_NUMBER = 0;
    public static final int INVITER_IMAGE_FIELD_NUMBER = 0;
    public static final int INVITER_NAME_FIELD_NUMBER = 0;
    public static final int LINK_FIELD_NUMBER = 0;
    public static final int MESSAGE_KEY_FIELD_NUMBER = 0;
    private static volatile Parser<NotificationInviteToPlayReceived> PARSER;
    public static final NotificationInviteToPlayReceived DEFAULT_INSTANCE;
    private String buttonKey_;
    private IdSocialAccount inviterAccount_;
    private String inviterApplication_;
    private IdImage inviterImage_;
    private String inviterName_;
    private String link_;
    private String messageKey_;

    private NotificationInviteToPlayReceived() {
        inviterName_ = "";
        link_ = "";
        inviterApplication_ = "";
        messageKey_ = "";
        buttonKey_ = "";
    }

    static {
        Strings.init(NotificationInviteToPlayReceived.class, 33);
        DEFAULT_INSTANCE = new NotificationInviteToPlayReceived();
        GeneratedMessageLite.registerDefaultInstance(NotificationInviteToPlayReceived.class, DEFAULT_INSTANCE);
    }

    @Override
    public boolean hasInviterImage() {
        if (this.inviterImage_ != null) {
            return true;
        }
        return false;
    }

    @Override
    public IdImage getInviterImage() {
        return this.inviterImage_ == null ? IdImage.getDefaultInstance() : this.inviterImage_;
    }

    public final void setInviterImage(IdImage inviterImage_) {
        inviterImage_.getClass();
        this.inviterImage_ = inviterImage_;
    }

    public final void mergeInviterImage(IdImage inviterImage_) {
        inviterImage_.getClass();
        if (this.inviterImage_ == null || this.inviterImage_ == IdImage.getDefaultInstance()) {
            this.inviterImage_ = inviterImage_;
        } else {
            this.inviterImage_ = (IdImage) ((IdImageBuilder) IdImage.newBuilder(this.inviterImage_).mergeFrom(inviterImage_)).buildPartial();
        }
    }

    public final void clearInviterImage() {
        this.inviterImage_ = null;
    }

    @Override
    public boolean hasInviterAccount() {
        if (this.inviterAccount_ != null) {
            return true;
        }
        return false;
    }

    @Override
    public IdSocialAccount getInviterAccount() {
        return this.inviterAccount_ == null ? IdSocialAccount.getDefaultInstance() : this.inviterAccount_;
    }

    public final void setInviterAccount(IdSocialAccount inviterAccount_) {
        inviterAccount_.getClass();
        this.inviterAccount_ = inviterAccount_;
    }

    public final void mergeInviterAccount(IdSocialAccount inviterAccount_) {
        inviterAccount_.getClass();
        if (this.inviterAccount_ == null || this.inviterAccount_ == IdSocialAccount.getDefaultInstance()) {
            this.inviterAccount_ = inviterAccount_;
        } else {
            this.inviterAccount_ = (IdSocialAccount) ((IdSocialAccountBuilder) IdSocialAccount.newBuilder(this.inviterAccount_).mergeFrom(inviterAccount_)).buildPartial();
        }
    }

    public final void clearInviterAccount() {
        this.inviterAccount_ = null;
    }

    public final void clearInviterName() {
        this.inviterName_ = getDefaultInstance().getInviterName();
    }

    @Override
    public String getInviterName() {
        return this.inviterName_;
    }

    @Override
    public ByteString getInviterNameBytes() {
        return ByteString.copyFromUtf8(this.inviterName_);
    }

    public final void setInviterName(String value) {
        value.getClass();
        this.inviterName_ = value;
    }

    public final void setInviterNameBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.inviterName_ = value.toStringUtf8();
    }

    public final void clearInviterApplication() {
        this.inviterApplication_ = getDefaultInstance().getInviterApplication();
    }

    @Override
    public String getInviterApplication() {
        return this.inviterApplication_;
    }

    @Override
    public ByteString getInviterApplicationBytes() {
        return ByteString.copyFromUtf8(this.inviterApplication_);
    }

    public final void setInviterApplication(String value) {
        value.getClass();
        this.inviterApplication_ = value;
    }

    public final void setInviterApplicationBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.inviterApplication_ = value.toStringUtf8();
    }

    public final void clearMessageKey() {
        this.messageKey_ = getDefaultInstance().getMessageKey();
    }

    @Override
    public String getMessageKey() {
        return this.messageKey_;
    }

    @Override
    public ByteString getMessageKeyBytes() {
        return ByteString.copyFromUtf8(this.messageKey_);
    }

    public final void setMessageKey(String value) {
        value.getClass();
        this.messageKey_ = value;
    }

    public final void setMessageKeyBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.messageKey_ = value.toStringUtf8();
    }

    public final void clearLink() {
        this.link_ = getDefaultInstance().getLink();
    }

    @Override
    public String getLink() {
        return this.link_;
    }

    @Override
    public ByteString getLinkBytes() {
        return ByteString.copyFromUtf8(this.link_);
    }

    public final void setLink(String value) {
        value.getClass();
        this.link_ = value;
    }

    public final void setLinkBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.link_ = value.toStringUtf8();
    }

    public final void clearButtonKey() {
        this.buttonKey_ = getDefaultInstance().getButtonKey();
    }

    @Override
    public String getButtonKey() {
        return this.buttonKey_;
    }

    @Override
    public ByteString getButtonKeyBytes() {
        return ByteString.copyFromUtf8(this.buttonKey_);
    }

    public final void setButtonKey(String value) {
        value.getClass();
        this.buttonKey_ = value;
    }

    public final void setButtonKeyBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.buttonKey_ = value.toStringUtf8();
    }

    public static NotificationInviteToPlayReceived parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NotificationInviteToPlayReceived parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NotificationInviteToPlayReceived parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NotificationInviteToPlayReceived parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NotificationInviteToPlayReceived parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NotificationInviteToPlayReceived parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NotificationInviteToPlayReceived parseFrom(InputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NotificationInviteToPlayReceived parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NotificationInviteToPlayReceived parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static NotificationInviteToPlayReceived parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NotificationInviteToPlayReceived parseFrom(CodedInputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NotificationInviteToPlayReceived parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NotificationInviteToPlayReceivedBuilder newBuilder() {
        return (NotificationInviteToPlayReceivedBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static NotificationInviteToPlayReceivedBuilder newBuilder(NotificationInviteToPlayReceived prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NotificationInviteToPlayReceived getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<NotificationInviteToPlayReceived> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object obj, Object obj2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NotificationInviteToPlayReceived();
            case NEW_BUILDER:
                return new NotificationInviteToPlayReceivedBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {Strings.get(202), Strings.get(203), Strings.get(204), Strings.get(205), Strings.get(206), Strings.get(207), Strings.get(208)};
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0007\0\0\u0001\u0007\u0007\0\0\0\u0001\t\u0002\u0208\u0003\t\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NotificationInviteToPlayReceived> parser = PARSER;
                if (parser == null) {
                    synchronized (NotificationInviteToPlayReceived.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
}
