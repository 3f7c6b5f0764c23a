/*
 * Turns a consent decision into starting or stopping AirBridge tracking, and reports false instead
 * of throwing when that fails.
 */
package com.usercentrics.sdk.mediation.sdk

import co.ab180.airbridge.Airbridge
import com.usercentrics.sdk.log.UsercentricsLogger
import com.usercentrics.sdk.mediation.MediationSDK
import com.usercentrics.sdk.models.common.UsercentricsVariant

class AirBridgeMediationSDK(override val logger: UsercentricsLogger) : MediationSDK("AirBridge", logger) {
    override val name = "AirBridge"

    override fun apply(consent: Boolean, variant: UsercentricsVariant): Boolean {
        return try {
            // Probes for the AirBridge class first; if the library is absent this throws, and the
            // catch turns that into a logged false result.
            Class.forName("co.ab180.airbridge.Airbridge")

            if (consent) {
                Airbridge.startTracking()
            } else {
                Airbridge.stopTracking()
            }

            true
        } catch (exception: Exception) {
            logException(exception)
            false
        }
    }
}
