/*
 * Continuation step that hands the resumed value to throwOnFailure and, if that returns, gives the
 * value back unchanged.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ResumeContinuation extends Continuation3 {
	public ResumeContinuation(Continuation2 completion, CoroutineContext context) {
		super(completion, context);
	}

	@Override
	public final Object invokeSuspend(Object o) {
		AuthorLabel.throwOnFailure(o);
		return o;
	}
}
