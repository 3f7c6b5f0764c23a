/*
 * Single-method interface that maps one untyped object to another.
 */
package unnamed;

public interface Transformer {
    Object apply(Object input);
}
