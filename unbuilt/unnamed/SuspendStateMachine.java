/*
 * Continuation object that holds a suspended call's saved locals and label. On resume it stores
 * the result and calls AuthorLabel.build again, passing itself as the last argument.
 */
package unnamed;

public final class SuspendStateMachine extends Continuation3 {
    public SourceState source;
    public ThemeConfig themeConfig;
    public BooleanHolder flag;
    public Object result;
    public int label;

    public SuspendStateMachine(final Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // flag the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return AuthorLabel.build(null, null, null, null, this);
    }
}
