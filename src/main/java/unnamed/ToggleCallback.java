/*
 * Abstract callback that receives a single boolean value through onToggle.
 */
package unnamed;

public abstract class ToggleCallback {
    public abstract void onToggle(boolean value);
}
