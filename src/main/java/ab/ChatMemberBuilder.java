/*
 * Builds a ChatMember by editing one held instance: every method calls copyOnWrite, casts the
 * instance to ChatMember, applies ChatMember's mutator of the same name and returns this, so calls
 * chain. The account and image fields take whole sub-messages and can be set, merged or cleared.
 * The feed id, member id and name are strings that can also be set from raw bytes.
 */
package ab;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.chat.ChatMember;
import com.sellerex.websocket.proxy.protocol.common.IdImage;
import com.sellerex.websocket.proxy.protocol.common.IdSocialAccount;

/**
 * Builder of {@link ChatMember}: each call copies the message on write and forwards to its mutator.
 */
public final class ChatMemberBuilder extends GeneratedMessageLite.Builder {
    /**
     * Starts from the default ChatMember, so a builder nobody has touched holds the empty message.
     */
    public ChatMemberBuilder() {
        super(ChatMember.DEFAULT_INSTANCE);
    }

    /**
     * Merging folds the given account's set fields into the account already held, under protobuf
     * merge rules; setAccount replaces it outright.
     */
    public ChatMemberBuilder mergeAccount(IdSocialAccount idsocialaccount) {
        // copyOnWrite must run before the mutator, so a message this builder has already handed
        // out is copied rather than changed under its holder.
        copyOnWrite();
        ((ChatMember) this.instance).mergeAccount(idsocialaccount);
        return this;
    }

    public ChatMemberBuilder mergeImage(IdImage idimage) {
        copyOnWrite();
        ((ChatMember) this.instance).mergeImage(idimage);
        return this;
    }

    public ChatMemberBuilder setAccount(IdSocialAccount idsocialaccount) {
        copyOnWrite();
        ((ChatMember) this.instance).setAccount(idsocialaccount);
        return this;
    }

    public ChatMemberBuilder setFeedId(String feedId) {
        copyOnWrite();
        ((ChatMember) this.instance).setFeedId(feedId);
        return this;
    }

    /**
     * Takes the feed id as raw bytes rather than a String, for callers that already hold it in
     * that form.
     */
    public ChatMemberBuilder setFeedIdBytes(ByteString bytes) {
        copyOnWrite();
        ((ChatMember) this.instance).setFeedIdBytes(bytes);
        return this;
    }

    public ChatMemberBuilder setImage(IdImage idimage) {
        copyOnWrite();
        ((ChatMember) this.instance).setImage(idimage);
        return this;
    }

    public ChatMemberBuilder setMemberId(String memberId) {
        copyOnWrite();
        ((ChatMember) this.instance).setMemberId(memberId);
        return this;
    }

    public ChatMemberBuilder setMemberIdBytes(ByteString bytes) {
        copyOnWrite();
        ((ChatMember) this.instance).setMemberIdBytes(bytes);
        return this;
    }

    public ChatMemberBuilder setName(String name) {
        copyOnWrite();
        ((ChatMember) this.instance).setName(name);
        return this;
    }

    public ChatMemberBuilder setNameBytes(ByteString bytes) {
        copyOnWrite();
        ((ChatMember) this.instance).setNameBytes(bytes);
        return this;
    }

    public ChatMemberBuilder clearAccount() {
        copyOnWrite();
        ((ChatMember) this.instance).clearAccount();
        return this;
    }

    public ChatMemberBuilder clearFeedId() {
        copyOnWrite();
        ((ChatMember) this.instance).clearFeedId();
        return this;
    }

    public ChatMemberBuilder clearImage() {
        copyOnWrite();
        ((ChatMember) this.instance).clearImage();
        return this;
    }

    public ChatMemberBuilder clearMemberId() {
        copyOnWrite();
        ((ChatMember) this.instance).clearMemberId();
        return this;
    }

    public ChatMemberBuilder clearName() {
        copyOnWrite();
        ((ChatMember) this.instance).clearName();
        return this;
    }
}
