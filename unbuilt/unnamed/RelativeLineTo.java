/*
 * Immutable path command holding a relative line offset (dx, dy). It passes 3 to PathCommand and
 * compares by value.
 */
package unnamed;

public final class RelativeLineTo extends PathCommand {
    public final float dx;
    public final float dy;

    public RelativeLineTo(final float dx, final float dy) {
        super(3);
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RelativeLineTo)) {
            return false;
        }
        final RelativeLineTo relativeLineTo = (RelativeLineTo)other;
        // Float.compare treats NaN as equal to NaN and tells 0.0f from -0.0f, unlike ==.
        return Float.compare(this.dx, relativeLineTo.dx) == 0 && Float.compare(this.dy, relativeLineTo.dy) == 0;
    }

    @Override
    public final int hashCode() {
        // Computed as hash(dx) * 31 + hash(dy), which stays consistent with the Float.compare
        // equality.
        return Float.hashCode(this.dy) + Float.hashCode(this.dx) * 31;
    }

    @Override
    public final String toString() {
        return SchemeUtils.appendField(new StringBuilder("RelativeLineTo(dx=").append(this.dx).append(", dy="), this.dy, ')');
    }
}
