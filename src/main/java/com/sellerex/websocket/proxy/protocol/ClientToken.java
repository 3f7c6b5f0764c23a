package com.sellerex.websocket.proxy.protocol;

import com.google.protobuf.ExtensionRegistryLite;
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

import za.b_2;
import za.c_2;

public final class ClientToken extends GeneratedMessageLite implements c_2
{
    public static final int ACCOUNT_TOKEN_FIELD_NUMBER = 0;
    public static final int ANDROID_ID_FIELD_NUMBER = 0;
    public static final int APPLE_IDFV_FIELD_NUMBER = 0;
    public static final int APP_TOKEN_FIELD_NUMBER = 0;
    public static final ClientToken DEFAULT_INSTANCE;
    public static final int DEPRECATED_TOKEN_FIELD_NUMBER = 0;
    public static final int LANGUAGE_FIELD_NUMBER = 0;
    private static volatile Parser PARSER;
    public static final int PLATFORM_FIELD_NUMBER = 0;
    public static final int SDK_VERSION_FIELD_NUMBER = 0;
    public static final int VERSION_FIELD_NUMBER = 0;
    private String accountToken_;
    private String androidId_;
    private String appToken_;
    private String appleIdfv_;
    private String dEPRECATEDToken_;
    private String language_;
    private int platform_;
    private int sdkVersion_;
    private int version_;

    static
    {
        ag_2.a(ClientToken.class, 8);
        DEFAULT_INSTANCE = new ClientToken();
        GeneratedMessageLite.registerDefaultInstance(ClientToken.class, DEFAULT_INSTANCE);
    }

    private ClientToken()
    {
        this.accountToken_ = (this.androidId_ = (this.appToken_ = (this.appleIdfv_ = (this.dEPRECATEDToken_ = (this.language_ = new String(new char[0]).intern())))));
    }

    public static b_2 newBuilder()
    {
        return (b_2) DEFAULT_INSTANCE.createBuilder();
    }

    public static ClientToken parseDelimitedFrom(InputStream input)
            throws IOException
    {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ClientToken parseFrom(ByteBuffer buffer)
            throws InvalidProtocolBufferException
    {
        return parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public final void setAccountToken(String accountToken)
    {
        accountToken.getClass();
        this.accountToken_ = accountToken;
    }

    public final void setAccountTokenBytes(ByteString bytes)
    {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.accountToken_ = bytes.toStringUtf8();
    }

    public final void setAndroidId(String androidId)
    {
        androidId.getClass();
        this.androidId_ = androidId;
    }

    public final void setAndroidIdBytes(ByteString bytes)
    {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.androidId_ = bytes.toStringUtf8();
    }

    public final void setAppToken(String appToken)
    {
        appToken.getClass();
        this.appToken_ = appToken;
    }

    public final void setAppTokenBytes(ByteString bytes)
    {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.appToken_ = bytes.toStringUtf8();
    }

    public final void setAppleIdfv(String appleIdfv)
    {
        appleIdfv.getClass();
        this.appleIdfv_ = appleIdfv;
    }

    public final void setAppleIdfvBytes(ByteString bytes)
    {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.appleIdfv_ = bytes.toStringUtf8();
    }

    public final void setDEPRECATEDToken(String deprecatedToken)
    {
        deprecatedToken.getClass();
        this.dEPRECATEDToken_ = deprecatedToken;
    }

    public final void setDEPRECATEDTokenBytes(ByteString bytes)
    {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.dEPRECATEDToken_ = bytes.toStringUtf8();
    }

    public final void setLanguage(String language)
    {
        language.getClass();
        this.language_ = language;
    }

    public final void setLanguageBytes(ByteString bytes)
    {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.language_ = bytes.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1)
    {
        switch (method)
        {
            case NEW_MUTABLE_INSTANCE:
                return new ClientToken();
            case NEW_BUILDER:
                return new b_2();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\t\0\0\u0001\t\t\0\0\0\u0001\u0004\u0002\u0004\u0003\f\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u0208", new Object[]{ag_2.a(255), ag_2.a(256), ag_2.a(257), ag_2.a(258), ag_2.a(259), ag_2.a(260), ag_2.a(261), ag_2.a(262), ag_2.a(263)});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
            {
                // lazily create the parser with double-checked locking
                Parser parser = PARSER;
                if (parser == null)
                {
                    synchronized (ClientToken.class)
                    {
                        parser = PARSER;
                        if (parser == null)
                        {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public Platform getPlatform()
    {
        Platform platform = Platform.forNumber(this.platform_);
        if (platform == null) {
            return Platform.UNRECOGNIZED;
        }
        return platform;
    }

    public static b_2 newBuilder(ClientToken token)
    {
        return (b_2) DEFAULT_INSTANCE.createBuilder(token);
    }

    public static ClientToken parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException
    {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ClientToken parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
    }

    public static ClientToken parseFrom(ByteString bytes)
            throws InvalidProtocolBufferException
    {
        return parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static ClientToken parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static ClientToken parseFrom(byte[] data)
            throws InvalidProtocolBufferException
    {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ClientToken parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ClientToken parseFrom(InputStream input)
            throws IOException
    {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ClientToken parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException
    {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ClientToken parseFrom(CodedInputStream input)
            throws IOException
    {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ClientToken parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException
    {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public final void clearAccountToken()
    {
        this.accountToken_ = getDefaultInstance().getAccountToken();
    }

    public final void clearAndroidId()
    {
        this.androidId_ = getDefaultInstance().getAndroidId();
    }

    public final void clearAppToken()
    {
        this.appToken_ = getDefaultInstance().getAppToken();
    }

    public final void clearAppleIdfv()
    {
        this.appleIdfv_ = getDefaultInstance().getAppleIdfv();
    }

    public final void clearDEPRECATEDToken()
    {
        this.dEPRECATEDToken_ = getDefaultInstance().getDEPRECATEDToken();
    }

    public final void clearLanguage()
    {
        this.language_ = getDefaultInstance().getLanguage();
    }

    public final void clearPlatform()
    {
        this.platform_ = 0;
    }

    public final void clearSdkVersion()
    {
        this.sdkVersion_ = 0;
    }

    public final void clearVersion()
    {
        this.version_ = 0;
    }

    public static ClientToken getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser()
    {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public final void setPlatform(Platform platform)
    {
        this.platform_ = platform.getNumber();
    }

    public final void setPlatformValue(int platform)
    {
        this.platform_ = platform;
    }

    public final void setSdkVersion(int sdkVersion)
    {
        this.sdkVersion_ = sdkVersion;
    }

    public final void setVersion(int version)
    {
        this.version_ = version;
    }

    @Override
    public String getAccountToken()
    {
        return this.accountToken_;
    }

    @Override
    public ByteString getAccountTokenBytes()
    {
        return ByteString.copyFromUtf8(this.accountToken_);
    }

    @Override
    public String getAndroidId()
    {
        return this.androidId_;
    }

    @Override
    public ByteString getAndroidIdBytes()
    {
        return ByteString.copyFromUtf8(this.androidId_);
    }

    @Override
    public String getAppToken()
    {
        return this.appToken_;
    }

    @Override
    public ByteString getAppTokenBytes()
    {
        return ByteString.copyFromUtf8(this.appToken_);
    }

    @Override
    public String getAppleIdfv()
    {
        return this.appleIdfv_;
    }

    @Override
    public ByteString getAppleIdfvBytes()
    {
        return ByteString.copyFromUtf8(this.appleIdfv_);
    }

    @Override
    public String getDEPRECATEDToken()
    {
        return this.dEPRECATEDToken_;
    }

    @Override
    public ByteString getDEPRECATEDTokenBytes()
    {
        return ByteString.copyFromUtf8(this.dEPRECATEDToken_);
    }

    @Override
    public String getLanguage()
    {
        return this.language_;
    }

    @Override
    public ByteString getLanguageBytes()
    {
        return ByteString.copyFromUtf8(this.language_);
    }

    @Override
    public int getPlatformValue()
    {
        return this.platform_;
    }

    @Override
    public int getSdkVersion()
    {
        return this.sdkVersion_;
    }

    @Override
    public int getVersion()
    {
        return this.version_;
    }
}
