/*
 * A single shared instance of the EmptyMarkerAnnotationType annotation, which has no elements, so
 * any two instances are interchangeable.
 */
package unnamed;

public final class EmptyMarkerAnnotation implements EmptyMarkerAnnotationType {
    public static final EmptyMarkerAnnotation INSTANCE;

    static {
        EmptyMarkerAnnotation emptyMarkerAnnotation = new EmptyMarkerAnnotation();
        INSTANCE = emptyMarkerAnnotation;
    }

    public final Class annotationType() {
        return EmptyMarkerAnnotationType.class;
    }

    /**
     * Any EmptyMarkerAnnotationType instance counts as equal, and the fixed hash of 0 agrees with
     * that, since there are no element values to compare.
     */
    public final boolean equals(Object obj) {
        return obj instanceof EmptyMarkerAnnotationType;
    }

    public final int hashCode() {
        return 0;
    }

    /**
     * Yields "@", then the interface's fully qualified name, then "()".
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("@");
        sb.append(EmptyMarkerAnnotationType.class.getName());
        sb.append("()");
        return sb.toString();
    }
}
