/*
 * Immutable value holding five button styles, with equality, hashing and text form derived from
 * all five fields.
 */
package unnamed;

public final class UCButtonTheme {
    public static final UCButtonThemeCompanion Companion = new UCButtonThemeCompanion();
    public final ButtonStyle acceptAll;
    public final ButtonStyle denyAll;
    public final ButtonStyle manage;
    public final ButtonStyle save;
    public final ButtonStyle e;

    public UCButtonTheme(ButtonStyle acceptAll, ButtonStyle denyAll, ButtonStyle manage, ButtonStyle save, ButtonStyle e) {
        this.acceptAll = acceptAll;
        this.denyAll = denyAll;
        this.manage = manage;
        this.save = save;
        this.e = e;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UCButtonTheme) {
                UCButtonTheme uCButtonTheme = (UCButtonTheme) other;
                // Each field is compared with its own equals, so a null style throws
                // NullPointerException here.
                if (this.acceptAll.equals(uCButtonTheme.acceptAll) && this.denyAll.equals(uCButtonTheme.denyAll) && this.manage.equals(uCButtonTheme.manage) && this.save.equals(uCButtonTheme.save) && this.e.equals(uCButtonTheme.e)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.acceptAll.hashCode() * 31;
        // Folds the five hashes with multiplier 31 in declaration order, using the same fields as
        // equals, so equal themes hash alike.
        return this.e.hashCode() + ((this.save.hashCode() + ((this.manage.hashCode() + ((this.denyAll.hashCode() + hashCode) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "UCButtonTheme(acceptAll=" + this.acceptAll + ", denyAll=" + this.denyAll + ", manage=" + this.manage + ", save=" + this.save + "" + this.e + ")";
    }
}
