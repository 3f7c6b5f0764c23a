/*
 * Opens a game account's web socket by packing client details into a ClientToken message and
 * carrying it in the connect URL. The message holds the version, SDK version, platform, optional
 * Android id, app token, optional account token and locale language. It is serialized and encoded
 * as URL-safe Base64 without line wrapping. The encoded token is then added to the URL as a query
 * parameter, and the socket is opened on the shared client with the wrapper as its listener.
 */
package com.sellerex.id.api

import android.net.Uri
import android.util.Base64

import com.sellerex.id.SupercellId
import com.sellerex.websocket.proxy.protocol.ClientToken

import okhttp3.Request
import okhttp3.WebSocket

import com.sellerex.websocket.proxy.protocol.Platform

import io.sentry.android.core.SentryLogcatAdapter

import ueeppfy.Y

internal class ConnectAction(private val appToken: String, private val url: String, private val socket: WrappedWebSocket) : (String?) -> WebSocket {

    override fun invoke(accountToken: String?): WebSocket {
        val builder = ClientToken.newBuilder()
            .setVersion(1)
            .setSdkVersion(5072)
            .setPlatform(Platform.PLATFORM_ANDROID)

        // The Android id is set only when BaseApiClient has one, so the token may omit it.
        BaseApiClient.androidId?.let {
            builder.setAndroidId(it)
        }

        builder.setAppToken(appToken)

        accountToken?.let {
            builder.setAccountToken(it)
        }

        // URL_SAFE plus NO_WRAP keeps the encoded token on one line without '+' or '/' characters.
        val clientToken =
                Base64.encodeToString(
                    builder.setLanguage(SupercellId.sharedServices.configuration.locale.getAcceptLanguage())
                        .build().toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP
                )
        val wsUrl = Uri.parse(url).buildUpon().appendQueryParameter(Y.a(4017), clientToken).build().toString()

        val request = try {
            // OkHttp rejects a malformed URL here, so the error is logged and then rethrown to the
            // caller.
            Request.Builder().url(wsUrl).build()
        } catch (e: Exception) {
            SentryLogcatAdapter.e(Y.a(4019), Y.a(4020), e)
            throw e
        }

        return WrappedWebSocket.client.newWebSocket(request, socket)
    }
}
