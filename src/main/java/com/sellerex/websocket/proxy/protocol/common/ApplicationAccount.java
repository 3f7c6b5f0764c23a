package com.sellerex.websocket.proxy.protocol.common;

import bb.ApplicationAccountBuilder;
import bb.ApplicationAccountOrBuilder;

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

public final class ApplicationAccount extends GeneratedMessageLite implements ApplicationAccountOrBuilder {
   public static final int APP_FIELD_NUMBER = 0;
   public static final int ACCOUNT_FIELD_NUMBER = 0;
   private String app_ = "";
   private String account_ = "";
   public static final ApplicationAccount DEFAULT_INSTANCE;
   private static volatile Parser PARSER;

   private ApplicationAccount() {
   }

   @Override
   public String getApp() {
      return this.app_;
   }

   @Override
   public ByteString getAppBytes() {
      return ByteString.copyFromUtf8(this.app_);
   }

   public final void setApp(String value) {
      value.getClass();
      this.app_ = value;
   }

   public final void clearApp() {
      this.app_ = getDefaultInstance().getApp();
   }

   public final void setAppBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.app_ = value.toStringUtf8();
   }

   @Override
   public String getAccount() {
      return this.account_;
   }

   @Override
   public ByteString getAccountBytes() {
      return ByteString.copyFromUtf8(this.account_);
   }

   public final void setAccount(String value) {
      value.getClass();
      this.account_ = value;
   }

   public final void clearAccount() {
      this.account_ = getDefaultInstance().getAccount();
   }

   public final void setAccountBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.account_ = value.toStringUtf8();
   }

   public static ApplicationAccount parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static ApplicationAccount parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static ApplicationAccount parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static ApplicationAccount parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static ApplicationAccount parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static ApplicationAccount parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static ApplicationAccount parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static ApplicationAccount parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static ApplicationAccount parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static ApplicationAccount parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static ApplicationAccount parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static ApplicationAccount parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static ApplicationAccountBuilder newBuilder() {
      return (ApplicationAccountBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static ApplicationAccountBuilder newBuilder(ApplicationAccount prototype) {
      return (ApplicationAccountBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   @Override
   public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new ApplicationAccount();
      case NEW_BUILDER:
         return new ApplicationAccountBuilder();
      case BUILD_MESSAGE_INFO:
         Object[] objects = new Object[]{ag_2.a(41), ag_2.a(42)};
         String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ";
         return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         Parser parser = PARSER;
         if (parser == null) {
            synchronized(ApplicationAccount.class) {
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

   public static ApplicationAccount getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   static {
      ag_2.a(ApplicationAccount.class, 43);
      DEFAULT_INSTANCE = new ApplicationAccount();
      GeneratedMessageLite.registerDefaultInstance(ApplicationAccount.class, DEFAULT_INSTANCE);
   }
}
