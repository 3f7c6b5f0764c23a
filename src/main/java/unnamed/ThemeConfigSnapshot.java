/*
 * Immutable snapshot of a tint list, a Configuration and a theme, where the theme is kept only as
 * its hash code rather than as the object itself.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;

public final class ThemeConfigSnapshot {

    public final ColorStateList tint;
    public final Configuration configuration;
    public final int themeHash;

    public ThemeConfigSnapshot(ColorStateList tint, Configuration configuration, Resources.Theme theme) {
        this.tint = tint;
        this.configuration = configuration;
        // A null theme is recorded as 0, so it cannot be told apart from a theme whose hash code
        // is 0.
        int hash = theme == null ? 0 : theme.hashCode();
        this.themeHash = hash;
    }
}
