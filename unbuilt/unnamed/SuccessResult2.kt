/*
 * A ScreenResult that holds a screen and a push-notification flag; the secondary constructor sets
 * the flag to false.
 */
package unnamed

data class SuccessResult2(val isPushNotification: Boolean, val screen: ResolvedFragmentState) : ScreenResult {
    constructor(screen: ResolvedFragmentState) : this(false, screen)

    override fun toString(): String = "Success(isPushNotification=$isPushNotification, screen=$screen)"
}
