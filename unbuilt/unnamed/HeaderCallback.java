/*
 * Two-argument callback that forwards a ComposerInstance and an Integer, chosen by kind, either to
 * one of three static members of ConversationHeaderView or to the header's own i method, and
 * returns the result.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import zendesk.ui.android.conversation.header.ConversationHeaderView;

public final class HeaderCallback implements Function2 {
    public final int kind;
    public final ConversationHeaderView header;

    /**
     * Sets kind to 3 whatever the second argument is, so invoke always takes the default branch
     * for objects built here.
     */
    public HeaderCallback(ConversationHeaderView headerView, int variant) {
        this.kind = 3;
        this.header = headerView;
    }

    public HeaderCallback(ConversationHeaderView conversationHeaderView, int i, byte b) {
        this.kind = i;
        this.header = conversationHeaderView;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 0, 1 and 2 pass the header, composer and Integer on; every other kind runs the
        // default branch.
        return switch (this.kind) {
            case 0 -> ConversationHeaderView.g(this.header, (ComposerInstance) obj, (Integer) obj2);
            case 1 -> ConversationHeaderView.f(this.header, (ComposerInstance) obj, (Integer) obj2);
            case 2 -> ConversationHeaderView.d(this.header, (ComposerInstance) obj, (Integer) obj2);
            default -> {
                ((Integer) obj2).getClass();
                int i = ConversationHeaderView.u0;
                // The incoming Integer is not forwarded; updateChangedFlags(1) is passed instead,
                // and Unit is returned.
                this.header.i(ParcelReader.updateChangedFlags(1), (ComposerInstance) obj);
                yield Unit.INSTANCE;
            }
        };
    }
}
