/*
 * Base for HTTP body converter factories. Subclasses must supply a response converter, while
 * request conversion is optional.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public abstract class ConverterFactory {

    public BodyConverter requestBodyConverter(Type type, Annotation[] methodAnnotations, Annotation[] parameterAnnotations, HttpServiceClient retrofit) {
        // The default offers no request converter and returns null; subclasses override this to
        // provide one.
        return null;
    }

    public abstract BodyConverter responseBodyConverter(Type type, Annotation[] annotations, HttpServiceClient retrofit);
}
