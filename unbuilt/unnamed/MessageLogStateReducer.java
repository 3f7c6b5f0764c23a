/*
 * A Function1 whose mode, fixed at construction, picks how message log state changes for the given
 * view. Some modes rewrite a LogState with a new indicator type and the palette's accent colors.
 * Others take a LogStateWrapper, queue a reducer of another mode on its actions, and wrap those
 * actions again. The palette is read on every call, so each new state uses the current colors.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import zendesk.messaging.R$string;
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView;

public final class MessageLogStateReducer implements Function1 {
    public final int mode;
    public final MessageLogView view;

    public MessageLogStateReducer(MessageLogView messageLogView, int i) {
        this.mode = i;
        this.view = messageLogView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            // Mode 0, mode 5 and the default branch (10 and up, or negative) set NEW_MESSAGES with
            // no label and Boolean.FALSE. accentColor fills two color slots, and onAccentColor
            // fills the next one.
            case 0: {
                LogState logState = (LogState) obj;
                int unused = MessageLogView.s0;
                // getClass throws NullPointerException on a null state before any copy is made.
                logState.getClass();
                ColorPalette palette = this.view.m0.o.g;
                int accentColor = palette.accentColor;
                int onAccentColor = palette.onAccentColor;
                return LogState.copy(logState, LogIndicatorType.NEW_MESSAGES, null, Boolean.FALSE, accentColor, accentColor, onAccentColor, null, null, false, 450);
            }
            // Modes 1 and 4 build the same state, but with SEE_LATEST in place of NEW_MESSAGES.
            case 1: {
                LogState logState = (LogState) obj;
                int unused = MessageLogView.s0;
                logState.getClass();
                ColorPalette palette = this.view.m0.o.g;
                int accentColor = palette.accentColor;
                int onAccentColor = palette.onAccentColor;
                return LogState.copy(logState, LogIndicatorType.SEE_LATEST, null, Boolean.FALSE, accentColor, accentColor, onAccentColor, null, null, false, 450);
            }
            // Queueing modes pair with state modes: 2 queues 5 and 7 queues 0 (both NEW_MESSAGES),
            // 3 queues 4 and 8 queues 1 (both SEE_LATEST), and 9 queues 10, which reaches the
            // default branch. The returned wrapper is built from the same actions instance it was
            // given.
            case 2: {
                LogStateWrapper logStateWrapper = (LogStateWrapper) obj;
                int unused = MessageLogView.s0;
                logStateWrapper.getClass();
                CcpaDependencies actions = logStateWrapper.getActions();
                actions.enqueue(new MessageLogStateReducer(this.view, 5));
                return new LogStateWrapper(actions);
            }
            case 3: {
                LogStateWrapper logStateWrapper = (LogStateWrapper) obj;
                int unused = MessageLogView.s0;
                logStateWrapper.getClass();
                CcpaDependencies actions = logStateWrapper.getActions();
                actions.enqueue(new MessageLogStateReducer(this.view, 4));
                return new LogStateWrapper(actions);
            }
            case 4: {
                LogState logState = (LogState) obj;
                int unused = MessageLogView.s0;
                logState.getClass();
                ColorPalette palette = this.view.m0.o.g;
                int accentColor = palette.accentColor;
                int onAccentColor = palette.onAccentColor;
                return LogState.copy(logState, LogIndicatorType.SEE_LATEST, null, Boolean.FALSE, accentColor, accentColor, onAccentColor, null, null, false, 450);
            }
            case 5: {
                LogState logState = (LogState) obj;
                int unused = MessageLogView.s0;
                logState.getClass();
                ColorPalette palette = this.view.m0.o.g;
                int accentColor = palette.accentColor;
                int onAccentColor = palette.onAccentColor;
                return LogState.copy(logState, LogIndicatorType.NEW_MESSAGES, null, Boolean.FALSE, accentColor, accentColor, onAccentColor, null, null, false, 450);
            }
            // Only mode 6 sets a label, the see-latest resource string, and it passes Boolean.TRUE
            // in place of FALSE and 448 in place of 450 as the last argument.
            case 6: {
                LogState logState = (LogState) obj;
                int unused = MessageLogView.s0;
                logState.getClass();
                String string = this.view.getContext().getString(R$string.zuia_see_latest_label);
                ColorPalette palette = this.view.m0.o.g;
                int accentColor = palette.accentColor;
                int onAccentColor = palette.onAccentColor;
                return LogState.copy(logState, LogIndicatorType.SEE_LATEST, string, Boolean.TRUE, accentColor, accentColor, onAccentColor, null, null, false, 448);
            }
            case 7: {
                LogStateWrapper logStateWrapper = (LogStateWrapper) obj;
                int unused = MessageLogView.s0;
                logStateWrapper.getClass();
                CcpaDependencies actions = logStateWrapper.getActions();
                actions.enqueue(new MessageLogStateReducer(this.view, 0));
                return new LogStateWrapper(actions);
            }
            case 8: {
                LogStateWrapper logStateWrapper = (LogStateWrapper) obj;
                int unused = MessageLogView.s0;
                logStateWrapper.getClass();
                CcpaDependencies actions = logStateWrapper.getActions();
                actions.enqueue(new MessageLogStateReducer(this.view, 1));
                return new LogStateWrapper(actions);
            }
            // Mode 9 skips the MessageLogView.s0 read that the other queueing modes perform, but
            // returns the same kind of wrapper.
            case 9: {
                LogStateWrapper logStateWrapper = (LogStateWrapper) obj;
                logStateWrapper.getClass();
                CcpaDependencies actions = logStateWrapper.getActions();
                actions.enqueue(new MessageLogStateReducer(this.view, 10));
                return new LogStateWrapper(actions);
            }
            default: {
                LogState logState = (LogState) obj;
                logState.getClass();
                ColorPalette palette = this.view.m0.o.g;
                int accentColor = palette.accentColor;
                int onAccentColor = palette.onAccentColor;
                return LogState.copy(logState, LogIndicatorType.NEW_MESSAGES, null, Boolean.FALSE, accentColor, accentColor, onAccentColor, null, null, false, 450);
            }
        }
    }
}
