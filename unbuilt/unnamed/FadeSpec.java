package unnamed;

/**
 * Value type pairing a transition spec with a fixed alpha of zero, so equality and hashing depend
 * on the spec alone.
 */
public final class FadeSpec {

    public final ImageTransitionSpec animationSpec;

    public FadeSpec(ImageTransitionSpec imageTransitionSpec) {
        this.animationSpec = imageTransitionSpec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof FadeSpec)) {
                return false;
            }
            FadeSpec fadeSpec = (FadeSpec) obj;
            // The alpha term compares two constants, so equality comes down to the animationSpec
            // comparison.
            if (Float.compare(0.0f, 0.0f) == 0 && this.animationSpec.equals(fadeSpec.animationSpec)) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Alpha is fixed, so its hash term adds the same constant to every instance.
        return this.animationSpec.hashCode() + Float.hashCode(0.0f) * 31;
    }

    @Override
    public final String toString() {
        return "Fade(alpha=0.0, animationSpec=" + this.animationSpec + ")";
    }
}
