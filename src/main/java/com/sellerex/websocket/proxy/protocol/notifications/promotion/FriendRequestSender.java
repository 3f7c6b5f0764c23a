package com.sellerex.websocket.proxy.protocol.notifications.promotion;

import bb.IdImageBuilder;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.sellerex.websocket.proxy.protocol.common.IdImage;

import fb.FriendRequestSenderBuilder;
import fb.FriendRequestSenderOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import wdmud.StringTable;

public final class FriendRequestSender extends GeneratedMessageLite implements FriendRequestSenderOrBuilder {
   
   private FriendRequestSender() {
		fromScid_ = name_ = new String(new char[]{}).intern();
   }

    public static final int FROM_SCID_FIELD_NUMBER = 0;
    public static final int IMAGE_FIELD_NUMBER = 0;
    public static final int NAME_FIELD_NUMBER = 0;
    public static final FriendRequestSender DEFAULT_INSTANCE;
    private String fromScid_;
    private IdImage image_;
    private String name_;
    private static volatile Parser PARSER;

    
    public final String getFromScid() {
      return fromScid_;
   }

   
    public final ByteString getFromScidBytes() {
      return ByteString.copyFromUtf8(fromScid_);
   }

   
    public final IdImage getImage() {
      IdImage image = image_;
      return image == null?IdImage.getDefaultInstance():image;
   }

   
    public final String getName() {
      return name_;
   }

   
    public final ByteString getNameBytes() {
      return ByteString.copyFromUtf8(name_);
   }

   
    public final boolean hasImage() {
      return image_ != null;
   }

   
    public final void setFromScid(String fromScid) {
      fromScid.getClass();
      fromScid_ = fromScid;
   }

   
    public final void setFromScidBytes(ByteString bytes) {
      AbstractMessageLite.checkByteStringIsUtf8(bytes);
      fromScid_ = bytes.toStringUtf8();
   }

   
    public final void setImage(IdImage image) {
      image.getClass();
      image_ = image;
   }

   
    public final void setName(String name) {
      name.getClass();
      name_ = name;
   }

   
    public final void setNameBytes(ByteString bytes) {
      AbstractMessageLite.checkByteStringIsUtf8(bytes);
      name_ = bytes.toStringUtf8();
   }

   
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new FriendRequestSender();
      case NEW_BUILDER:
         return new FriendRequestSenderBuilder();
      case BUILD_MESSAGE_INFO:
         Object[] fields = new Object[]{StringTable.lookup(117), StringTable.lookup(118), StringTable.lookup(119)};
         return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003\t", fields);
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         // lazily create the shared parser
         Parser parser = PARSER;
         if(parser == null) {
            synchronized(FriendRequestSender.class) {
               parser = PARSER;
               if(parser == null) {
                  parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
         }

         return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
         return Byte.valueOf((byte)1);
      case SET_MEMOIZED_IS_INITIALIZED:
         return null;
      default:
         throw new UnsupportedOperationException();
      }
   }

    
    public static FriendRequestSenderBuilder newBuilder(FriendRequestSender sender) {
      return (FriendRequestSenderBuilder)DEFAULT_INSTANCE.createBuilder(sender);
   }

    
    public static FriendRequestSender parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
   }

    
    public static FriendRequestSender parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, buffer, registry);
   }

    
    public static FriendRequestSender parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

    
    public static FriendRequestSender parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, registry);
   }

    
    public static FriendRequestSender parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

    
    public static FriendRequestSender parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, registry);
   }

    
    public static FriendRequestSender parseFrom(InputStream stream) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, stream);
   }

    
    public static FriendRequestSender parseFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, stream, registry);
   }

    
    public static FriendRequestSender parseFrom(CodedInputStream input) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
   }

    
    public static FriendRequestSender parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, registry);
   }

    
    public final void clearFromScid() {
      fromScid_ = getDefaultInstance().getFromScid();
   }

    
    public final void clearImage() {
      image_ = null;
   }

    
    public final void clearName() {
      name_ = getDefaultInstance().getName();
   }

    
    public static FriendRequestSender getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

    
    public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

    
    public static FriendRequestSender parseDelimitedFrom(InputStream stream) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, stream);
   }

    
    public static FriendRequestSender parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, buffer);
   }

    
    public static FriendRequestSenderBuilder newBuilder() {
      return (FriendRequestSenderBuilder)DEFAULT_INSTANCE.createBuilder();
   }


    
    public final void mergeImage(IdImage image) {
      image.getClass();
      IdImage current = image_;
      if(current != null && current != IdImage.getDefaultInstance()) {
         image = (IdImage)((IdImageBuilder)IdImage.newBuilder(image_).mergeFrom(image)).buildPartial();
      }

      image_ = image;
   }

   static {
      StringTable.register(FriendRequestSender.class, 47);
      DEFAULT_INSTANCE = new FriendRequestSender();
      registerDefaultInstance(FriendRequestSender.class, DEFAULT_INSTANCE);
   }
}
