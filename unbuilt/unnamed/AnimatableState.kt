/*
 * Keeps an animated value in an AnimationRunState and sends snapping and animating through one
 * AnimationMutex, so both run as mutate blocks instead of touching the state directly. The
 * companion functions take the instance as self. animateTo builds a TargetAnimation from the
 * current value and velocity. clampTo limits a target one vector dimension at a time.
 * finishAnimation resets the velocity, the frame time and the running flag. The default bound
 * vectors are picked from the dimension of the state's velocity vector.
 */
package unnamed

/**
 * Holds a value driven by an [AnimationRunState]. New targets are clamped to
 * [lowerBound] and [upperBound] unless those are the default bound vectors.
 *
 * @param initialValue The initial value of this [AnimatableState]
 * @param [spec] Converts values to and from their vector form.
 * @param [visibilityThreshold] Optional threshold passed to the default spring spec.
 */
class AnimatableState<T, V : MotionVector>(
    initialValue: T,
    @JvmField val spec: TransitionScope<T, V>,
    @JvmField val visibilityThreshold: T? = null,
) {
    /**
     * Reads through to the run state, so it shows whatever the active block last wrote there.
     */
    val value: T
        get() = animationState.valueState.value

    @JvmField val animationState = AnimationRunState(spec, initialValue)

    @JvmField val isRunning = androidx.compose.runtime.d.h(false)

    @JvmField val targetValueState = androidx.compose.runtime.d.h(initialValue)

    @JvmField val mutatorMutex = AnimationMutex()

    init {
        SpringMotionSpec(visibilityThreshold)
    }

    /**
     * Chosen by the runtime type of the velocity vector; any vector that is not 1D, 2D or 3D gets
     * the 4D bound, and upperBoundVector is picked the same way.
     */
    @JvmField val lowerBoundVector = run {
        val velocity = animationState.velocityVector
        when (velocity) {
            is MotionVector1D -> FieldStyle.defaultLowerBound1D
            is MotionVector2D -> FieldStyle.defaultLowerBound2D
            is MotionVector3D -> FieldStyle.defaultLowerBound3D
            else -> FieldStyle.defaultLowerBound4D
        }
    }

    @JvmField val upperBoundVector = run {
        val velocity = animationState.velocityVector
        when (velocity) {
            is MotionVector1D -> FieldStyle.defaultUpperBound1D
            is MotionVector2D -> FieldStyle.defaultUpperBound2D
            is MotionVector3D -> FieldStyle.defaultUpperBound3D
            else -> FieldStyle.defaultUpperBound4D
        }
    }

    @JvmField val lowerBound = lowerBoundVector

    @JvmField val upperBound = upperBoundVector

    /**
     * Hands the target to SnapToBlock inside mutatorMutex.mutate, the same entry point that
     * animateTo uses.
     */
    suspend fun snapTo(targetValue: T) {
        mutatorMutex.mutate(SnapToBlock(this, targetValue))
    }

    companion object {
        @JvmStatic
        fun <S, T : MotionVector> clampTo(
            self: AnimatableState<S, T>,
            targetValue: S,
        ): S {
            val converter = self.spec
            val upper = self.upperBound
            val lower = self.lowerBound

            if (lower == self.lowerBoundVector && upper == self.upperBoundVector) {
                return targetValue
            }

            val requestedTarget =
                converter.toVector.invoke(targetValue)
            var targetModified = false

            // Each dimension outside its range is clamped on its own. For example, with bounds 0
            // and 1 the vector [1.5, 0.5] becomes [1.0, 0.5], and only then is it converted back
            // to T.
            for (dim in 0 until requestedTarget.size()) {
                if (requestedTarget.get(dim) < lower.get(dim) ||
                    requestedTarget.get(dim) > upper.get(dim)
                ) {
                    val valueToSet =
                        MathUtils.clamp(
                            requestedTarget.get(dim),
                            lower.get(dim),
                            upper.get(dim),
                        )
                    requestedTarget.set(valueToSet, dim)
                    targetModified = true
                }
            }

            // When no dimension needed clamping, the caller's own object is returned without a
            // round trip through the converter.
            return if (targetModified) {
                converter.fromVector.invoke(requestedTarget)
            } else {
                targetValue
            }
        }

        @JvmStatic
        suspend fun <S, T : MotionVector> animateTo(
            self: AnimatableState<S, T>,
            targetValue: S,
            animationSpec: MotionSpec<S>,
            function: ((AnimatableState<S, T>) -> Unit)? = null,
        ): Any? {
            // The velocity is converted to T and then back to a vector because TargetAnimation
            // takes the initial velocity in vector form.
            val initialVelocity = self.spec.fromVector.invoke(
                self.animationState.velocityVector,
            )
            val currentValue = self.value
            val converter = self.spec
            val animation =
                TargetAnimation(
                    animationSpec,
                    converter,
                    currentValue,
                    targetValue,
                    converter.toVector.invoke(initialVelocity),
                )
            // The last frame time is read before entering the mutex and passed to the block
            // together with the optional function.
            val startTime = self.animationState.lastFrameTimeNanos
            return self.mutatorMutex.mutate(
                AnimateToBlock(self, initialVelocity, animation, startTime, function),
            )
        }

        @JvmStatic
        fun <S, T : MotionVector> finishAnimation(
            self: AnimatableState<S, T>,
        ) {
            // Called once a run is over. All three writes go to shared state that readers of value
            // and the next animateTo see, because animateTo reads both velocityVector and
            // lastFrameTimeNanos.
            val state = self.animationState
            state.velocityVector.reset()
            state.lastFrameTimeNanos = Long.MIN_VALUE
            self.isRunning.value = false
        }
    }
}
