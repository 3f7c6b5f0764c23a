/*
 * Builds a spring transition toward an optional target, converting the target through the scope's
 * toVector or passing null when there is none. Scale is fixed at 1 and duration defaults to 1500.
 * equals compares target, scale and duration. hashCode mixes the same three fields, so equal specs
 * hash alike.
 */
package unnamed

class ImageTransitionSpec constructor(
    val target: Any?,
    val duration: Float
) : TransitionFactory {

    val scale: Float = 1.0f

    constructor(target: Any?) : this(target, 1500f)

    override fun createTransitionSpec(scope: TransitionScope): FiniteTransition {
        val target = target

        val targetPaint = if (target == null) null else scope.toVector(target)

        val scale = SpringTransition(scale, duration, targetPaint)

        return scale
    }

    override fun equals(other: Any?): Boolean {
        return other is ImageTransitionSpec &&
                other.scale == scale &&
                other.duration == duration &&
                other.target == target
    }

    override fun hashCode(): Int {
        var result = target?.hashCode() ?: 0
        result = 31 * result + scale.hashCode()
        result = 31 * result + duration.hashCode()
        return result
    }
}
