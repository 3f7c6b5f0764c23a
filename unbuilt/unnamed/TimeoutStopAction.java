/*
 * A Kotlin function over a DrawContext that draws with the stored timeout only while the chat view
 * state is highlighted or selected. It always returns Unit, whether or not anything was drawn.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TimeoutStopAction implements Function1 {
    public final ChatViewState state;
    public final long timeoutMillis;

    public TimeoutStopAction(ChatViewState state, long timeoutMillis) {
        this.state = state;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawContext context = (DrawContext) obj;
        ChatViewState chatViewState = this.state;
        // Both observables must hold Booleans, and the || skips reading selected once highlighted
        // is true.
        if (((Boolean) ((ObservableValue) chatViewState.highlighted).getValue()).booleanValue()
                || ((Boolean) ((ObservableValue) chatViewState.selected).getValue()).booleanValue()) {
            // Only timeoutMillis varies between instances; 0L and 126 are passed as given.
            DrawContext.drawDefault(context, this.timeoutMillis, 0L, 126);
        }
        return Unit.INSTANCE;
    }
}
