package com.sellerex.websocket.proxy.protocol.chat;

import ab.ChatMemberBuilder;
import ab.ChatNewMessageBuilder;
import ab.ChatNewMessageOrBuilder;

import com.google.protobuf.Timestamp;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.AbstractMessageLite;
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

public final class ChatNewMessage extends GeneratedMessageLite implements ChatNewMessageOrBuilder {
   public static final int FEEDID_FIELD_NUMBER = 0;
   public static final int SENDERID_FIELD_NUMBER = 0;
   public static final int MESSAGE_FIELD_NUMBER = 0;
   public static final int SENDER_FIELD_NUMBER = 0;
   public static final int TIMESTAMP_FIELD_NUMBER = 0;
   private String feedId_ = "";
   private String senderId_ = "";
   private String message_ = "";
   private ChatMember sender_;
   private Timestamp timestamp_;
   public static final ChatNewMessage DEFAULT_INSTANCE;
   private static volatile Parser PARSER;

   private ChatNewMessage() {
   }

   @Override
   public String getFeedId() {
      return this.feedId_;
   }

   @Override
   public ByteString getFeedIdBytes() {
      return ByteString.copyFromUtf8(this.feedId_);
   }

   public final void setFeedId(String value) {
      value.getClass();
      this.feedId_ = value;
   }

   public final void clearFeedId() {
      this.feedId_ = getDefaultInstance().getFeedId();
   }

   public final void setFeedIdBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.feedId_ = value.toStringUtf8();
   }

   @Override
   public String getSenderId() {
      return this.senderId_;
   }

   @Override
   public ByteString getSenderIdBytes() {
      return ByteString.copyFromUtf8(this.senderId_);
   }

   public final void setSenderId(String value) {
      value.getClass();
      this.senderId_ = value;
   }

   public final void clearSenderId() {
      this.senderId_ = getDefaultInstance().getSenderId();
   }

   public final void setSenderIdBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.senderId_ = value.toStringUtf8();
   }

   @Override
   public String getMessage() {
      return this.message_;
   }

   @Override
   public ByteString getMessageBytes() {
      return ByteString.copyFromUtf8(this.message_);
   }

   public final void setMessage(String value) {
      value.getClass();
      this.message_ = value;
   }

   public final void clearMessage() {
      this.message_ = getDefaultInstance().getMessage();
   }

   public final void setMessageBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.message_ = value.toStringUtf8();
   }

   @Override
   public boolean hasSender() {
      return this.sender_ != null;
   }

   @Override
   public ChatMember getSender() {
      return this.sender_ == null ? ChatMember.getDefaultInstance() : this.sender_;
   }

   public final void setSender(ChatMember value) {
      value.getClass();
      this.sender_ = value;
   }

   public final void clearSender() {
      this.sender_ = null;
   }

   public final void mergeSender(ChatMember value) {
      value.getClass();
      if (this.sender_ != null && this.sender_ != ChatMember.getDefaultInstance()) {
         this.sender_ = (ChatMember)((ChatMemberBuilder)ChatMember.newBuilder(this.sender_).mergeFrom(value)).buildPartial();
      } else {
         this.sender_ = value;
      }

   }

   @Override
   public boolean hasTimestamp() {
      return this.timestamp_ != null;
   }

   @Override
   public Timestamp getTimestamp() {
      return this.timestamp_ == null ? Timestamp.getDefaultInstance() : this.timestamp_;
   }

   public final void setTimestamp(Timestamp value) {
      value.getClass();
      this.timestamp_ = value;
   }

   public final void clearTimestamp() {
      this.timestamp_ = null;
   }

   public final void mergeTimestamp(Timestamp value) {
      value.getClass();
      if (this.timestamp_ != null && this.timestamp_ != Timestamp.getDefaultInstance()) {
         this.timestamp_ = Timestamp.newBuilder(this.timestamp_).mergeFrom(value).buildPartial();
      } else {
         this.timestamp_ = value;
      }

   }

   public static ChatNewMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static ChatNewMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static ChatNewMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static ChatNewMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static ChatNewMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static ChatNewMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static ChatNewMessage parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static ChatNewMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static ChatNewMessage parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static ChatNewMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static ChatNewMessage parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static ChatNewMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static ChatNewMessageBuilder newBuilder() {
      return (ChatNewMessageBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static ChatNewMessageBuilder newBuilder(ChatNewMessage prototype) {
      return (ChatNewMessageBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   @Override
   public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new ChatNewMessage();
      case NEW_BUILDER:
         return new ChatNewMessageBuilder();
      case BUILD_MESSAGE_INFO:
         Object[] objects = new Object[]{ag_2.a(74), ag_2.a(75), ag_2.a(76), ag_2.a(77), ag_2.a(78)};
         String info = "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003\t\u0004Ȉ\u0005\t";
         return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         Parser parser = PARSER;
         if (parser == null) {
            synchronized(ChatNewMessage.class) {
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

   public static ChatNewMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   static {
      ag_2.a(ChatNewMessage.class, 38);
      DEFAULT_INSTANCE = new ChatNewMessage();
      GeneratedMessageLite.registerDefaultInstance(ChatNewMessage.class, DEFAULT_INSTANCE);
   }
}
