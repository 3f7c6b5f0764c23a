package com.sellerex.websocket.proxy.protocol.notifications.system;

import com.google.protobuf.a2_2;
import com.google.protobuf.h0_2;
import com.google.protobuf.i3_2;
import com.google.protobuf.j4_2;
import com.google.protobuf.n3_2;
import com.google.protobuf.o3_2;
import com.google.protobuf.o6_2;
import com.google.protobuf.r0_2;

import hb.b_2;
import hb.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import wdmud.ag_2;

public final class NotificationPing extends o3_2 implements c_2 {
   public static final NotificationPing DEFAULT_INSTANCE;
   public static final int TOKEN_FIELD_NUMBER = 0;
   private static volatile o6_2 PARSER;
   private String token_;

   private NotificationPing() {
      char[] empty = new char[0];
      this.token_ = new String(empty).intern();
   }

   public static b_2 newBuilder() {
      return (b_2) DEFAULT_INSTANCE.createBuilder();
   }

   public static NotificationPing parseDelimitedFrom(InputStream stream) throws IOException {
      return o3_2.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
   }

   public static NotificationPing parseFrom(ByteBuffer buffer) throws j4_2 {
      return o3_2.parseFrom(DEFAULT_INSTANCE, buffer);
   }

   static {
      ag_2.a(NotificationPing.class, 10);
      NotificationPing instance = new NotificationPing();
      DEFAULT_INSTANCE = instance;
      o3_2.registerDefaultInstance(NotificationPing.class, instance);
   }

   public final void setToken(String token) {
      token.getClass();
      this.token_ = token;
   }

   public final void setTokenBytes(h0_2 bytes) {
      com.google.protobuf.c_2.checkByteStringIsUtf8(bytes);
      this.token_ = bytes.toStringUtf8();
   }

   public final Object dynamicMethod(n3_2 method, Object arg0, Object arg1) {
      switch (method) {
         case NEW_MUTABLE_INSTANCE:
            return new NotificationPing();
         case NEW_BUILDER:
            return new b_2();
         case BUILD_MESSAGE_INFO:
            Object[] objects = new Object[]{ag_2.a(98)};
            return o3_2.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001Ȉ", objects);
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            o6_2 parser = PARSER;
            if (parser == null) {
               synchronized(NotificationPing.class) {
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

   public static b_2 newBuilder(NotificationPing prototype) {
      return (b_2) DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static NotificationPing parseDelimitedFrom(InputStream stream, a2_2 registry) throws IOException {
      return o3_2.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static NotificationPing parseFrom(ByteBuffer buffer, a2_2 registry) throws j4_2 {
      return o3_2.parseFrom(DEFAULT_INSTANCE, buffer, registry);
   }

   public static NotificationPing parseFrom(h0_2 bytes) throws j4_2 {
      return o3_2.parseFrom(DEFAULT_INSTANCE, bytes);
   }

   public static NotificationPing parseFrom(h0_2 bytes, a2_2 registry) throws j4_2 {
      return o3_2.parseFrom(DEFAULT_INSTANCE, bytes, registry);
   }

   public static NotificationPing parseFrom(byte[] data) throws j4_2 {
      return o3_2.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static NotificationPing parseFrom(byte[] data, a2_2 registry) throws j4_2 {
      return o3_2.parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static NotificationPing parseFrom(InputStream stream) throws IOException {
      return o3_2.parseFrom(DEFAULT_INSTANCE, stream);
   }

   public static NotificationPing parseFrom(InputStream stream, a2_2 registry) throws IOException {
      return o3_2.parseFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static NotificationPing parseFrom(r0_2 input) throws IOException {
      return o3_2.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static NotificationPing parseFrom(r0_2 input, a2_2 registry) throws IOException {
      return o3_2.parseFrom(DEFAULT_INSTANCE, input, registry);
   }

   public final void clearToken() {
      this.token_ = getDefaultInstance().getToken();
   }

   public static NotificationPing getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static o6_2 parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   public String getToken() {
      return this.token_;
   }

   public h0_2 getTokenBytes() {
      return h0_2.copyFromUtf8(this.token_);
   }
}
