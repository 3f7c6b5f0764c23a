/*
 * Style span holding one int style; it passes 0 to its superclass.
 */
package unnamed;

public final class FontSpan extends StyleSpanBase {
    public final int style;

    public FontSpan(int i) {
        super(0);
        this.style = i;
    }
}
