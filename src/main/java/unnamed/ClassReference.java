/*
 * Wraps a single Class object, fixed once the constructor sets it.
 */
package unnamed;

public final class ClassReference {

    public final Class clazz;

    public ClassReference(final Class clazz) {
        this.clazz = clazz;
    }
}
