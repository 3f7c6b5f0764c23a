package com.sellerex.websocket.proxy.protocol.notifications.promotion;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import fb.NotificationCustomBuilder;
import fb.NotificationCustomOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import wdmud.StringTable;

public final class NotificationCustom extends GeneratedMessageLite implements NotificationCustomOrBuilder {
   
   private NotificationCustom() {
		messageKey_ = buttonKey_ = link_ = logoImageKey_ = gameIconKey_ = new String(new char[]{}).intern();
   }

    public static final int BUTTONKEY_FIELD_NUMBER = 0;
    public static final int GAMEICONKEY_FIELD_NUMBER = 0;
    public static final int LINK_FIELD_NUMBER = 0;
    public static final int LOGOIMAGEKEY_FIELD_NUMBER = 0;
    public static final int MESSAGEKEY_FIELD_NUMBER = 0;
    public static final NotificationCustom DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private String buttonKey_;
    private String gameIconKey_;
    private String link_;
    private String logoImageKey_;
    private String messageKey_;

    
    public final String getButtonKey() {
      return buttonKey_;
   }

   
    public final ByteString getButtonKeyBytes() {
      return ByteString.copyFromUtf8(buttonKey_);
   }

   
    public final String getGameIconKey() {
      return gameIconKey_;
   }

   
    public final ByteString getGameIconKeyBytes() {
      return ByteString.copyFromUtf8(gameIconKey_);
   }

   
    public final String getLink() {
      return link_;
   }

   
    public final ByteString getLinkBytes() {
      return ByteString.copyFromUtf8(link_);
   }

   
    public final String getLogoImageKey() {
      return logoImageKey_;
   }

   
    public final ByteString getLogoImageKeyBytes() {
      return ByteString.copyFromUtf8(logoImageKey_);
   }

   
    public final String getMessageKey() {
      return messageKey_;
   }

   
    public final ByteString getMessageKeyBytes() {
      return ByteString.copyFromUtf8(messageKey_);
   }

   
    public final void setButtonKey(String buttonKey) {
      buttonKey.getClass();
      buttonKey_ = buttonKey;
   }

   
    public final void setButtonKeyBytes(ByteString bytes) {
      AbstractMessageLite.checkByteStringIsUtf8(bytes);
      buttonKey_ = bytes.toStringUtf8();
   }

   
    public final void setGameIconKey(String gameIconKey) {
      gameIconKey.getClass();
      gameIconKey_ = gameIconKey;
   }

   
    public final void setGameIconKeyBytes(ByteString bytes) {
      AbstractMessageLite.checkByteStringIsUtf8(bytes);
      gameIconKey_ = bytes.toStringUtf8();
   }

   
    public final void setLink(String link) {
      link.getClass();
      link_ = link;
   }

   
    public final void setLinkBytes(ByteString bytes) {
      AbstractMessageLite.checkByteStringIsUtf8(bytes);
      link_ = bytes.toStringUtf8();
   }

   
    public final void setLogoImageKey(String logoImageKey) {
      logoImageKey.getClass();
      logoImageKey_ = logoImageKey;
   }

   
    public final void setLogoImageKeyBytes(ByteString bytes) {
      AbstractMessageLite.checkByteStringIsUtf8(bytes);
      logoImageKey_ = bytes.toStringUtf8();
   }

   
    public final void setMessageKey(String messageKey) {
      messageKey.getClass();
      messageKey_ = messageKey;
   }

   public final void setMessageKeyBytes(ByteString bytes) {
      AbstractMessageLite.checkByteStringIsUtf8(bytes);
      messageKey_ = bytes.toStringUtf8();
   }

   
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new NotificationCustom();
      case NEW_BUILDER:
         return new NotificationCustomBuilder();
      case BUILD_MESSAGE_INFO:
         Object[] fields = new Object[]{StringTable.lookup(212), StringTable.lookup(213), StringTable.lookup(214), StringTable.lookup(215), StringTable.lookup(216)};
         return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ\u0004Ȉ\u0005Ȉ", fields);
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         // lazily create the shared parser
         Parser parser = PARSER;
         if(parser == null) {
            synchronized(NotificationCustom.class) {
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

    
    public static NotificationCustomBuilder newBuilder(NotificationCustom custom) {
      return (NotificationCustomBuilder)DEFAULT_INSTANCE.createBuilder(custom);
   }

    
    public static NotificationCustom parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
   }

    
    public static NotificationCustom parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, buffer, registry);
   }

    
    public static NotificationCustom parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

    
    public static NotificationCustom parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, registry);
   }

    
    public static NotificationCustom parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

    
    public static NotificationCustom parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, registry);
   }

    
    public static NotificationCustom parseFrom(InputStream stream) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, stream);
   }

    
    public static NotificationCustom parseFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, stream, registry);
   }

    
    public static NotificationCustom parseFrom(CodedInputStream input) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
   }

    
    public static NotificationCustom parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, registry);
   }

    
    public final void clearButtonKey() {
      buttonKey_ = getDefaultInstance().getButtonKey();
   }

    
    public final void clearGameIconKey() {
      gameIconKey_ = getDefaultInstance().getGameIconKey();
   }

    
    public final void clearLink() {
      link_ = getDefaultInstance().getLink();
   }

    
    public final void clearLogoImageKey() {
      logoImageKey_ = getDefaultInstance().getLogoImageKey();
   }

    
    public final void clearMessageKey() {
      messageKey_ = getDefaultInstance().getMessageKey();
   }

    
    public static NotificationCustom getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

    
    public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

    
    public static NotificationCustom parseDelimitedFrom(InputStream stream) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, stream);
   }

    
    public static NotificationCustom parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, buffer);
   }

    
    public static NotificationCustomBuilder newBuilder() {
      return (NotificationCustomBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   static {
      StringTable.register(NotificationCustom.class, 27);
      DEFAULT_INSTANCE = new NotificationCustom();
      registerDefaultInstance(NotificationCustom.class, DEFAULT_INSTANCE);
   }
}
