package com.sellerex.websocket.proxy.protocol.common;

import bb.AccountBuilder;
import bb.ApplicationAccountBuilder;
import bb.IdSocialAccountBuilder;
import bb.IdSocialAccountIdCase;
import bb.IdSocialAccountOrBuilder;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import wdmud.ag_2;

public final class IdSocialAccount extends GeneratedMessageLite implements IdSocialAccountOrBuilder {
    public static final int ACCOUNT_FIELD_NUMBER = 0;
    public static final int APP_ACCOUNT_FIELD_NUMBER = 0;
    private static volatile Parser PARSER;
    public static final IdSocialAccount DEFAULT_INSTANCE;
    private Object id_;
    private int idCase_ = 0;

    private IdSocialAccount() {
    }

    public final void clearAccount() {
        if (this.idCase_ == 1) {
            this.idCase_ = 0;
            this.id_ = null;
        }
    }

    public final void clearAppAccount() {
        if (this.idCase_ == 2) {
            this.idCase_ = 0;
            this.id_ = null;
        }
    }

    public final void clearId() {
        this.idCase_ = 0;
        this.id_ = null;
    }

    public final void mergeAccount(Account account) {
        account.getClass();
        this.id_ = this.idCase_ == 1 && this.id_ != Account.getDefaultInstance() ? ((AccountBuilder) Account.newBuilder((Account) this.id_).mergeFrom(account)).buildPartial() : account;
        this.idCase_ = 1;
    }

    public final void mergeAppAccount(ApplicationAccount applicationAccount) {
        applicationAccount.getClass();
        this.id_ = this.idCase_ == 2 && this.id_ != ApplicationAccount.getDefaultInstance() ? ((ApplicationAccountBuilder) ApplicationAccount.newBuilder((ApplicationAccount) this.id_).mergeFrom(applicationAccount)).buildPartial() : applicationAccount;
        this.idCase_ = 2;
    }

    public static IdSocialAccountBuilder newBuilder() {
        return (IdSocialAccountBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static IdSocialAccount parseDelimitedFrom(InputStream stream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }

    public static IdSocialAccount parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public final void setAccount(Account account) {
        account.getClass();
        this.id_ = account;
        this.idCase_ = 1;
    }

    public final void setAppAccount(ApplicationAccount applicationAccount) {
        applicationAccount.getClass();
        this.id_ = applicationAccount;
        this.idCase_ = 2;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new IdSocialAccount();
            case NEW_BUILDER:
                return new IdSocialAccountBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] os = new Object[]{ag_2.a(484), ag_2.a(485), Account.class, ApplicationAccount.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0001\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001<\u0000\u0002<\u0000", os);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (IdSocialAccount.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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
    public Account getAccount() {
        if (this.idCase_ == 1) {
            return (Account) this.id_;
        }
        return Account.getDefaultInstance();
    }

    @Override
    public ApplicationAccount getAppAccount() {
        if (this.idCase_ == 2) {
            return (ApplicationAccount) this.id_;
        }
        return ApplicationAccount.getDefaultInstance();
    }

    public static IdSocialAccountBuilder newBuilder(IdSocialAccount idSocialAccount) {
        return (IdSocialAccountBuilder) DEFAULT_INSTANCE.createBuilder(idSocialAccount);
    }

    public static IdSocialAccount parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
    }

    public static IdSocialAccount parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
    }

    public static IdSocialAccount parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IdSocialAccount parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IdSocialAccount parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static IdSocialAccount parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static IdSocialAccount parseFrom(InputStream stream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static IdSocialAccount parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
    }

    public static IdSocialAccount parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IdSocialAccount parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IdSocialAccount getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public IdSocialAccountIdCase getIdCase() {
        return IdSocialAccountIdCase.forNumber(this.idCase_);
    }

    @Override
    public boolean hasAccount() {
        return this.idCase_ == 1;
    }

    @Override
    public boolean hasAppAccount() {
        return this.idCase_ == 2;
    }

    static {
        ag_2.a(IdSocialAccount.class, 31);
        DEFAULT_INSTANCE = new IdSocialAccount();
        GeneratedMessageLite.registerDefaultInstance(IdSocialAccount.class, DEFAULT_INSTANCE);
    }
}
