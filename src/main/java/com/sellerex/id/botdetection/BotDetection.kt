package com.sellerex.id.botdetection

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/**
 * Bot checks before login and registration. The check's client (reCAPTCHA) is not part of this
 * build, so no site key is configured and every check resolves at once without a token; the
 * server then decides on the request alone.
 */
class BotDetection {
    val siteKey: String? = null

    fun execute(type: BotDetectionEventType): Deferred<String?> = CompletableDeferred(null as String?)
}
