/*
 * Value holder for a logo image and optional alignment, hashing over both and with a string form
 * that always shows heightInDp as null.
 */
package unnamed

class LogoSettings(
    val image: LogoImage,
    val alignment: LogoAlignment?,
) : BaseLogoSettings() {

    override fun toString(): String {
        return "LogoSettings(image=$image, alignment=$alignment, heightInDp=null)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogoSettings) return false

        if (image != other.image) return false
        if (alignment !== other.alignment) return false

        return true
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + (alignment?.hashCode() ?: 0)
        // The last multiply adds no term, so the null heightInDp contributes zero.
        result = 31 * result
        return result
    }
}
