/*
 * Chooses how a request gets its bearer value. The value is exposed as a Deferred, so a caller can
 * wait on it the same way whether it is ready at once, fetched, absent or refused. The companion
 * factories pick one of four variants from a token and the allowNoBearer flag. The API clients
 * below pass the result to their base class when they are built and again on update.
 */
package com.sellerex.id.api

import com.sellerex.id.SupercellId
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

internal interface BearerProvider {
    /**
     * The getters below build a new Deferred on every read, and SessionToken asks the security API
     * again each time, so nothing is cached here.
     */
    val bearer: Deferred<String?>

    object FailAlways : BearerProvider {
        override val bearer: Deferred<String?>
            get() {
                val deferred = CompletableDeferred<String?>()
                deferred.completeExceptionally(IllegalArgumentException("Request not allowed without bearer"))
                return deferred
            }
    }

    object NoBearer : BearerProvider {
        override val bearer: Deferred<String?>
            get() = CompletableDeferred(null as String?)
    }

    data class GameAccountToken(
        val gameAccountToken: String
    ) : BearerProvider {
        override val bearer: Deferred<String?>
            get() = CompletableDeferred(gameAccountToken)
    }

    data class SessionToken(
        val scidToken: String
    ) : BearerProvider {
        override val bearer: Deferred<String?>
            get() = SupercellId.sharedServices.securityApi.getSessionToken(scidToken)
    }

    companion object {
        fun gameAccountToken(
            gameAccountToken: String?,
            allowNoBearer: Boolean = false
        ): BearerProvider =
            when {
                // Example: (null, true) or ("", true) gives NoBearer, ("abc", either flag) gives
                // GameAccountToken("abc"), and (null, false) or ("", false) gives FailAlways,
                // whose Deferred fails with IllegalArgumentException.
                allowNoBearer || (gameAccountToken != null && gameAccountToken.isNotEmpty()) ->
                    if (gameAccountToken == null || gameAccountToken.isEmpty())
                        NoBearer
                    else
                        GameAccountToken(gameAccountToken)
                else -> FailAlways
            }

        fun sessionToken(scidToken: String?, allowNoBearer: Boolean = false): BearerProvider =
            when {
                allowNoBearer || (scidToken != null && scidToken.isNotEmpty()) ->
                    if (scidToken == null || scidToken.isEmpty())
                        NoBearer
                    else
                        SessionToken(scidToken)
                else -> FailAlways
            }
    }
}
