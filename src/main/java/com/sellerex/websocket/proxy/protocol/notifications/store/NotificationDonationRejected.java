package com.sellerex.websocket.proxy.protocol.notifications.store;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;

import gb.NotificationDonationRejectedBuilder;
import gb.NotificationDonationRejectedOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import wdmud.MessageNames;

public final class NotificationDonationRejected extends GeneratedMessageLite implements NotificationDonationRejectedOrBuilder {

  public static final int ID_FIELD_NUMBER = 0;
  private static volatile Parser PARSER;
  public static final NotificationDonationRejected DEFAULT_INSTANCE;
  private String id_;

  private NotificationDonationRejected() {
    char[] chars = new char[0];
    id_ = new String(chars).intern();
  }

  public static NotificationDonationRejectedBuilder newBuilder() {
    return (NotificationDonationRejectedBuilder)DEFAULT_INSTANCE.createBuilder();
  }

  public static NotificationDonationRejected getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static NotificationDonationRejected parseDelimitedFrom(InputStream stream) throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, stream);
  }

  public static NotificationDonationRejected parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, buffer);
  }

  public final void setId(String id) {
    id.getClass();
    id_ = id;
  }

  public final void setIdBytes(ByteString bytes) {
    AbstractMessageLite.checkByteStringIsUtf8(bytes);
    id_ = bytes.toStringUtf8();
  }

  public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new NotificationDonationRejected();
      case NEW_BUILDER:
        return new NotificationDonationRejectedBuilder();
      case BUILD_MESSAGE_INFO:
        Object[] objects = new Object[]{MessageNames.lookup(67)};
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", objects);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser parser = PARSER;
        if (parser == null) {
          synchronized(NotificationDonationRejected.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte)1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }

  static {
    MessageNames.register(NotificationDonationRejected.class, 67);
    DEFAULT_INSTANCE = new NotificationDonationRejected();
    GeneratedMessageLite.registerDefaultInstance(NotificationDonationRejected.class, DEFAULT_INSTANCE);
  }

  public static NotificationDonationRejectedBuilder newBuilder(NotificationDonationRejected prototype) {
    return (NotificationDonationRejectedBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static NotificationDonationRejected parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
  }

  public static NotificationDonationRejected parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, buffer, registry);
  }

  public static NotificationDonationRejected parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, bytes);
  }

  public static NotificationDonationRejected parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, bytes, registry);
  }

  public static NotificationDonationRejected parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static NotificationDonationRejected parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, registry);
  }

  public static NotificationDonationRejected parseFrom(InputStream stream) throws IOException {
    return parseFrom(DEFAULT_INSTANCE, stream);
  }

  public static NotificationDonationRejected parseFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
    return parseFrom(DEFAULT_INSTANCE, stream, registry);
  }

  public static NotificationDonationRejected parseFrom(CodedInputStream input) throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }

  public static NotificationDonationRejected parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, registry);
  }

  public final void clearId() {
    id_ = getDefaultInstance().getId();
  }

  public String getId() {
    return id_;
  }

  public ByteString getIdBytes() {
    return ByteString.copyFromUtf8(id_);
  }
}
