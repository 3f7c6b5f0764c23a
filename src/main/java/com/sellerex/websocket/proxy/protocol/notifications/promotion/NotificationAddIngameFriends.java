package com.sellerex.websocket.proxy.protocol.notifications.promotion;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import fb.NotificationAddIngameFriendsBuilder;
import fb.NotificationAddIngameFriendsOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import wdmud.StringTable;

public final class NotificationAddIngameFriends extends GeneratedMessageLite implements NotificationAddIngameFriendsOrBuilder {
   
   private NotificationAddIngameFriends() {
		token_ = new String(new char[]{}).intern();
   }

    public static final int TOKEN_FIELD_NUMBER = 0;
    public static final NotificationAddIngameFriends DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private String token_;

    
    public final String getToken() {
      return token_;
   }

   
    public final ByteString getTokenBytes() {
      return ByteString.copyFromUtf8(token_);
   }

   
    public final void setToken(String token) {
      token.getClass();
      token_ = token;
   }

   
    public final void setTokenBytes(ByteString bytes) {
      AbstractMessageLite.checkByteStringIsUtf8(bytes);
      token_ = bytes.toStringUtf8();
   }

   
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new NotificationAddIngameFriends();
      case NEW_BUILDER:
         return new NotificationAddIngameFriendsBuilder();
      case BUILD_MESSAGE_INFO:
         Object[] fields = new Object[]{StringTable.lookup(333)};
         return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001Ȉ", fields);
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         // lazily create the shared parser
         Parser parser = PARSER;
         if(parser == null) {
            synchronized(NotificationAddIngameFriends.class) {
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

    
    public static NotificationAddIngameFriendsBuilder newBuilder(NotificationAddIngameFriends friends) {
      return (NotificationAddIngameFriendsBuilder)DEFAULT_INSTANCE.createBuilder(friends);
   }

    
    public static NotificationAddIngameFriends parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
   }

    
    public static NotificationAddIngameFriends parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, buffer, registry);
   }

    
    public static NotificationAddIngameFriends parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

    
    public static NotificationAddIngameFriends parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, registry);
   }

    
    public static NotificationAddIngameFriends parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

    
    public static NotificationAddIngameFriends parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, registry);
   }

    
    public static NotificationAddIngameFriends parseFrom(InputStream stream) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, stream);
   }

    
    public static NotificationAddIngameFriends parseFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, stream, registry);
   }

    
    public static NotificationAddIngameFriends parseFrom(CodedInputStream input) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
   }

    
    public static NotificationAddIngameFriends parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, registry);
   }

    
    public final void clearToken() {
      token_ = getDefaultInstance().getToken();
   }

    
    public static NotificationAddIngameFriends getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

    
    public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

    
    public static NotificationAddIngameFriends parseDelimitedFrom(InputStream stream) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, stream);
   }

    
    public static NotificationAddIngameFriends parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, buffer);
   }

    
    public static NotificationAddIngameFriendsBuilder newBuilder() {
      return (NotificationAddIngameFriendsBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   static {
      StringTable.register(NotificationAddIngameFriends.class, 45);
      DEFAULT_INSTANCE = new NotificationAddIngameFriends();
      registerDefaultInstance(NotificationAddIngameFriends.class, DEFAULT_INSTANCE);
   }
}
