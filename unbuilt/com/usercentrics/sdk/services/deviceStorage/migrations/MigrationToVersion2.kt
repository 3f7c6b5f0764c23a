/*
 * Runs one storage migration step chosen by classId against two key-value stores reached through
 * storageHolder. Steps 1 and 2 each drop one stale key, and step 3 re-keys the saved settings and
 * TCF data by the settings id. Any unlisted id resets the advertiser consent mode flag, and 0 does
 * nothing.
 */
package com.usercentrics.sdk.services.deviceStorage.migrations

import com.usercentrics.sdk.core.json.json
import com.usercentrics.sdk.services.deviceStorage.SharedPreferencesKeyValueStorage
import com.usercentrics.sdk.services.deviceStorage.models.StorageTCF
import io.sentry.RequestDetails
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

class MigrationToVersion2(storage: RequestDetails, appMigrationVersion: Int, val classId: Int) :
    Migration(storage, appMigrationVersion) {

    override fun migrate() {
        when (classId) {
            0 -> {
                // nothing to migrate
            }
            1 -> {
                with(storageHolder.headers as SharedPreferencesKeyValueStorage) {
                    deleteKey("cache")
                }
            }
            2 -> {
                with(storageHolder.headers as SharedPreferencesKeyValueStorage) {
                    deleteKey("locationTimeStamp")
                }
            }
            3 -> {
                val sharedPrefsHeaders = (storageHolder.headers as SharedPreferencesKeyValueStorage)

                // A missing or blank settings value leaves cacheIdParsed null, and so does
                // settings JSON without a non-blank id.
                val settingsJson: String? = sharedPrefsHeaders.getString("settings", null)
                val cacheIdParsed = settingsJson?.takeIf { it.isNotBlank() }?.let { settings ->
                    json.decodeFromString<JsonObject>(settings)["id"]?.jsonPrimitive?.content?.takeIf { it.isNotBlank() }
                }

                // Example: settings {"id":"abc"} is copied to settings-abc before the old settings
                // key is removed, so the value is stored under the new key before the old one
                // goes.
                settingsJson?.let { settings ->
                    cacheIdParsed?.let { cacheId ->
                        sharedPrefsHeaders.put("settings-$cacheId", settings)
                        sharedPrefsHeaders.deleteKey("settings")
                    }
                }

                // TCF data is only moved when the settings could be keyed by their id
                if (cacheIdParsed != null) {
                    sharedPrefsHeaders.getString("tcf", null)
                        ?.takeIf { it.isNotBlank() }
                        ?.let { tcfJson ->
                            val tcf = json.decodeFromString<StorageTCF>(tcfJson)
                            // The additional consent string is read from the other store,
                            // defaulting to empty, and replaces whatever the old TCF entry held.
                            // The tcString and vendorsDisclosedMap are kept.
                            val iabtcfAdditionalConsent =
                                (storageHolder.url as SharedPreferencesKeyValueStorage).getString("IABTCF_AddtlConsent", "")
                            val storageTCF = StorageTCF(tcf.tcString, iabtcfAdditionalConsent, tcf.vendorsDisclosedMap)
                            sharedPrefsHeaders.put("tcf-$cacheIdParsed", json.encodeToString<StorageTCF>(storageTCF))
                            // actual_tcf records which id's TCF entry is current, for example abc
                            // for tcf-abc.
                            sharedPrefsHeaders.put("actual_tcf", cacheIdParsed)
                            sharedPrefsHeaders.deleteKey("tcf")
                        }
                }
            }

            else -> {
                (storageHolder.url as SharedPreferencesKeyValueStorage)
                    .let {
                        // Deleting first clears any existing entry before the new value is put
                        // under this key.
                        it.deleteKey("IABTCF_EnableAdvertiserConsentMode")
                        it.put(1, "IABTCF_EnableAdvertiserConsentMode")
                    }
            }
        }
    }
}
