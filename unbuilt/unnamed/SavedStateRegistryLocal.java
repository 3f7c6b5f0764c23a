/*
 * Resolves the saved-state registry composition local once, at class load. It reads the local
 * reflectively from Compose UI and falls back to a locally built key when that is unavailable.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public abstract class SavedStateRegistryLocal  {
    public static final androidx.compose.runtime.e localSavedStateRegistry;

    static {
        Object result;
        try {
            Object local;
            label50: {
                ClassLoader classLoader = SavedStateOwner.class.getClassLoader();
                Method getter = classLoader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt").getMethod("getLocalSavedStateRegistryOwner");
                Annotation[] annotations = getter.getAnnotations();
                int count = annotations.length;

                // A marked getter is not used
                for(int i = 0; i < count; ++i) {
                    Annotation annotation = annotations[i];
                    if (annotation instanceof CompatMarker) {
                        local = null;
                        break label50;
                    }
                }

                // A null receiver suits a static getter; a non-static one would throw and land in
                // the catch.
                Object value = getter.invoke(null);
                if (value instanceof androidx.compose.runtime.e) {
                    local = (androidx.compose.runtime.e)value;
                } else {
                    local = null;
                }
            }

            result = local;
        } catch (Throwable error) {
            // Any failure, such as a missing class or method, is wrapped here and later treated as
            // null.
            result = new Failure(error);
        }

        androidx.compose.runtime.e registryLocal = (androidx.compose.runtime.e)(result instanceof Failure ? null : result);
        // Null here covers a marked getter, an unexpected return type, or a failure; the fallback
        // wraps a StateFactory built with 4.
        if (registryLocal == null) {
            StateFactory factory = new StateFactory(4);
            registryLocal = new CoroutineContextKey(factory);
        }

        localSavedStateRegistry = registryLocal;
    }
}
