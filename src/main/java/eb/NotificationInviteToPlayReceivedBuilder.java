/*
 * Assembles an invite-to-play-received notification from the inviter's image, account, name and
 * application, plus a message key, a link and a button key. Each mutator calls copyOnWrite, so a
 * message already handed out by build() stays unchanged. It then forwards to the matching mutator
 * on the held instance and returns this for chaining. The image and the account are message fields
 * with set, merge and clear; the five text fields each have a String setter, a ByteString setter
 * and a clear.
 */
package eb;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.common.IdImage;
import com.sellerex.websocket.proxy.protocol.common.IdSocialAccount;
import com.sellerex.websocket.proxy.protocol.notifications.invitetoplay.NotificationInviteToPlayReceived;

/**
 * Builder of {@link NotificationInviteToPlayReceived}: each call copies the message on write and forwards to its mutator.
 */
public final class NotificationInviteToPlayReceivedBuilder extends GeneratedMessageLite.Builder<NotificationInviteToPlayReceived, NotificationInviteToPlayReceivedBuilder> {
    public NotificationInviteToPlayReceivedBuilder() {
        // Begins from the default instance, so all fields start at their defaults and both message
        // fields are unset.
        super(NotificationInviteToPlayReceived.DEFAULT_INSTANCE);
    }

    public NotificationInviteToPlayReceivedBuilder setInviterImage(IdImage inviterImage_) {
        copyOnWrite();
        this.instance.setInviterImage(inviterImage_);
        return this;
    }

    public NotificationInviteToPlayReceivedBuilder mergeInviterImage(IdImage inviterImage_) {
        // Combines the given image with one already set instead of replacing it wholesale; when no
        // image is set it acts like setInviterImage.
        copyOnWrite();
        this.instance.mergeInviterImage(inviterImage_);
        return this;
    }

    public NotificationInviteToPlayReceivedBuilder clearInviterImage() {
        copyOnWrite();
        this.instance.clearInviterImage();
        return this;
    }

    public NotificationInviteToPlayReceivedBuilder setInviterAccount(IdSocialAccount inviterAccount_) {
        // Replaces any account already set; use mergeInviterAccount to combine instead.
        copyOnWrite();
        this.instance.setInviterAccount(inviterAccount_);
        return this;
    }

    public NotificationInviteToPlayReceivedBuilder mergeInviterAccount(IdSocialAccount inviterAccount_) {
        copyOnWrite();
        this.instance.mergeInviterAccount(inviterAccount_);
        return this;
    }

    public NotificationInviteToPlayReceivedBuilder clearInviterAccount() {
        // After clearing, the account reads as unset until a later set or merge.
        copyOnWrite();
        this.instance.clearInviterAccount();
        return this;
    }

    public NotificationInviteToPlayReceivedBuilder clearInviterName() {
        copyOnWrite();
        this.instance.clearInviterName();
        return this;
    }

    public NotificationInviteToPlayReceivedBuilder setInviterName(String value) {
        copyOnWrite();
        this.instance.setInviterName(value);
        return this;
    }

    public NotificationInviteToPlayReceivedBuilder setInviterNameBytes(ByteString value) {
        // Bytes form of setInviterName; the name is stored once, so whichever of the two setters
        // runs last wins.
        copyOnWrite();
        this.instance.setInviterNameBytes(value);
        return this;
    }

    public NotificationInviteToPlayReceivedBuilder clearInviterApplication() {
        // Clearing the application returns it to its default and leaves the name and the other
        // fields untouched.
        copyOnWrite();
        this.instance.clearInviterApplication();
        return this;
    }

    public NotificationInviteToPlayReceivedBuilder setInviterApplication(String value) {
        copyOnWrite();
        this.instance.setInviterApplication(value);
        return this;
    }

    public NotificationInviteToPlayReceivedBuilder setInviterApplicationBytes(ByteString value) {
        copyOnWrite();
        this.instance.setInviterApplicationBytes(value);
        return this;
    }

    public NotificationInviteToPlayReceivedBuilder clearMessageKey() {
        // messageKey, link and buttonKey follow the same clear, set and set-bytes pattern as the
        // inviter name and application.
        copyOnWrite();
        this.instance.clearMessageKey();
        return this;
    }

    public NotificationInviteToPlayReceivedBuilder setMessageKey(String value) {
        copyOnWrite();
        this.instance.setMessageKey(value);
        return this;
    }

    public NotificationInviteToPlayReceivedBuilder setMessageKeyBytes(ByteString value) {
        copyOnWrite();
        this.instance.setMessageKeyBytes(value);
        return this;
    }

    public NotificationInviteToPlayReceivedBuilder clearLink() {
        copyOnWrite();
        this.instance.clearLink();
        return this;
    }

    public NotificationInviteToPlayReceivedBuilder setLink(String value) {
        copyOnWrite();
        this.instance.setLink(value);
        return this;
    }

    public NotificationInviteToPlayReceivedBuilder setLinkBytes(ByteString value) {
        copyOnWrite();
        this.instance.setLinkBytes(value);
        return this;
    }

    public NotificationInviteToPlayReceivedBuilder clearButtonKey() {
        copyOnWrite();
        this.instance.clearButtonKey();
        return this;
    }

    public NotificationInviteToPlayReceivedBuilder setButtonKey(String value) {
        copyOnWrite();
        this.instance.setButtonKey(value);
        return this;
    }

    public NotificationInviteToPlayReceivedBuilder setButtonKeyBytes(ByteString value) {
        copyOnWrite();
        this.instance.setButtonKeyBytes(value);
        return this;
    }
}
