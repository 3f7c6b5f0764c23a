/*
 * Exposes ContextReceiver.DEFAULT as the shared constant DEFAULT_ORIENTATION.
 */
package unnamed;

public abstract class Defaults2 {
    public static final ContextReceiver DEFAULT_ORIENTATION = ContextReceiver.DEFAULT;
}
