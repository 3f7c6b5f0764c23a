/*
 * Row view holder for messages. It looks up the avatar, the content container and the receipt view
 * by id once from the item view, and keeps the given ViewerConfig beside them.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import zendesk.messaging.R$id;
import zendesk.ui.android.conversation.avatar.AvatarImageView;
import zendesk.ui.android.conversation.receipt.MessageReceiptView;

public final class MessageViewHolder extends RecyclerView.ViewHolder {

    public final AvatarImageView avatarView;
    public final LinearLayout messageContentView;
    public final MessageReceiptView receiptView;
    public final ViewerConfig callbacks;

    public MessageViewHolder(View itemView, ViewerConfig callbacks) {
        super(itemView);
        this.callbacks = callbacks;
        // findViewById returns null when the row layout lacks an id, so these fields can be null.
        // A view of another type under the id makes the cast throw.
        this.avatarView = (AvatarImageView) itemView.findViewById(R$id.zma_avatar_view);
        this.messageContentView = (LinearLayout) itemView.findViewById(R$id.zma_message_content);
        this.receiptView = (MessageReceiptView) itemView.findViewById(R$id.zma_message_receipt);
    }
}
