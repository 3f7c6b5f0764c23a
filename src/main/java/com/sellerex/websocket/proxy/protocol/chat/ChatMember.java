/*
 * Holds one chat member as a protobuf lite message: two nested messages, an IdSocialAccount and an
 * IdImage, and three text fields for feed id, member id and name. The nested fields use null to
 * mean unset, and their getters substitute the type's default instance, so readers never see null.
 * The text fields start empty and the setters shown reject null. Every static parse method decodes
 * against the shared DEFAULT_INSTANCE, and the protobuf runtime reaches creation, builders and
 * parsing through dynamicMethod.
 */
package com.sellerex.websocket.proxy.protocol.chat;

import ab.ChatMemberBuilder;
import ab.ChatMemberOrBuilder;

import bb.IdImageBuilder;
import bb.IdSocialAccountBuilder;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;
import com.sellerex.websocket.proxy.protocol.common.IdImage;
import com.sellerex.websocket.proxy.protocol.common.IdSocialAccount;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import wdmud.ag_2;

public final class ChatMember extends GeneratedMessageLite implements ChatMemberOrBuilder
{
    public static final int ACCOUNT_FIELD_NUMBER = 0;

    public static final int FEEDID_FIELD_NUMBER = 0;

    public static final int IMAGE_FIELD_NUMBER = 0;

    public static final int MEMBERID_FIELD_NUMBER = 0;

    public static final int NAME_FIELD_NUMBER = 0;
    /**
     * Written once, under the class lock in GET_PARSER; volatile so that the unlocked first read
     * sees a fully built parser.
     */
    private static volatile Parser PARSER;
    /**
     * Shared empty message returned by getDefaultInstance and used as the template for builders
     * and parsing; changing it would change what every caller of getDefaultInstance sees.
     */
    public static final ChatMember DEFAULT_INSTANCE;
    /**
     * Null means unset: hasAccount tests for null and getAccount replaces it with
     * IdSocialAccount's default instance.
     */
    private IdSocialAccount account_;
    private IdImage image_;
    /**
     * Kept non-null: the constructor sets it, setFeedId rejects null and clearFeedId restores the
     * default instance's value.
     */
    private String feedId_;
    private String memberId_;
    private String name_;

    static
    {
        ag_2.a(ChatMember.class, 19);
        DEFAULT_INSTANCE = new ChatMember();
        // Construction must come before registration so the runtime can look up a finished default
        // instance by class.
        GeneratedMessageLite.registerDefaultInstance(ChatMember.class, DEFAULT_INSTANCE);
    }

    private ChatMember()
    {
        // One interned empty string is shared by all three text fields, so each clear method
        // restores exactly this value.
        String empty = (new String(new char[0])).intern();
        feedId_ = empty;
        memberId_ = empty;
        name_ = empty;
    }

    /**
     * Calling getClass on the argument throws NullPointerException for null before any state
     * changes. If no account is stored, or only the default instance, the argument is kept as is.
     * Otherwise the two are merged field by field. Example: if the stored account has one field
     * set and the argument sets a different one, the result carries both; for a field set in both,
     * the argument's value wins.
     */
    public final void mergeAccount(IdSocialAccount idsocialaccount)
    {
        idsocialaccount.getClass();
        if (account_ != null && account_ != IdSocialAccount.getDefaultInstance())
        {
            // buildPartial returns the merged result without an initialization check.
            account_ = (IdSocialAccount)((IdSocialAccountBuilder)IdSocialAccount.newBuilder(account_).mergeFrom(idsocialaccount)).buildPartial();
            return;
        } else
        {
            account_ = idsocialaccount;
            return;
        }
    }

    /**
     * Same rules as mergeAccount: null throws, an unset or default image is simply replaced,
     * otherwise the argument's set fields are merged over the stored image.
     */
    public final void mergeImage(IdImage idimage)
    {
        idimage.getClass();
        if (image_ != null && image_ != IdImage.getDefaultInstance())
        {
            image_ = (IdImage)((IdImageBuilder)IdImage.newBuilder(image_).mergeFrom(idimage)).buildPartial();
            return;
        } else
        {
            image_ = idimage;
            return;
        }
    }

    public static ChatMemberBuilder newBuilder()
    {
        return (ChatMemberBuilder)DEFAULT_INSTANCE.createBuilder();
    }

    public static ChatMember parseDelimitedFrom(InputStream inputstream)
        throws IOException
    {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputstream);
    }

    public static ChatMember parseFrom(ByteBuffer bytebuffer)
        throws InvalidProtocolBufferException
    {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytebuffer);
    }

    /**
     * Replaces the whole account, unlike mergeAccount, which keeps the stored fields that the
     * argument leaves unset.
     */
    public final void setAccount(IdSocialAccount idsocialaccount)
    {
        idsocialaccount.getClass();
        account_ = idsocialaccount;
    }

    public final void setFeedId(String feedId)
    {
        feedId.getClass();
        feedId_ = feedId;
    }

    /**
     * checkByteStringIsUtf8 throws IllegalArgumentException on bytes that are not valid UTF-8, so
     * on failure feedId_ keeps its old value.
     */
    public final void setFeedIdBytes(ByteString bytes)
    {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(bytes);
        feedId_ = bytes.toStringUtf8();
    }

    public final void setImage(IdImage idimage)
    {
        idimage.getClass();
        image_ = idimage;
    }

    public final void setMemberId(String memberId)
    {
        memberId.getClass();
        memberId_ = memberId;
    }

    public final void setMemberIdBytes(ByteString bytes)
    {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(bytes);
        memberId_ = bytes.toStringUtf8();
    }

    public final void setName(String name)
    {
        name.getClass();
        name_ = name;
    }

    public final void setNameBytes(ByteString bytes)
    {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(bytes);
        name_ = bytes.toStringUtf8();
    }

    /**
     * The protobuf lite runtime calls this single entry point to create instances and builders, to
     * get the field layout, the default instance and the parser, and to manage the initialized
     * flag.
     */
    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1)
    {
        switch (method)
        {
        case NEW_MUTABLE_INSTANCE:
            return new ChatMember();

        case NEW_BUILDER:
            return new ChatMemberBuilder();

        case BUILD_MESSAGE_INFO:
        {
            // The runtime reads these entries in order against the info string, so their order
            // must stay matched to it.
            Object[] objects = new Object[] {
                ag_2.a(30), ag_2.a(31), ag_2.a(32), ag_2.a(33), ag_2.a(34)
            };
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\005\0\0\001\005\005\0\0\0\001\u0208\002\u0208\003\t\004\u0208\005\t", objects);
        }

        case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;

        case GET_PARSER:
        {
            // Lazily create the shared parser with double-checked locking
            Parser parser = PARSER;
            if (parser == null)
            {
                synchronized (ChatMember.class)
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

        // Always returns 1, so this message always counts as initialized.
        case GET_MEMOIZED_IS_INITIALIZED:
            return (byte)1;

        // Nothing is stored, because the answer above is constant.
        case SET_MEMOIZED_IS_INITIALIZED:
            return null;

        default:
            // The runtime receives this exception for any method not handled above.
            throw new UnsupportedOperationException();
        }
    }

    public static ChatMemberBuilder newBuilder(ChatMember chatmember)
    {
        return (ChatMemberBuilder)DEFAULT_INSTANCE.createBuilder(chatmember);
    }

    public static ChatMember parseDelimitedFrom(InputStream inputstream, ExtensionRegistryLite extensionRegistry)
        throws IOException
    {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputstream, extensionRegistry);
    }

    public static ChatMember parseFrom(ByteBuffer bytebuffer, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
    {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytebuffer, extensionRegistry);
    }

    public static ChatMember parseFrom(ByteString bytes)
        throws InvalidProtocolBufferException
    {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static ChatMember parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
    {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static ChatMember parseFrom(byte data[])
        throws InvalidProtocolBufferException
    {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ChatMember parseFrom(byte data[], ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
    {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ChatMember parseFrom(InputStream inputstream)
        throws IOException
    {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputstream);
    }

    public static ChatMember parseFrom(InputStream inputstream, ExtensionRegistryLite extensionRegistry)
        throws IOException
    {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputstream, extensionRegistry);
    }

    public static ChatMember parseFrom(CodedInputStream input)
        throws IOException
    {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ChatMember parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
    {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * After this, hasAccount is false and getAccount returns the default instance.
     */
    public final void clearAccount()
    {
        account_ = null;
    }

    /**
     * Resets to the default instance's value, which is the empty string set in the constructor.
     */
    public final void clearFeedId()
    {
        feedId_ = getDefaultInstance().getFeedId();
    }

    public final void clearImage()
    {
        image_ = null;
    }

    public final void clearMemberId()
    {
        memberId_ = getDefaultInstance().getMemberId();
    }

    public final void clearName()
    {
        name_ = getDefaultInstance().getName();
    }

    public static ChatMember getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser()
    {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Never returns null; an unset account reads as IdSocialAccount's default instance.
     */
    @Override
    public IdSocialAccount getAccount()
    {
        if (account_ == null)
        {
            return IdSocialAccount.getDefaultInstance();
        } else
        {
            return account_;
        }
    }

    @Override
    public String getFeedId()
    {
        return feedId_;
    }

    /**
     * Encodes feedId_ again on every call, so repeated calls each create a new ByteString.
     */
    @Override
    public ByteString getFeedIdBytes()
    {
        return ByteString.copyFromUtf8(feedId_);
    }

    @Override
    public IdImage getImage()
    {
        if (image_ == null)
        {
            return IdImage.getDefaultInstance();
        } else
        {
            return image_;
        }
    }

    @Override
    public String getMemberId()
    {
        return memberId_;
    }

    @Override
    public ByteString getMemberIdBytes()
    {
        return ByteString.copyFromUtf8(memberId_);
    }

    @Override
    public String getName()
    {
        return name_;
    }

    @Override
    public ByteString getNameBytes()
    {
        return ByteString.copyFromUtf8(name_);
    }

    /**
     * Tests only for null, so an account set to IdSocialAccount's default instance still counts as
     * present.
     */
    @Override
    public boolean hasAccount()
    {
        return account_ != null;
    }

    @Override
    public boolean hasImage()
    {
        return image_ != null;
    }
}
