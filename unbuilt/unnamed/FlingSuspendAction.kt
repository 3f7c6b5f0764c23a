package unnamed

/**
 * Passes the offset packed from [velocityX] and [velocityY] to the scroll logic of [owner].
 */
class FlingSuspendActionImpl(
    val owner: GestureNode,
    val velocityX: Float,
    val velocityY: Float,
) : suspend (LaunchScope) -> Unit {
    override suspend fun invoke(scope: LaunchScope) {
        // X's float bits fill the high 32 bits and Y's the low 32. The mask stops a negative Y's
        // sign extension from overwriting X.
        androidx.compose.foundation.gestures.a_2.a(
            owner.scrollLogic,
            (velocityX.toRawBits().toLong() shl Int.SIZE_BITS) or
                (velocityY.toRawBits().toLong() and 0xFFFFFFFFL),
        )
    }
}
