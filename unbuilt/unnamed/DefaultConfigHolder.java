/*
 * Single shared instance of a StoreFactory subclass that adds no members.
 */
package unnamed;

public final class DefaultConfigHolder extends StoreFactory {
    public static final DefaultConfigHolder instance = new DefaultConfigHolder();
}
