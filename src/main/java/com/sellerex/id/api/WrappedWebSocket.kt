/*
 * Wraps an OkHttp web socket whose connection starts only after an optional bearer token resolves.
 * Every socket event is passed on to a Listener, with the wrapper in place of the raw socket.
 * Construction starts the chain in which the token deferred feeds ConnectAction, which opens the
 * socket with this object as the OkHttp listener. Errors in that chain reach the listener's
 * onFailure with a null response. close attaches a CloseAction to the same deferred, so it is tied
 * to the socket that the connect step returns.
 */
package com.sellerex.id.api

import com.sellerex.id.scid_plugin.failUi
import com.sellerex.id.scid_plugin.successUi
import com.sellerex.id.scid_plugin.thenUi

import kotlinx.coroutines.CompletableDeferred

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import okio.ByteString

internal class WrappedWebSocket(url: String, gameAccountToken: String, tokenProvider: BearerProvider?, val listener: Listener) : WebSocketListener() {

    // Connects once the bearer token is resolved; without a provider it connects without an account token.
    private val socketDeferred =
        (tokenProvider?.bearer ?: CompletableDeferred(null as String?))
            .thenUi(ConnectAction(gameAccountToken, url, this))
            .failUi { listener.onFailure(this, it, null) }

    companion object {
        /**
         * Created lazily through ClientFactory and held in the companion, so all wrappers share
         * one client.
         */
        internal val client by lazy(ClientFactory)
    }

    interface Listener {
        fun onClosed(socket: WrappedWebSocket, code: Int, reason: String)
        fun onClosing(socket: WrappedWebSocket, code: Int, reason: String)
        fun onFailure(socket: WrappedWebSocket, t: Throwable, response: Response?)
        fun onMessage(socket: WrappedWebSocket, text: String)
        fun onMessage(socket: WrappedWebSocket, bytes: ByteString)
        fun onOpen(socket: WrappedWebSocket, response: Response)
    }

    /**
     * The close is queued on the connect result, so it acts only on a socket that ConnectAction
     * actually produced.
     */
    fun close(code: Int, reason: String?) {
        socketDeferred.successUi(CloseAction(code, reason))
    }

    /**
     * Each OkHttp callback replaces the raw WebSocket with this wrapper, so listeners identify
     * connections by the wrapper.
     */
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        listener.onClosed(this, code, reason)
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        listener.onClosing(this, code, reason)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        listener.onFailure(this, t, response)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        listener.onMessage(this, text)
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        listener.onOpen(this, response)
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        listener.onMessage(this, bytes)
    }
}
