package com.sellerex.websocket.proxy.protocol.notifications.promotion;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;

import fb.PromotionBuilder;
import fb.PromotionOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import wdmud.StringTable;

public final class NotificationPromotion extends GeneratedMessageLite implements PromotionOrBuilder {
   public static final int DATA_JSON_URL_FIELD_NUMBER = 0;
   private String dataJsonUrl_;
   public static final int DEPRECATED_BG_IMAGE_URL_FIELD_NUMBER = 0;
   private String dEPRECATEDBgImageUrl_;
   public static final int DEPRECATED_ICON_URL_FIELD_NUMBER = 0;
   private String dEPRECATEDIconUrl_;
   public static final int DEPRECATED_LINK_FIELD_NUMBER = 0;
   private String dEPRECATEDLink_;
   public static final int DEPRECATED_LOCALIZATIONS_URL_FIELD_NUMBER = 0;
   private String dEPRECATEDLocalizationsUrl_;
   public static final int TOKEN_FIELD_NUMBER = 0;
   private String token_;
   public static final NotificationPromotion DEFAULT_INSTANCE;
   private static volatile Parser PARSER;

   private NotificationPromotion() {
      this.dEPRECATEDLink_ = this.token_ = this.dEPRECATEDLocalizationsUrl_ = this.dEPRECATEDIconUrl_ = this.dEPRECATEDBgImageUrl_ = this.dataJsonUrl_ = (new String(new char[0])).intern();
   }

   public String getDataJsonUrl() {
      return this.dataJsonUrl_;
   }

   public ByteString getDataJsonUrlBytes() {
      return ByteString.copyFromUtf8(this.dataJsonUrl_);
   }

   public final void setDataJsonUrl(String dataJsonUrl) {
      if (dataJsonUrl == null) {
         throw new NullPointerException();
      } else {
         this.dataJsonUrl_ = dataJsonUrl;
      }
   }

   public final void clearDataJsonUrl() {
      this.dataJsonUrl_ = getDefaultInstance().getDataJsonUrl();
   }

   public final void setDataJsonUrlBytes(ByteString bytes) {
      AbstractMessageLite.checkByteStringIsUtf8(bytes);
      this.dataJsonUrl_ = bytes.toStringUtf8();
   }

   public String getDEPRECATEDBgImageUrl() {
      return this.dEPRECATEDBgImageUrl_;
   }

   public ByteString getDEPRECATEDBgImageUrlBytes() {
      return ByteString.copyFromUtf8(this.dEPRECATEDBgImageUrl_);
   }

   public final void setDEPRECATEDBgImageUrl(String bgImageUrl) {
      if (bgImageUrl == null) {
         throw new NullPointerException();
      } else {
         this.dEPRECATEDBgImageUrl_ = bgImageUrl;
      }
   }

   public final void clearDEPRECATEDBgImageUrl() {
      this.dEPRECATEDBgImageUrl_ = getDefaultInstance().getDEPRECATEDBgImageUrl();
   }

   public final void setDEPRECATEDBgImageUrlBytes(ByteString bytes) {
      AbstractMessageLite.checkByteStringIsUtf8(bytes);
      this.dEPRECATEDBgImageUrl_ = bytes.toStringUtf8();
   }

   public String getDEPRECATEDIconUrl() {
      return this.dEPRECATEDIconUrl_;
   }

   public ByteString getDEPRECATEDIconUrlBytes() {
      return ByteString.copyFromUtf8(this.dEPRECATEDIconUrl_);
   }

   public final void setDEPRECATEDIconUrl(String iconUrl) {
      if (iconUrl == null) {
         throw new NullPointerException();
      } else {
         this.dEPRECATEDIconUrl_ = iconUrl;
      }
   }

   public final void clearDEPRECATEDIconUrl() {
      this.dEPRECATEDIconUrl_ = getDefaultInstance().getDEPRECATEDIconUrl();
   }

   public final void setDEPRECATEDIconUrlBytes(ByteString bytes) {
      AbstractMessageLite.checkByteStringIsUtf8(bytes);
      this.dEPRECATEDIconUrl_ = bytes.toStringUtf8();
   }

   public String getDEPRECATEDLink() {
      return this.dEPRECATEDLink_;
   }

   public ByteString getDEPRECATEDLinkBytes() {
      return ByteString.copyFromUtf8(this.dEPRECATEDLink_);
   }

   public final void setDEPRECATEDLink(String link) {
      if (link == null) {
         throw new NullPointerException();
      } else {
         this.dEPRECATEDLink_ = link;
      }
   }

   public final void clearDEPRECATEDLink() {
      this.dEPRECATEDLink_ = getDefaultInstance().getDEPRECATEDLink();
   }

   public final void setDEPRECATEDLinkBytes(ByteString bytes) {
      AbstractMessageLite.checkByteStringIsUtf8(bytes);
      this.dEPRECATEDLink_ = bytes.toStringUtf8();
   }

   public String getDEPRECATEDLocalizationsUrl() {
      return this.dEPRECATEDLocalizationsUrl_;
   }

   public ByteString getDEPRECATEDLocalizationsUrlBytes() {
      return ByteString.copyFromUtf8(this.dEPRECATEDLocalizationsUrl_);
   }

   public final void setDEPRECATEDLocalizationsUrl(String localizationsUrl) {
      if (localizationsUrl == null) {
         throw new NullPointerException();
      } else {
         this.dEPRECATEDLocalizationsUrl_ = localizationsUrl;
      }
   }

   public final void clearDEPRECATEDLocalizationsUrl() {
      this.dEPRECATEDLocalizationsUrl_ = getDefaultInstance().getDEPRECATEDLocalizationsUrl();
   }

   public final void setDEPRECATEDLocalizationsUrlBytes(ByteString bytes) {
      AbstractMessageLite.checkByteStringIsUtf8(bytes);
      this.dEPRECATEDLocalizationsUrl_ = bytes.toStringUtf8();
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
            return new NotificationPromotion();
         case NEW_BUILDER:
            return new PromotionBuilder();
         case BUILD_MESSAGE_INFO: {
            // Field names for the runtime schema
            Object[] objects = {StringTable.get(134), StringTable.get(135), StringTable.get(136), StringTable.get(137), StringTable.get(138), StringTable.get(139)};
            return newMessageInfo(DEFAULT_INSTANCE,
                  "\0\u0006\0\0\u0001\u0006\u0006\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208",
                  objects);
         }
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER: {
            Parser parser = PARSER;
            if (parser == null) {
               synchronized (NotificationPromotion.class) {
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

   public static NotificationPromotion getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static PromotionBuilder newBuilder() {
      return (PromotionBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static PromotionBuilder newBuilder(NotificationPromotion prototype) {
      return (PromotionBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static NotificationPromotion parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

   public static NotificationPromotion parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static NotificationPromotion parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

   public static NotificationPromotion parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static NotificationPromotion parseFrom(InputStream stream) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, stream);
   }

   public static NotificationPromotion parseFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static NotificationPromotion parseDelimitedFrom(InputStream stream) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, stream);
   }

   public static NotificationPromotion parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static NotificationPromotion parseFrom(CodedInputStream input) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
   }

   public static NotificationPromotion parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, registry);
   }

   public static NotificationPromotion parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, buffer);
   }

   public static NotificationPromotion parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, buffer, registry);
   }

   public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   static {
      StringTable.register(NotificationPromotion.class, 6);
      DEFAULT_INSTANCE = new NotificationPromotion();
      GeneratedMessageLite.registerDefaultInstance(NotificationPromotion.class, DEFAULT_INSTANCE);
   }
}
