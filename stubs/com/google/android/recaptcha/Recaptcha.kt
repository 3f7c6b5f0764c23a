// Stand-in for the reCAPTCHA Enterprise Android SDK (outside code, served by no registry): the
// members RecaptchaPlugin calls. No reCAPTCHA service is reachable: a client is made locally for
// its site key, and every execute fails, so no token is ever answered.
package com.google.android.recaptcha

import android.app.Application

object Recaptcha {
    suspend fun getClient(application: Application, siteKey: String, timeout: Long = 10000L): Result<RecaptchaClient> =
        Result.success(UnreachableClient(siteKey))

    suspend fun fetchClient(application: Application, siteKey: String): RecaptchaClient = UnreachableClient(siteKey)
}

interface RecaptchaClient {
    suspend fun execute(action: RecaptchaAction, timeout: Long = 10000L): Result<String>
}

class RecaptchaAction private constructor(val action: String) {
    companion object {
        @JvmField val LOGIN = RecaptchaAction("login")
        @JvmField val SIGNUP = RecaptchaAction("signup")

        @JvmStatic fun custom(customAction: String) = RecaptchaAction(customAction)
    }
}

private class UnreachableClient(private val siteKey: String) : RecaptchaClient {
    override suspend fun execute(action: RecaptchaAction, timeout: Long): Result<String> =
        Result.failure(IllegalStateException("No reCAPTCHA service for site key $siteKey: action ${action.action} not executed"))
}
