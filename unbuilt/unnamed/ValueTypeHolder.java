/*
 * Abstract base holding one shared companion object, created at class load.
 */
package unnamed;

public abstract class ValueTypeHolder {
    public static final ValueTypeHolderCompanion Companion = new ValueTypeHolderCompanion();
}
