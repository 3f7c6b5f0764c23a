package com.sellerex.id.api

import com.sellerex.id.model.AccountId
import com.sellerex.id.scid_plugin.then
import kotlinx.coroutines.Deferred

/** Profiles of the accounts other games on this device have shared, looked up by their scid tokens. */
internal class AccountApiClient(url: String) : BaseApiClient(url, BearerProvider.NoBearer) {

    fun getSharedProfiles(accountTokens: List<String>): Deferred<Map<String, Any?>> =
        post("profiles.shared.get", mapOf("tokens" to accountTokens.joinToString(",")))

    fun update(url: String) = updateInternal(url, BearerProvider.NoBearer)

    companion object {
        /** Maps the answer's "profiles" to shared profiles. */
        fun sharedProfiles(json: Map<String, Any?>): List<SharedProfile> = json.objects("profiles").map {
            SharedProfile(AccountId(it.string("scid")!!), it.string("name"), it.string("email"), it.image(), it.systems())
        }
    }
}
