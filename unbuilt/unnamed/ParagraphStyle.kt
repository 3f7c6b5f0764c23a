/*
 * Holds an immutable paragraph style whose Int fields carry encoded alignment, direction,
 * line-break and hyphenation values, and whose lineHeight is a packed Long text unit. The init
 * block rejects negative heights at construction time. merge combines this style with another
 * through mergeParagraphStyle. equals, hashCode and toString treat every constructor value as part
 * of the style's identity, using TextUnitSupport and the describe helpers for the packed and
 * encoded fields.
 */
package unnamed

class ParagraphStyle(val textAlign: Int, val textDirection: Int, lineHeight: Long, val textIndent: TextIndent?, val platformStyle: PlatformParagraphStyle?, val lineHeightStyle: LineHeightStyle?, val lineBreak: Int, val hyphens: Int, val textMotion: TextMotion?) : ActionResult {
    val lineHeight: Long

    init {
        // An unspecified height passes. Otherwise the value must be >= 0, and NaN also fails
        // because !(NaN >= 0) is true. For example, -1.0 reports "lineHeight can't be negative
        // (-1.0)".
        if (!TextUnitSupport.isEqual(lineHeight, TextUnitSupport.UNSPECIFIED) && !(TextUnitSupport.getValue(lineHeight) >= 0.0f)) {
            ErrorHelpers.failPrecondition("lineHeight can't be negative (" + TextUnitSupport.getValue(lineHeight) + ")")
        }
        this.lineHeight = lineHeight
    }

    fun merge(other: ParagraphStyle?): ParagraphStyle {
        // A null argument returns this same instance, not a copy.
        if (other == null) {
            return this
        }
        val textAlign = other.textAlign
        val textDirection = other.textDirection
        val lineHeight = other.lineHeight
        val textIndent = other.textIndent
        // Every field of other is passed with this as the base; how each pair is resolved is
        // decided inside mergeParagraphStyle.
        return mergeParagraphStyle(
            paragraphStyle = this,
            textAlign = textAlign,
            textDirection = textDirection,
            lineHeight = lineHeight,
            textIndent = textIndent,
            platformStyle = other.platformStyle,
            lineHeightStyle = other.lineHeightStyle,
            lineBreak = other.lineBreak,
            hyphens = other.hyphens,
            textMotion = other.textMotion
        )
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is ParagraphStyle && 
                textAlign == other.textAlign && 
                textDirection == other.textDirection && 
                TextUnitSupport.isEqual(
                    lineHeight,
                    other.lineHeight
                ) && 
                textIndent == other.textIndent && 
                platformStyle == other.platformStyle && 
                lineHeightStyle == other.lineHeightStyle && 
                lineBreak == other.lineBreak && 
                hyphens == other.hyphens && 
                textMotion == other.textMotion
    }

    override fun hashCode(): Int {
        // For an Int, hashCode() is the value itself, so the zero checks give the same result. For
        // example, textAlign=1 and textDirection=2 give 1*31+2 = 33 before lineHeight is folded
        // in.
        var hashCode = if (textAlign == 0) 0 else textAlign.hashCode()
        hashCode = hashCode * 31 + (if (textDirection == 0) 0 else textDirection.hashCode())
        hashCode = hashCode * 31 + lineHeight.hashCode()
        // Null references contribute 0 at their position.
        hashCode = hashCode * 31 + (if (textIndent != null) textIndent.hashCode() else 0)
        hashCode = hashCode * 31 + (if (platformStyle != null) platformStyle.hashCode() else 0)
        hashCode = hashCode * 31 + (if (lineHeightStyle != null) lineHeightStyle.hashCode() else 0)
        hashCode = hashCode * 31 + (if (lineBreak == 0) 0 else lineBreak.hashCode())
        hashCode = hashCode * 31 + (if (hyphens == 0) 0 else hyphens.hashCode())
        hashCode = hashCode * 31 + (if (textMotion != null) textMotion.hashCode() else 0)
        return hashCode
    }

    override fun toString(): String {
        val sname = TextAlign.describe(textAlign)
        val sdescribe = TextDirection.describe(textDirection)
        // Encoded Ints are shown through their describe helpers and objects through their own
        // toString, e.g. "ParagraphStyle(textAlign=..., textIndent=null, ...)".
        return "ParagraphStyle(textAlign=" + sname + ", textDirection=" + sdescribe + ", lineHeight=" + TextUnitSupport.describe(
            lineHeight
        ) + ", textIndent=" + textIndent + ", platformStyle=" + platformStyle + ", lineHeightStyle=" + lineHeightStyle + ", lineBreak=" + LineBreak.describe(
            lineBreak
        ) + ", hyphens=" + Hyphens.describe(
            hyphens
        ) + ", textMotion=" + textMotion + ")"
    }
}
