package com.sellerex.websocket.proxy.protocol.notifications.store;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;

import gb.IdShopItemOrBuilder;
import gb.IdShopProductBuilder;
import gb.NotificationPurchasesReceivedBuilder;
import gb.NotificationPurchasesReceivedOrBuilder;
import gb.TemplateType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import wdmud.MessageNames;

public final class NotificationPurchasesReceived extends GeneratedMessageLite implements NotificationPurchasesReceivedOrBuilder {
  public static final int PRODUCT_FIELD_NUMBER = 0;
  public static final int PRODUCT_QUANTITY_FIELD_NUMBER = 0;
  public static final int SHOP_ITEMS_FIELD_NUMBER = 0;
  public static final int TEMPLATE_TYPE_FIELD_NUMBER = 0;
  public static final int TOKEN_FIELD_NUMBER = 0;
  private static volatile Parser PARSER;
  public static final NotificationPurchasesReceived DEFAULT_INSTANCE;
  private IdShopProduct product_;
  private int productQuantity_;
  private ProtobufList shopItems_;
  private int templateType_;
  private String token_;

  private NotificationPurchasesReceived() {
    this.shopItems_ = emptyProtobufList();
    char[] chars = new char[0];
    this.token_ = new String(chars).intern();
  }

  public final void addAllShopItems(Iterable<? extends IdShopItem> items) {
    this.ensureShopItemsIsMutable();
    AbstractMessageLite.addAll(items, this.shopItems_);
  }

  public final void addShopItems(IdShopItem item) {
    item.getClass();
    this.ensureShopItemsIsMutable();
    this.shopItems_.add(item);
  }

  private void ensureShopItemsIsMutable() {
    ProtobufList items = this.shopItems_;
    if (!items.isModifiable()) {
      this.shopItems_ = mutableCopy(items);
    }
  }

  public final void mergeProduct(IdShopProduct product) {
    product.getClass();
    IdShopProduct current = this.product_;
    if (current != null && current != IdShopProduct.getDefaultInstance()) {
      this.product_ = IdShopProduct.newBuilder(this.product_).mergeFrom(product).buildPartial();
    } else {
      this.product_ = product;
    }
  }

  public static NotificationPurchasesReceivedBuilder newBuilder() {
    return (NotificationPurchasesReceivedBuilder)DEFAULT_INSTANCE.createBuilder();
  }

  public static NotificationPurchasesReceived getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static NotificationPurchasesReceived parseDelimitedFrom(InputStream stream) throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, stream);
  }

  public static NotificationPurchasesReceived parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, buffer);
  }

  public final void removeShopItems(int index) {
    this.ensureShopItemsIsMutable();
    this.shopItems_.remove(index);
  }

  public final void setProduct(IdShopProduct product) {
    product.getClass();
    this.product_ = product;
  }

  public final void setProductQuantity(int productQuantity) {
    this.productQuantity_ = productQuantity;
  }

  public final void setShopItems(int index, IdShopItem item) {
    item.getClass();
    this.ensureShopItemsIsMutable();
    this.shopItems_.set(index, item);
  }

  public final void setTemplateType(TemplateType templateType) {
    this.templateType_ = templateType.getNumber();
  }

  public final void setTemplateTypeValue(int templateType) {
    this.templateType_ = templateType;
  }

  public final void setToken(String token) {
    token.getClass();
    this.token_ = token;
  }

  public final void setTokenBytes(ByteString bytes) {
    AbstractMessageLite.checkByteStringIsUtf8(bytes);
    this.token_ = bytes.toStringUtf8();
  }

  public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new NotificationPurchasesReceived();
      case NEW_BUILDER:
        return new NotificationPurchasesReceivedBuilder();
      case BUILD_MESSAGE_INFO:
        Object[] objects = new Object[]{MessageNames.lookup(557),MessageNames.lookup(558),MessageNames.lookup(559), IdShopItem.class, MessageNames.lookup(560), MessageNames.lookup(561)};
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0001\u0000\u0001\t\u0002\u0004\u0003\u001b\u0004\u0208\u0005\f", objects);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser parser = PARSER;
        if (parser == null) {
          synchronized(NotificationPurchasesReceived.class) {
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
    MessageNames.register(NotificationPurchasesReceived.class, 18);
    DEFAULT_INSTANCE = new NotificationPurchasesReceived();
    GeneratedMessageLite.registerDefaultInstance(NotificationPurchasesReceived.class, DEFAULT_INSTANCE);
  }

  public IdShopProduct getProduct() {
    IdShopProduct product = this.product_;
    return product == null ? IdShopProduct.getDefaultInstance() : product;
  }

  public int getProductQuantity() {
    return this.productQuantity_;
  }

  public IdShopItem getShopItems(int index) {
    return (IdShopItem)this.shopItems_.get(index);
  }

  public int getShopItemsCount() {
    return this.shopItems_.size();
  }

  public List<IdShopItem> getShopItemsList() {
    return this.shopItems_;
  }

  public IdShopItemOrBuilder getShopItemsOrBuilder(int index) {
    return (IdShopItemOrBuilder)this.shopItems_.get(index);
  }

  public List<? extends IdShopItemOrBuilder> getShopItemsOrBuilderList() {
    return this.shopItems_;
  }

  public TemplateType getTemplateType() {
    TemplateType templateType = TemplateType.forNumber(this.templateType_);
    return templateType == null ? TemplateType.UNRECOGNIZED : templateType;
  }

  public int getTemplateTypeValue() {
    return this.templateType_;
  }

  public String getToken() {
    return this.token_;
  }

  public ByteString getTokenBytes() {
    return ByteString.copyFromUtf8(this.token_);
  }

  public boolean hasProduct() {
    return this.product_ != null;
  }

  public static NotificationPurchasesReceivedBuilder newBuilder(NotificationPurchasesReceived prototype) {
    return (NotificationPurchasesReceivedBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static NotificationPurchasesReceived parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
  }

  public static NotificationPurchasesReceived parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, buffer, registry);
  }

  public static NotificationPurchasesReceived parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, bytes);
  }

  public final void addShopItems(int index, IdShopItem item) {
    item.getClass();
    this.ensureShopItemsIsMutable();
    this.shopItems_.add(index, item);
  }

  public static NotificationPurchasesReceived parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, bytes, registry);
  }

  public static NotificationPurchasesReceived parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static NotificationPurchasesReceived parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, registry);
  }

  public static NotificationPurchasesReceived parseFrom(InputStream stream) throws IOException {
    return parseFrom(DEFAULT_INSTANCE, stream);
  }

  public static NotificationPurchasesReceived parseFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
    return parseFrom(DEFAULT_INSTANCE, stream, registry);
  }

  public static NotificationPurchasesReceived parseFrom(CodedInputStream input) throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }

  public static NotificationPurchasesReceived parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, registry);
  }

  public final void clearProduct() {
    this.product_ = null;
  }

  public final void clearProductQuantity() {
    this.productQuantity_ = 0;
  }

  public final void clearShopItems() {
    this.shopItems_ = emptyProtobufList();
  }

  public final void clearTemplateType() {
    this.templateType_ = 0;
  }

  public final void clearToken() {
    this.token_ = getDefaultInstance().getToken();
  }
}
