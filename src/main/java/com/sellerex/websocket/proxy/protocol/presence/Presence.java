package com.sellerex.websocket.proxy.protocol.presence;

import bb.IdSocialAccountBuilder;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;
import com.sellerex.websocket.proxy.protocol.common.IdSocialAccount;

import ib.PresenceBuilder;
import ib.PresenceOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import wdmud.ag_2;

public final class Presence extends GeneratedMessageLite implements PresenceOrBuilder {
   public static final int ACCOUNT_FIELD_NUMBER = 0;
   public static final Presence DEFAULT_INSTANCE;
   public static final int OBSOLETE_ACCOUNT_FIELD_NUMBER = 0;
   private static volatile Parser PARSER;
   public static final int STATUS_FIELD_NUMBER = 0;
   private String account_;
   private IdSocialAccount oBSOLETEAccount_;
   private ProtobufList status_;

   private Presence() {
      char[] empty = new char[0];
      this.account_ = (new String(empty)).intern();
      this.status_ = GeneratedMessageLite.emptyProtobufList();
   }

   public final void addAllStatus(Iterable<? extends AppStatus> values) {
      this.ensureStatusIsMutable();
      AbstractMessageLite.addAll(values, this.status_);
   }

   public final void addStatus(AppStatus status) {
      status.getClass();
      this.ensureStatusIsMutable();
      this.status_.add(status);
   }

   private void ensureStatusIsMutable() {
      ProtobufList statuses = this.status_;
      if (!statuses.isModifiable()) {
         this.status_ = GeneratedMessageLite.mutableCopy(statuses);
      }

   }

   public final void mergeOBSOLETEAccount(IdSocialAccount account) {
      account.getClass();
      IdSocialAccount current = this.oBSOLETEAccount_;
      if (current != null && current != IdSocialAccount.getDefaultInstance()) {
         this.oBSOLETEAccount_ = (IdSocialAccount)((IdSocialAccountBuilder)IdSocialAccount.newBuilder(this.oBSOLETEAccount_).mergeFrom(account)).buildPartial();
      } else {
         this.oBSOLETEAccount_ = account;
      }

   }

   public static PresenceBuilder newBuilder() {
      return (PresenceBuilder) DEFAULT_INSTANCE.createBuilder();
   }

   public static Presence parseDelimitedFrom(InputStream stream) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
   }

   public static Presence parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
   }

   public final void removeStatus(int index) {
      this.ensureStatusIsMutable();
      this.status_.remove(index);
   }

   static {
      ag_2.a(Presence.class, 49);
      Presence instance = new Presence();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageLite.registerDefaultInstance(Presence.class, instance);
   }

   public final void setAccount(String account) {
      account.getClass();
      this.account_ = account;
   }

   public final void setAccountBytes(ByteString bytes) {
      AbstractMessageLite.checkByteStringIsUtf8(bytes);
      this.account_ = bytes.toStringUtf8();
   }

   public final void setOBSOLETEAccount(IdSocialAccount account) {
      account.getClass();
      this.oBSOLETEAccount_ = account;
   }

   public final void setStatus(int index, AppStatus status) {
      status.getClass();
      this.ensureStatusIsMutable();
      this.status_.set(index, status);
   }

   public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
         case NEW_MUTABLE_INSTANCE:
            return new Presence();
         case NEW_BUILDER:
            return new PresenceBuilder();
         case BUILD_MESSAGE_INFO:
            Object[] objects = new Object[]{ag_2.a(0), ag_2.a(1), ag_2.a(2), AppStatus.class};
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\t\u0002Ȉ\u0003\u001b", objects);
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            Parser parser = PARSER;
            if (parser == null) {
               synchronized(Presence.class) {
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

   public static PresenceBuilder newBuilder(Presence prototype) {
      return (PresenceBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static Presence parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static Presence parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
   }

   public static Presence parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

   public final void addStatus(int index, AppStatus status) {
      status.getClass();
      this.ensureStatusIsMutable();
      this.status_.add(index, status);
   }

   public static Presence parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
    }

    public static Presence parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Presence parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static Presence parseFrom(InputStream stream) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static Presence parseFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static Presence parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Presence parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

   public final void clearAccount() {
      this.account_ = getDefaultInstance().getAccount();
   }

   public final void clearOBSOLETEAccount() {
      this.oBSOLETEAccount_ = null;
   }

   public final void clearStatus() {
      this.status_ = GeneratedMessageLite.emptyProtobufList();
   }

   public static Presence getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   public String getAccount() {
      return this.account_;
   }

   public ByteString getAccountBytes() {
      return ByteString.copyFromUtf8(this.account_);
   }

   public IdSocialAccount getOBSOLETEAccount() {
      IdSocialAccount account = this.oBSOLETEAccount_;
      if (account == null) {
         account = IdSocialAccount.getDefaultInstance();
      }

      return account;
   }

   public AppStatus getStatus(int index) {
      return (AppStatus)this.status_.get(index);
   }

   public int getStatusCount() {
      return this.status_.size();
   }

   public List<AppStatus> getStatusList() {
      return this.status_;
   }

   public ib.AppStatusOrBuilder getStatusOrBuilder(int index) {
      return (ib.AppStatusOrBuilder)this.status_.get(index);
   }

   public List<? extends ib.AppStatusOrBuilder> getStatusOrBuilderList() {
      return this.status_;
   }

   public boolean hasOBSOLETEAccount() {
      return this.oBSOLETEAccount_ != null;
   }
}
