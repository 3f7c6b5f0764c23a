/*
 * Factory with one method that builds an object from a ServiceLocator2.
 */
package unnamed;

public interface Factory2 {
    Object create(ServiceLocator2 s);
}
