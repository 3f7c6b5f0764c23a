package com.sellerex.websocket.proxy.protocol.common;

import bb.b_2;
import bb.c_2;

import com.google.protobuf.a2_2;
import com.google.protobuf.h0_2;
import com.google.protobuf.i3_2;
import com.google.protobuf.j4_2;
import com.google.protobuf.n3_2;
import com.google.protobuf.o3_2;
import com.google.protobuf.o6_2;
import com.google.protobuf.r0_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import wdmud.ag_2;

public final class Account extends o3_2 implements c_2 {
   public static final int ACCOUNT_FIELD_NUMBER = 0;
   private String account_ = "";
   public static final Account DEFAULT_INSTANCE;
   private static volatile o6_2 PARSER;

   private Account() {
   }

   @Override
   public String getAccount() {
      return this.account_;
   }

   @Override
   public h0_2 getAccountBytes() {
      return h0_2.copyFromUtf8(this.account_);
   }

   public final void setAccount(String value) {
      value.getClass();
      this.account_ = value;
   }

   public final void clearAccount() {
      this.account_ = getDefaultInstance().getAccount();
   }

   public final void setAccountBytes(h0_2 value) {
      com.google.protobuf.c_2.checkByteStringIsUtf8(value);
      this.account_ = value.toStringUtf8();
   }

   public static Account parseFrom(ByteBuffer data) throws j4_2 {
      return o3_2.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static Account parseFrom(ByteBuffer data, a2_2 extensionRegistry) throws j4_2 {
      return o3_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Account parseFrom(h0_2 data) throws j4_2 {
      return o3_2.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static Account parseFrom(h0_2 data, a2_2 extensionRegistry) throws j4_2 {
      return o3_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Account parseFrom(byte[] data) throws j4_2 {
      return o3_2.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static Account parseFrom(byte[] data, a2_2 extensionRegistry) throws j4_2 {
      return o3_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Account parseFrom(InputStream input) throws IOException {
      return o3_2.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static Account parseFrom(InputStream input, a2_2 extensionRegistry) throws IOException {
      return o3_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static Account parseDelimitedFrom(InputStream input) throws IOException {
      return o3_2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static Account parseDelimitedFrom(InputStream input, a2_2 extensionRegistry) throws IOException {
      return o3_2.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static Account parseFrom(r0_2 input) throws IOException {
      return o3_2.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static Account parseFrom(r0_2 input, a2_2 extensionRegistry) throws IOException {
      return o3_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static b_2 newBuilder() {
      return (b_2)DEFAULT_INSTANCE.createBuilder();
   }

   public static b_2 newBuilder(Account prototype) {
      return (b_2)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   @Override
   public final Object dynamicMethod(n3_2 method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new Account();
      case NEW_BUILDER:
         return new b_2();
      case BUILD_MESSAGE_INFO:
         Object[] objects = new Object[]{ag_2.a(332)};
         String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001Ȉ";
         return o3_2.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         o6_2 parser = PARSER;
         if (parser == null) {
            synchronized(Account.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new i3_2(DEFAULT_INSTANCE);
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

   public static Account getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static o6_2 parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   static {
      ag_2.a(Account.class, 64);
      DEFAULT_INSTANCE = new Account();
      o3_2.registerDefaultInstance(Account.class, DEFAULT_INSTANCE);
   }
}
