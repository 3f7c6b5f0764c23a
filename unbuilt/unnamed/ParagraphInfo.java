/*
 * Holds one paragraph's place in multi-paragraph text: its character range, line range and
 * vertical span. Its methods turn offsets, spans and bounds between the whole text's coordinates
 * and the paragraph's own, by shifting by startIndex or top.
 */
package unnamed;

public final class ParagraphInfo {
    public final float bottom;
    public final int endIndex;
    public final int endLineIndex;
    public final TextParagraph paragraph;
    public final int startIndex;
    public final int startLineIndex;
    public final float top;

    public ParagraphInfo(TextParagraph textParagraph, int i, int i2, int i3, int i4, float f, float f2) {
        this.paragraph = textParagraph;
        this.startIndex = i;
        this.endIndex = i2;
        this.startLineIndex = i3;
        this.endLineIndex = i4;
        this.top = f;
        this.bottom = f2;
    }

    // Moves the bounds down by this paragraph's top.
    public final Bounds a(Bounds bounds) {
        float f = 0;
        // The offset packs x (here 0) as raw float bits in the high 32 bits and top in the low 32;
        // the mask stops sign-extended bits of top from overwriting the high half.
        return bounds.translate((Float.floatToRawIntBits(this.top) & 4294967295L) | ((long) Float.floatToRawIntBits(f) << 32));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ParagraphInfo(paragraph=");
        sb.append(this.paragraph);
        sb.append(", startIndex=");
        sb.append(this.startIndex);
        sb.append(", endIndex=");
        sb.append(this.endIndex);
        sb.append(", startLineIndex=");
        sb.append(this.startLineIndex);
        sb.append(", endLineIndex=");
        sb.append(this.endLineIndex);
        sb.append(", top=");
        sb.append(this.top);
        sb.append(", bottom=");
        return SchemeUtils.finish(sb, this.bottom, ')');
    }

    // Shifts both packed ends of the span by startIndex; the zero span stays as it is when asked to.
    public final long b(long j, boolean z) {
        if (z) {
            long j2 = TextSpan.ZERO;
            if (TextSpan.equal(j, j2)) {
                return j2;
            }
        }
        int i = TextSpan.MARKER;
        int i2 = this.startIndex;
        // The span keeps its start in the high 32 bits and its end in the low 32. Example: span
        // (2, 5) with startIndex 10 becomes (12, 15).
        return SpanFactory.pack(((int) (j >> 32)) + i2, ((int) (j & 4294967295L)) + i2);
    }

    // Moves the bounds up by this paragraph's top.
    public final Bounds c(Bounds bounds) {
        float f = 0;
        float f2 = -this.top;
        return bounds.translate((Float.floatToRawIntBits(f2) & 4294967295L) | ((long) Float.floatToRawIntBits(f) << 32));
    }

    /**
     * Clamps a whole-text offset into this paragraph's range, then makes it local. Example:
     * startIndex 10, endIndex 20: 25 gives 10, 3 gives 0, 14 gives 4.
     */
    public final int d(int i) {
        return MathUtil.clamp(i, this.startIndex, this.endIndex) - this.startIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParagraphInfo)) {
            return false;
        }
        ParagraphInfo paragraphInfo = (ParagraphInfo) obj;
        // The paragraph is compared by identity. Float.compare treats NaN as equal to itself and
        // keeps 0.0 and -0.0 apart.
        return this.paragraph == paragraphInfo.paragraph && this.startIndex == paragraphInfo.startIndex && this.endIndex == paragraphInfo.endIndex && this.startLineIndex == paragraphInfo.startLineIndex && this.endLineIndex == paragraphInfo.endLineIndex && Float.compare(this.top, paragraphInfo.top) == 0 && Float.compare(this.bottom, paragraphInfo.bottom) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.bottom) + StringUtils2.hashFloat(StringUtils2.hashInt(this.endLineIndex, StringUtils2.hashInt(this.startLineIndex, StringUtils2.hashInt(this.endIndex, StringUtils2.hashInt(this.startIndex, this.paragraph.hashCode() * 31, 31), 31), 31), 31), this.top, 31);
    }
}
