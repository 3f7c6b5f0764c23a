/*
 * Enumerates the two button kinds, LINK and ICON.
 */
package unnamed;

public enum ButtonKind {
    LINK,
    ICON
}
