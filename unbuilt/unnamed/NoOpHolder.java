/*
 * Single shared HolderBase subclass instance that adds no behaviour of its own.
 */
package unnamed;

public final class NoOpHolder extends HolderBase {
    public static final NoOpHolder INSTANCE;
    
    static {
        INSTANCE = new NoOpHolder();
    }
}
