package com.sellerex.websocket.proxy.protocol.notifications.promotion;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;

import fb.FriendRequestSenderOrBuilder;
import fb.FriendRequestsPendingBuilder;
import fb.FriendRequestsPendingOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import wdmud.StringTable;

public final class NotificationFriendRequestsPending extends GeneratedMessageLite implements FriendRequestsPendingOrBuilder {
   public static final int COUNT_FIELD_NUMBER = 0;
   private int count_;
   public static final int FROM_FIELD_NUMBER = 0;
   public static final int ONLY_NEW_REQUESTS_FIELD_NUMBER = 0;
   private boolean onlyNewRequests_;
   public static final int TOKEN_FIELD_NUMBER = 0;
   private String token_;
   private ProtobufList from_;
   public static final NotificationFriendRequestsPending DEFAULT_INSTANCE;
   private static volatile Parser PARSER;

   private NotificationFriendRequestsPending() {
      this.token_ = (new String(new char[0])).intern();
      this.from_ = emptyProtobufList();
   }

   public int getCount() {
      return this.count_;
   }

   public final void setCount(int count) {
      this.count_ = count;
   }

   public final void clearCount() {
      this.count_ = 0;
   }

   public List<FriendRequestSender> getFromList() {
      return this.from_;
   }

   public List<? extends FriendRequestSenderOrBuilder> getFromOrBuilderList() {
      return this.from_;
   }

   public int getFromCount() {
      return this.from_.size();
   }

   public FriendRequestSender getFrom(int index) {
      return (FriendRequestSender)this.from_.get(index);
   }

   public FriendRequestSenderOrBuilder getFromOrBuilder(int index) {
      return (FriendRequestSenderOrBuilder)this.from_.get(index);
   }

   private void ensureFromIsMutable() {
      ProtobufList list = this.from_;
      if (!list.isModifiable()) {
         this.from_ = mutableCopy(list);
      }

   }

   public final void setFrom(int index, FriendRequestSender sender) {
      if (sender == null) {
         throw new NullPointerException();
      } else {
         this.ensureFromIsMutable();
         this.from_.set(index, sender);
      }
   }

   public final void addFrom(FriendRequestSender sender) {
      if (sender == null) {
         throw new NullPointerException();
      } else {
         this.ensureFromIsMutable();
         this.from_.add(sender);
      }
   }

   public final void addFrom(int index, FriendRequestSender sender) {
      if (sender == null) {
         throw new NullPointerException();
      } else {
         this.ensureFromIsMutable();
         this.from_.add(index, sender);
      }
   }

   public final void addAllFrom(Iterable<? extends FriendRequestSender> senders) {
      this.ensureFromIsMutable();
      AbstractMessageLite.addAll(senders, this.from_);
   }

   public final void removeFrom(int index) {
      this.ensureFromIsMutable();
      this.from_.remove(index);
   }

   public final void clearFrom() {
      this.from_ = emptyProtobufList();
   }

   public boolean getOnlyNewRequests() {
      return this.onlyNewRequests_;
   }

   public final void setOnlyNewRequests(boolean onlyNewRequests) {
      this.onlyNewRequests_ = onlyNewRequests;
   }

   public final void clearOnlyNewRequests() {
      this.onlyNewRequests_ = false;
   }

   public String getToken() {
      return this.token_;
   }

   public ByteString getTokenBytes() {
      return ByteString.copyFromUtf8(this.token_);
   }

   public final void setToken(String token) {
      if (token == null) {
         throw new NullPointerException();
      } else {
         this.token_ = token;
      }
   }

   public final void clearToken() {
      this.token_ = getDefaultInstance().getToken();
   }

   public final void setTokenBytes(ByteString bytes) {
      AbstractMessageLite.checkByteStringIsUtf8(bytes);
      this.token_ = bytes.toStringUtf8();
   }

   @Override
   public final Object dynamicMethod(MethodToInvoke kind, Object arg0, Object arg1) {
      switch (kind) {
         case NEW_MUTABLE_INSTANCE:
            return new NotificationFriendRequestsPending();
         case NEW_BUILDER:
            return new FriendRequestsPendingBuilder();
         case BUILD_MESSAGE_INFO: {
            // Field names and element class for the runtime schema
            Object[] objects = {StringTable.get(328), StringTable.get(329), StringTable.get(330), StringTable.get(331), FriendRequestSender.class};
            return newMessageInfo(DEFAULT_INSTANCE,
                  "\0\u0004\0\0\u0001\u0004\u0004\0\u0001\0\u0001\u0208\u0002\u0004\u0003\u0007\u0004\u001b",
                  objects);
         }
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER: {
            Parser parser = PARSER;
            if (parser == null) {
               synchronized (NotificationFriendRequestsPending.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }
            return parser;
         }
         case GET_MEMOIZED_IS_INITIALIZED:
            return (byte) 1;
         case SET_MEMOIZED_IS_INITIALIZED:
            return null;
         default:
            throw new UnsupportedOperationException();
      }
   }

   public static NotificationFriendRequestsPending getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static FriendRequestsPendingBuilder newBuilder() {
      return (FriendRequestsPendingBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static FriendRequestsPendingBuilder newBuilder(NotificationFriendRequestsPending prototype) {
      return (FriendRequestsPendingBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static NotificationFriendRequestsPending parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

   public static NotificationFriendRequestsPending parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static NotificationFriendRequestsPending parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

   public static NotificationFriendRequestsPending parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static NotificationFriendRequestsPending parseFrom(InputStream stream) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, stream);
   }

   public static NotificationFriendRequestsPending parseFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static NotificationFriendRequestsPending parseDelimitedFrom(InputStream stream) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, stream);
   }

   public static NotificationFriendRequestsPending parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static NotificationFriendRequestsPending parseFrom(CodedInputStream input) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
   }

   public static NotificationFriendRequestsPending parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, registry);
   }

   public static NotificationFriendRequestsPending parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, buffer);
   }

   public static NotificationFriendRequestsPending parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, buffer, registry);
   }

   public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   static {
      StringTable.register(NotificationFriendRequestsPending.class, 26);
      DEFAULT_INSTANCE = new NotificationFriendRequestsPending();
      GeneratedMessageLite.registerDefaultInstance(NotificationFriendRequestsPending.class, DEFAULT_INSTANCE);
   }
}
