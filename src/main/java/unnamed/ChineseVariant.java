/*
 * Two Chinese script variants: simplified and traditional characters.
 */
package unnamed;

public enum ChineseVariant {
    SIMPLIFIED_CHINESE,
    TRADITIONAL_CHINESE;

    private ChineseVariant() {
    }
}
