/*
 * Converts a raw value into an object and reports its Java type.
 */
package unnamed;

import java.lang.reflect.Type;

public interface ResponseConverter {
    Type getJavaType();

    Object convert(RawValue value);
}
