package com.sellerex.id.util

import android.util.Base64
import org.json.JSONException
import org.json.JSONObject

/** Reads the payload of JSON web tokens (the scid and game account tokens); signatures are the server's business. */
object JwtUtil {
    fun getPayload(token: String?): JSONObject? {
        val part = token?.split('.')?.getOrNull(1) ?: return null
        return try {
            JSONObject(String(Base64.decode(part, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
        } catch (e: IllegalArgumentException) {
            null
        } catch (e: JSONException) {
            null
        }
    }

    /** The token's subject ("sub"), the account it was issued for. */
    fun getSubject(token: String?): String? = getPayload(token)?.optString("sub")?.takeIf { it.isNotEmpty() }

    fun areGameAccountTokensOfSameUser(token1: String?, token2: String?): Boolean =
        getSubject(token1)?.let { it == getSubject(token2) } ?: false
}
