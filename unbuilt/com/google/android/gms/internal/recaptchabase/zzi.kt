/*
 * Builds a zzm client from the context, looper, settings and both listeners after checking that
 * the option is ApiOptions.
 */
package com.google.android.gms.internal.recaptchabase

import android.content.Context
import android.os.Looper
import unnamed.AbstractClientBuilder
import unnamed.ApiOptions
import unnamed.ClientSettings
import unnamed.ConnectionCallbacks
import unnamed.ConnectionFailedListener
import unnamed.GoogleApiClient

class zzi : AbstractClientBuilder() {
    override fun buildClient(
        context: Context,
        looper: Looper,
        settings: ClientSettings,
        option: Any,
        connectionCallbacks: ConnectionCallbacks,
        failedListener: ConnectionFailedListener
    ): GoogleApiClient {
        // Throws ClassCastException for a non-ApiOptions option before any client is built.
        option as ApiOptions
        return zzm(context, looper, settings, connectionCallbacks, failedListener)
    }
}
