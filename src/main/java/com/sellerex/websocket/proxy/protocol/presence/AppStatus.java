package com.sellerex.websocket.proxy.protocol.presence;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;

import ib.AppStatusBuilder;
import ib.AppStatusOrBuilder;
import ib.AppStatusStatus;
import ib.StatusEntryOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import wdmud.ag_2;

public final class AppStatus extends GeneratedMessageLite implements AppStatusOrBuilder {
   public static final int APPLICATIONACCOUNT_FIELD_NUMBER = 0;
   public static final int APPLICATION_FIELD_NUMBER = 0;
   public static final AppStatus DEFAULT_INSTANCE;
   private static volatile Parser PARSER;
   public static final int SEQUENCE_NUMBER_FIELD_NUMBER = 0;
   public static final int STATUSES_FIELD_NUMBER = 0;
   public static final int STATUS_FIELD_NUMBER = 0;
   public static final int STATUS_TIMESTAMP_FIELD_NUMBER = 0;
   private String application_;
   private String applicationAccount_;
   private long sequenceNumber_;
   private int status_;
   private long statusTimestamp_;
   private ProtobufList statuses_;

   private AppStatus() {
      char[] chars = new char[0];
      String empty = (new String(chars)).intern();
      this.application_ = empty;
      this.statuses_ = GeneratedMessageLite.emptyProtobufList();
      this.applicationAccount_ = empty;
   }

   public final void addAllStatuses(Iterable<? extends StatusEntry> values) {
      this.ensureStatusesIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(values, this.statuses_);
   }

   public final void addStatuses(StatusEntry entry) {
      entry.getClass();
      this.ensureStatusesIsMutable();
      this.statuses_.add(entry);
   }

   private void ensureStatusesIsMutable() {
      ProtobufList statuses = this.statuses_;
      if (!statuses.isModifiable()) {
         this.statuses_ = GeneratedMessageLite.mutableCopy(statuses);
      }

   }

   public static AppStatusBuilder newBuilder() {
      return (AppStatusBuilder) DEFAULT_INSTANCE.createBuilder();
   }

   public static AppStatus parseDelimitedFrom(InputStream stream) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
   }

   public static AppStatus parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
   }

   public final void removeStatuses(int index) {
      this.ensureStatusesIsMutable();
      this.statuses_.remove(index);
   }

   static {
      ag_2.a(AppStatus.class, 24);
      AppStatus instance = new AppStatus();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageLite.registerDefaultInstance(AppStatus.class, instance);
   }

   public final void setApplication(String application) {
      application.getClass();
      this.application_ = application;
   }

   public final void setApplicationAccount(String applicationAccount) {
      applicationAccount.getClass();
      this.applicationAccount_ = applicationAccount;
   }

   public final void setApplicationAccountBytes(ByteString bytes) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(bytes);
      this.applicationAccount_ = bytes.toStringUtf8();
   }

   public final void setApplicationBytes(ByteString bytes) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(bytes);
      this.application_ = bytes.toStringUtf8();
   }

   public final void setStatuses(int index, StatusEntry entry) {
      entry.getClass();
      this.ensureStatusesIsMutable();
      this.statuses_.set(index, entry);
   }

   public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
         case NEW_MUTABLE_INSTANCE:
            return new AppStatus();
         case NEW_BUILDER:
            return new AppStatusBuilder();
         case BUILD_MESSAGE_INFO:
            Object[] objects = new Object[]{ag_2.a(99), ag_2.a(100), ag_2.a(101), ag_2.a(102), ag_2.a(103), StatusEntry.class, ag_2.a(104)};
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0001\u0000\u0001\u0002\u0002Ȉ\u0003\f\u0004\u0002\u0005\u001b\u0006Ȉ", objects);
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            Parser parser = PARSER;
            if (parser == null) {
               synchronized(AppStatus.class) {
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

   public AppStatusStatus getStatus() {
      AppStatusStatus status = AppStatusStatus.forNumber(this.status_);
      if (status == null) {
         status = AppStatusStatus.UNRECOGNIZED;
      }

      return status;
   }

   public static AppStatusBuilder newBuilder(AppStatus prototype) {
      return (AppStatusBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static AppStatus parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static AppStatus parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
   }

   public static AppStatus parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
   }

   public final void addStatuses(int index, StatusEntry entry) {
      entry.getClass();
      this.ensureStatusesIsMutable();
      this.statuses_.add(index, entry);
   }

   public static AppStatus parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
    }

    public static AppStatus parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppStatus parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static AppStatus parseFrom(InputStream stream) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static AppStatus parseFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static AppStatus parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AppStatus parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

   public final void clearApplication() {
      this.application_ = getDefaultInstance().getApplication();
   }

   public final void clearApplicationAccount() {
      this.applicationAccount_ = getDefaultInstance().getApplicationAccount();
   }

   public final void clearSequenceNumber() {
      this.sequenceNumber_ = 0L;
   }

   public final void clearStatus() {
      this.status_ = 0;
   }

   public final void clearStatusTimestamp() {
      this.statusTimestamp_ = 0L;
   }

   public final void clearStatuses() {
      this.statuses_ = GeneratedMessageLite.emptyProtobufList();
   }

   public static AppStatus getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   public final void setSequenceNumber(long sequenceNumber) {
      this.sequenceNumber_ = sequenceNumber;
   }

   public final void setStatus(AppStatusStatus status) {
      this.status_ = status.getNumber();
   }

   public final void setStatusTimestamp(long statusTimestamp) {
      this.statusTimestamp_ = statusTimestamp;
   }

   public final void setStatusValue(int value) {
      this.status_ = value;
   }

   public String getApplication() {
      return this.application_;
   }

   public String getApplicationAccount() {
      return this.applicationAccount_;
   }

   public ByteString getApplicationAccountBytes() {
      return ByteString.copyFromUtf8(this.applicationAccount_);
   }

   public ByteString getApplicationBytes() {
      return ByteString.copyFromUtf8(this.application_);
   }

   public long getSequenceNumber() {
      return this.sequenceNumber_;
   }

   public long getStatusTimestamp() {
      return this.statusTimestamp_;
   }

   public int getStatusValue() {
      return this.status_;
   }

   public StatusEntry getStatuses(int index) {
      return (StatusEntry)this.statuses_.get(index);
   }

   public int getStatusesCount() {
      return this.statuses_.size();
   }

   public List<StatusEntry> getStatusesList() {
      return this.statuses_;
   }

   public StatusEntryOrBuilder getStatusesOrBuilder(int index) {
      return (StatusEntryOrBuilder)this.statuses_.get(index);
   }

   public List<? extends StatusEntryOrBuilder> getStatusesOrBuilderList() {
      return this.statuses_;
   }
}
