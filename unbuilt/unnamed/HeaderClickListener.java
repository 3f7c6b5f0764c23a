/*
 * A click listener that sends a back or close action to the header view's n0.a function, chosen by
 * the mode given at construction.
 */
package unnamed;

import android.view.View;

import zendesk.ui.android.conversation.conversationextension.conversationextensionheader.ConversationExtensionHeaderView;

public final class HeaderClickListener implements View.OnClickListener {
    public final int mode;
    public final ConversationExtensionHeaderView view;

    public HeaderClickListener(ConversationExtensionHeaderView conversationExtensionHeaderView, int i) {
        this.mode = i;
        this.view = conversationExtensionHeaderView;
    }

    @Override
    public final void onClick(View view) {
        // Only mode 0 sends BACK; every other mode value, negatives included, sends CLOSE.
        switch (this.mode) {
            case 0:
                this.view.n0.a.invoke(HeaderAction.BACK);
                return;
            default:
                this.view.n0.a.invoke(HeaderAction.CLOSE);
                return;
        }
    }
}
