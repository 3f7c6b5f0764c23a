/*
 * Abstract button model: subclasses supply its icon Drawable and its ButtonAction.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class ButtonSpec {

    public abstract Drawable getIcon();

    public abstract ButtonAction getBehavior();
}
