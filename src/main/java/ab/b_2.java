package ab;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.chat.ChatMember;
import com.sellerex.websocket.proxy.protocol.common.IdImage;
import com.sellerex.websocket.proxy.protocol.common.IdSocialAccount;

/**
 * Builder of {@link ChatMember}: each call copies the message on write and forwards to its mutator.
 */
public final class b_2 extends GeneratedMessageLite.Builder {
    public b_2() {
        super(ChatMember.DEFAULT_INSTANCE);
    }

    public b_2 mergeAccount(IdSocialAccount idsocialaccount) {
        copyOnWrite();
        ((ChatMember) this.instance).mergeAccount(idsocialaccount);
        return this;
    }

    public b_2 mergeImage(IdImage idimage) {
        copyOnWrite();
        ((ChatMember) this.instance).mergeImage(idimage);
        return this;
    }

    public b_2 setAccount(IdSocialAccount idsocialaccount) {
        copyOnWrite();
        ((ChatMember) this.instance).setAccount(idsocialaccount);
        return this;
    }

    public b_2 setFeedId(String feedId) {
        copyOnWrite();
        ((ChatMember) this.instance).setFeedId(feedId);
        return this;
    }

    public b_2 setFeedIdBytes(ByteString bytes) {
        copyOnWrite();
        ((ChatMember) this.instance).setFeedIdBytes(bytes);
        return this;
    }

    public b_2 setImage(IdImage idimage) {
        copyOnWrite();
        ((ChatMember) this.instance).setImage(idimage);
        return this;
    }

    public b_2 setMemberId(String memberId) {
        copyOnWrite();
        ((ChatMember) this.instance).setMemberId(memberId);
        return this;
    }

    public b_2 setMemberIdBytes(ByteString bytes) {
        copyOnWrite();
        ((ChatMember) this.instance).setMemberIdBytes(bytes);
        return this;
    }

    public b_2 setName(String name) {
        copyOnWrite();
        ((ChatMember) this.instance).setName(name);
        return this;
    }

    public b_2 setNameBytes(ByteString bytes) {
        copyOnWrite();
        ((ChatMember) this.instance).setNameBytes(bytes);
        return this;
    }

    public b_2 clearAccount() {
        copyOnWrite();
        ((ChatMember) this.instance).clearAccount();
        return this;
    }

    public b_2 clearFeedId() {
        copyOnWrite();
        ((ChatMember) this.instance).clearFeedId();
        return this;
    }

    public b_2 clearImage() {
        copyOnWrite();
        ((ChatMember) this.instance).clearImage();
        return this;
    }

    public b_2 clearMemberId() {
        copyOnWrite();
        ((ChatMember) this.instance).clearMemberId();
        return this;
    }

    public b_2 clearName() {
        copyOnWrite();
        ((ChatMember) this.instance).clearName();
        return this;
    }
}
