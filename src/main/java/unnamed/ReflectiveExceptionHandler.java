/*
 * A coroutine context element that handles a throwable for a context and may throw reflection
 * exceptions while doing so.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

import kotlin.coroutines.CoroutineContext;

public interface ReflectiveExceptionHandler extends CoroutineContext.Element {
	void handleException(Throwable exception, CoroutineContext context) throws IllegalAccessException, InvocationTargetException;
}
