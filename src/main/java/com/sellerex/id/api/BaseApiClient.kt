package com.sellerex.id.api

import android.provider.Settings
import com.sellerex.id.SupercellId
import com.sellerex.id.util.toMap
import java.io.IOException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject

/**
 * A client of one ID server API: each call is a form POST of its fields to "<url>/<method>", with
 * the bearer from the provider. The server answers `{"ok": true, "data": {...}}`, or
 * `{"ok": false, "error": "<type>"}`, which fails the call with [ApiError].
 */
open class BaseApiClient internal constructor(url: String, bearerProvider: BearerProvider) {

    var url: String = url
        private set

    internal var bearerProvider: BearerProvider = bearerProvider
        private set

    internal fun updateInternal(url: String, bearerProvider: BearerProvider) {
        this.url = url
        this.bearerProvider = bearerProvider
    }

    /**
     * A non-null `bearer` replaces the provider's one for this call; an empty one sends no
     * Authorization header.
     */
    fun post(method: String, fields: Map<String, String> = emptyMap(), bearer: String? = null): Deferred<Map<String, Any?>> {
        val endpoint = "$url/$method"
        val bearerPromise = bearer?.let { CompletableDeferred<String?>(it) } ?: bearerProvider.bearer
        return GlobalScope.async(Dispatchers.IO) {
            val token = bearerPromise.await()
            val form = FormBody.Builder().apply { fields.forEach { (name, value) -> add(name, value) } }.build()
            val request = Request.Builder().url(endpoint).post(form).apply {
                if (!token.isNullOrEmpty()) header("Authorization", "Bearer $token")
            }.build()
            val response = try {
                client.newCall(request).execute()
            } catch (e: IOException) {
                throw WithEndpointException(endpoint, e)
            }
            response.use {
                if (it.code == 401) throw UnauthorizedTokenException(token.orEmpty())
                val json = try {
                    JSONObject(it.body!!.string())
                } catch (e: JSONException) {
                    throw WithEndpointException(endpoint, e)
                }
                if (!json.optBoolean("ok")) throw ApiError(json.optString("error", "generic"))
                json.optJSONObject("data")?.toMap() ?: emptyMap()
            }
        }
    }

    companion object {
        private val client: OkHttpClient by lazy { ClientFactory() }

        /** The device's Android id, null before setup. */
        val androidId: String?
            get() = SupercellId.weakContext?.get()?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) }
    }
}
