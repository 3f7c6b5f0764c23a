package com.sellerex.websocket.proxy.protocol.presence;

import bb.k_2;

import com.google.protobuf.a2_2;
import com.google.protobuf.c_2;
import com.google.protobuf.g4_2;
import com.google.protobuf.h0_2;
import com.google.protobuf.i3_2;
import com.google.protobuf.j4_2;
import com.google.protobuf.n3_2;
import com.google.protobuf.o3_2;
import com.google.protobuf.o6_2;
import com.google.protobuf.r0_2;
import com.sellerex.websocket.proxy.protocol.common.IdSocialAccount;

import ib.e_2;
import ib.i_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import wdmud.ag_2;

public final class Presence extends o3_2 implements i_2 {
   public static final int ACCOUNT_FIELD_NUMBER = 0;
   public static final Presence DEFAULT_INSTANCE;
   public static final int OBSOLETE_ACCOUNT_FIELD_NUMBER = 0;
   private static volatile o6_2 PARSER;
   public static final int STATUS_FIELD_NUMBER = 0;
   private String account_;
   private IdSocialAccount oBSOLETEAccount_;
   private g4_2 status_;

   private Presence() {
      char[] empty = new char[0];
      this.account_ = (new String(empty)).intern();
      this.status_ = o3_2.emptyProtobufList();
   }

   public final void addAllStatus(Iterable<? extends AppStatus> values) {
      this.ensureStatusIsMutable();
      c_2.addAll(values, this.status_);
   }

   public final void addStatus(AppStatus status) {
      status.getClass();
      this.ensureStatusIsMutable();
      this.status_.add(status);
   }

   private void ensureStatusIsMutable() {
      g4_2 statuses = this.status_;
      if (!statuses.isModifiable()) {
         this.status_ = o3_2.mutableCopy(statuses);
      }

   }

   public final void mergeOBSOLETEAccount(IdSocialAccount account) {
      account.getClass();
      IdSocialAccount current = this.oBSOLETEAccount_;
      if (current != null && current != IdSocialAccount.getDefaultInstance()) {
         this.oBSOLETEAccount_ = (IdSocialAccount)((k_2)IdSocialAccount.newBuilder(this.oBSOLETEAccount_).mergeFrom(account)).buildPartial();
      } else {
         this.oBSOLETEAccount_ = account;
      }

   }

   public static e_2 newBuilder() {
      return (e_2) DEFAULT_INSTANCE.createBuilder();
   }

   public static Presence parseDelimitedFrom(InputStream stream) throws IOException {
      return o3_2.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
   }

   public static Presence parseFrom(ByteBuffer buffer) throws j4_2 {
      return o3_2.parseFrom(DEFAULT_INSTANCE, buffer);
   }

   public final void removeStatus(int index) {
      this.ensureStatusIsMutable();
      this.status_.remove(index);
   }

   static {
      ag_2.a(Presence.class, 49);
      Presence instance = new Presence();
      DEFAULT_INSTANCE = instance;
      o3_2.registerDefaultInstance(Presence.class, instance);
   }

   public final void setAccount(String account) {
      account.getClass();
      this.account_ = account;
   }

   public final void setAccountBytes(h0_2 bytes) {
      c_2.checkByteStringIsUtf8(bytes);
      this.account_ = bytes.toStringUtf8();
   }

   public final void setOBSOLETEAccount(IdSocialAccount account) {
      account.getClass();
      this.oBSOLETEAccount_ = account;
   }

   public final void setStatus(int index, AppStatus status) {
      status.getClass();
      this.ensureStatusIsMutable();
      this.status_.set(index, status);
   }

   public final Object dynamicMethod(n3_2 method, Object arg0, Object arg1) {
      switch (method) {
         case NEW_MUTABLE_INSTANCE:
            return new Presence();
         case NEW_BUILDER:
            return new e_2();
         case BUILD_MESSAGE_INFO:
            Object[] objects = new Object[]{ag_2.a(0), ag_2.a(1), ag_2.a(2), AppStatus.class};
            return o3_2.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\t\u0002Ȉ\u0003\u001b", objects);
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            o6_2 parser = PARSER;
            if (parser == null) {
               synchronized(Presence.class) {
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

   public static e_2 newBuilder(Presence prototype) {
      return (e_2) DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static Presence parseDelimitedFrom(InputStream stream, a2_2 registry) throws IOException {
      return o3_2.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static Presence parseFrom(ByteBuffer buffer, a2_2 registry) throws j4_2 {
      return o3_2.parseFrom(DEFAULT_INSTANCE, buffer, registry);
   }

   public static Presence parseFrom(h0_2 bytes) throws j4_2 {
      return o3_2.parseFrom(DEFAULT_INSTANCE, bytes);
    }

   public final void addStatus(int index, AppStatus status) {
      status.getClass();
      this.ensureStatusIsMutable();
      this.status_.add(index, status);
   }

   public static Presence parseFrom(h0_2 bytes, a2_2 registry) throws j4_2 {
      return o3_2.parseFrom(DEFAULT_INSTANCE, bytes, registry);
    }

    public static Presence parseFrom(byte[] data) throws j4_2 {
      return o3_2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Presence parseFrom(byte[] data, a2_2 registry) throws j4_2 {
      return o3_2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static Presence parseFrom(InputStream stream) throws IOException {
      return o3_2.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static Presence parseFrom(InputStream stream, a2_2 registry) throws IOException {
      return o3_2.parseFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static Presence parseFrom(r0_2 input) throws IOException {
      return o3_2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Presence parseFrom(r0_2 input, a2_2 registry) throws IOException {
      return o3_2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

   public final void clearAccount() {
      this.account_ = getDefaultInstance().getAccount();
   }

   public final void clearOBSOLETEAccount() {
      this.oBSOLETEAccount_ = null;
   }

   public final void clearStatus() {
      this.status_ = o3_2.emptyProtobufList();
   }

   public static Presence getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static o6_2 parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   public String getAccount() {
      return this.account_;
   }

   public h0_2 getAccountBytes() {
      return h0_2.copyFromUtf8(this.account_);
   }

   public IdSocialAccount getOBSOLETEAccount() {
      IdSocialAccount account = this.oBSOLETEAccount_;
      if (account == null) {
         account = IdSocialAccount.getDefaultInstance();
      }

      return account;
   }

   public AppStatus getStatus(int index) {
      return (AppStatus)this.status_.get(index);
   }

   public int getStatusCount() {
      return this.status_.size();
   }

   public List<AppStatus> getStatusList() {
      return this.status_;
   }

   public ib.c_2 getStatusOrBuilder(int index) {
      return (ib.c_2)this.status_.get(index);
   }

   public List<? extends ib.c_2> getStatusOrBuilderList() {
      return this.status_;
   }

   public boolean hasOBSOLETEAccount() {
      return this.oBSOLETEAccount_ != null;
   }
}
