/*
 * Coroutine context element that also serves a composer's current list as an ItemProvider. The
 * key, lookup, removal and combination operations go to the kotlin.coroutines.e helpers, with this
 * element acting as a one-element context.
 */
package unnamed;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ServiceContext implements ItemProvider, ContextMarker, CoroutineContext.Element {
    public static final MessagingModule KEY = new MessagingModule(28);
    public final ComposerInstance composer;
    
    public ServiceContext(final ComposerInstance composer) {
        this.composer = composer;
    }
    
    @Override
    public final List items(final Integer n) {
        // The Integer argument is ignored; every call returns the composer's current list.
        return this.composer.currentList();
    }
    
    @Override
    public final Object fold(final Object o, final Function2 function2) {
        // Folding a one-element context applies the function once, to the initial value and this
        // element.
        return function2.invoke(o, this);
    }
    
    @Override
    public final CoroutineContext.Element get(final kotlin.coroutines.f key) {
        return kotlin.coroutines.e.a(this, key);
    }
    
    @Override
    public final kotlin.coroutines.f getKey() {
        // Every instance returns the same static key, so a context can hold only one
        // ServiceContext; adding another replaces the earlier one.
        return ServiceContext.KEY;
    }
    
    @Override
    public final CoroutineContext minusKey(final kotlin.coroutines.f key) {
        return kotlin.coroutines.e.b(this, key);
    }
    
    @Override
    public final CoroutineContext plus(final CoroutineContext coroutineContext) {
        return kotlin.coroutines.e.c(this, coroutineContext);
    }
}
