/*
 * Keeps one wrapped WebSocket connection open while online is true, and passes binary server
 * notifications to the shared notification queue. Setting online connects or disconnects. When the
 * current socket closes or fails, scheduleReconnect waits a growing, jittered delay and then
 * reconnect rebuilds the socket. onOpen cancels that wait and arms a timer that resets the delay
 * after ten seconds of uptime. The online setter, connect, disconnect, update, the timers and the
 * close, failure and open callbacks all change state under the instance monitor. update swaps the
 * url or tokens and rebuilds the connection only when the identity changes.
 */
package com.sellerex.id.api

import androidx.core.math.MathUtils
import com.sellerex.id.SupercellId
import com.sellerex.id.util.JwtUtil
import com.sellerex.websocket.proxy.protocol.ServerMessage
import com.sellerex.websocket.proxy.protocol.ServerMessage.DataCase
import io.sentry.android.core.SentryLogcatAdapter
import java.util.Timer
import java.util.TimerTask
import okhttp3.Response
import okio.ByteString
import com.sellerex.id.api.WrappedWebSocket as WebSocket

open class WebSocketClient(
    private var url: String,
    private var gameAccountToken: String?,
    private var scidToken: String?,

    ) {
    companion object {
        private const val NORMAL_CLOSURE_STATUS = 1000

        /**
         * Backoff bounds in milliseconds: the delay starts at 100 and doubles with each fired
         * reconnect, capped at 10 000.
         */
        private const val RECONNECT_DELAY_INITIAL = 100L
        private const val RECONNECT_DELAY_MAX = 10_000L

        /**
         * How long a connection must stay up before the backoff returns to its initial value.
         */
        private const val RECONNECT_TIMER_RESET_DELAY = 10_000L

        /**
         * Upper bound of the random jitter added to each scheduled delay.
         */
        private const val RECONNECT_DELAY_RANDOM = 1000L
    }

    /**
     * The current socket; callbacks from any other socket are ignored, and null means
     * disconnected.
     */
    private var ws: WebSocket? = null

    private var reconnectDelay = RECONNECT_DELAY_INITIAL

    private var reconnectTimer: Timer? = null

    private var resetReconnectDelayTimer: Timer? = null

    var online = false
        /**
         * Cancels any pending reconnect before acting, so a timer cannot reopen a socket after
         * going offline; setting the same value does nothing.
         */
        @Synchronized set(value) {
            if (field == value) return
            field = value
            resetScheduledReconnect()
            if (field) {
                connect()
            } else {
                disconnect()
            }
        }

    /**
     * Tears down and rebuilds the socket so that a new url or new tokens take effect; does nothing
     * while offline.
     */
    private fun reconnect() {
        if (online) {
            disconnect()
            connect()
        }
    }

    /**
     * Clamps the given delay into the backoff range and cancels a pending reconnect; called with
     * no argument it only cancels.
     */
    private fun resetScheduledReconnect(delay: Long = reconnectDelay) {
        reconnectDelay = MathUtils.clamp(delay, RECONNECT_DELAY_INITIAL, RECONNECT_DELAY_MAX)
        reconnectTimer?.cancel()
        reconnectTimer = null
    }

    private fun resetScheduledResetReconnectDelay() {
        resetReconnectDelayTimer?.cancel()
        resetReconnectDelayTimer = null
    }

    private fun scheduleReconnect() {
        if (!online) {
            return
        }

        // Example: with reconnectDelay at 400, the wait falls between 400 and just under 1400 ms.
        val delay = reconnectDelay + (Math.random() * RECONNECT_DELAY_RANDOM).toLong()

        reconnectTimer?.cancel()
        reconnectTimer = Timer("WebSocketClient.reconnect", /* daemon= */false)
        reconnectTimer?.schedule(object : TimerTask() {
            override fun run() = synchronized(this@WebSocketClient) {
                // Doubles the delay for the next failure before reconnecting, e.g. 100 to 200 to
                // 400, stopping at 10 000.
                resetScheduledReconnect(delay = reconnectDelay * 2)
                reconnect()
            }
        }, delay)
    }

    private fun scheduleResetReconnectDelay() {
        resetReconnectDelayTimer?.cancel()
        resetReconnectDelayTimer = Timer("WebSocketClient.resetReconnectDelay", /* daemon= */false)
        resetReconnectDelayTimer?.schedule(object : TimerTask() {
            override fun run() = synchronized(this@WebSocketClient) {
                // Reached only if disconnect did not cancel this timer first, meaning the
                // connection lasted the full ten seconds.
                reconnectDelay = RECONNECT_DELAY_INITIAL
                resetScheduledResetReconnectDelay()
            }
        }, RECONNECT_TIMER_RESET_DELAY)
    }

    private val listener: WebSocket.Listener = object : WebSocket.Listener {
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // Answers the server's close handshake with a normal closure.
            webSocket.close(NORMAL_CLOSURE_STATUS, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String): Unit = synchronized(this@WebSocketClient) {
            // A stale socket, replaced by connect or cleared by disconnect, must not trigger
            // another reconnect.
            if (webSocket != ws) {
                return
            }
            disconnect()
            scheduleReconnect()
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?): Unit = synchronized(this@WebSocketClient) {
            if (webSocket != ws) {
                return
            }
            // An HTTP 401 clears the game account token, so connect refuses to open sockets until
            // update supplies a new one.
            if (response?.code == 401) {
                invalidateToken()
            }
            disconnect()
            scheduleReconnect()
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (webSocket != ws) {
                return
            }
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            if (webSocket != ws) {
                return
            }
            onMessage(bytes.toByteArray())
        }

        override fun onOpen(webSocket: WebSocket, response: Response): Unit = synchronized(this@WebSocketClient) {
            // Runs on the same monitor as connect, so ws is already assigned here; a socket that
            // is no longer current is closed right away.
            if (webSocket != ws) {
                webSocket.close(NORMAL_CLOSURE_STATUS, null)
                return
            }

            // Cancels any pending reconnect; the backoff keeps its grown value until the reset
            // timer fires.
            resetScheduledReconnect()
            scheduleResetReconnectDelay()

        }
    }

    @Synchronized
    open fun connect() {
        if (ws != null) {
            return
        }

        // Without a url or a game account token no socket is created; the scid token is optional.
        val url = url.takeIf { it.isNotEmpty() } ?: return
        val gameAccountToken = gameAccountToken ?: return
        val scidTokenProvider = scidToken?.let { BearerProvider.sessionToken(it) }
        ws = WebSocket(url, gameAccountToken, scidTokenProvider, listener)
    }

    @Synchronized
    open fun disconnect() {
        // Cancelling here means a connection shorter than ten seconds keeps the grown backoff.
        resetScheduledResetReconnectDelay()

        val ws = ws ?: return
        // Cleared before closing so that this socket's own close callbacks fail the current-socket
        // check and schedule no reconnect.
        this.ws = null

        ws.close(NORMAL_CLOSURE_STATUS, "Goodbye !")
    }

    /**
     * Parse failures are logged and dropped. Only notification messages are acted on, and only
     * when an activity is presenting and websocket notifications are enabled in the configuration.
     */
    fun onMessage(bytes: ByteArray) {
        val message: ServerMessage
        try {
            message = ServerMessage.parseFrom(bytes)
        } catch (e: Exception) {
            SentryLogcatAdapter.e("WebSocketClient", "Failed to parse server message", e)
            return
        }

        when (message.dataCase) {
            DataCase.NOTIFICATION -> {
                val activity = SupercellId.presentingActivity ?: return

                if (!SupercellId.sharedServices.configuration.webSocketNotificationsEnabled) {
                    return
                }

                SupercellId.sharedServices.notificationQueue.handleNotification(
                    activity = activity,
                    message = message.notification
                )
            }

            else -> {
            }
        }
    }

    @Synchronized
    open fun update(url: String, gameAccountToken: String?, scidToken: String?) {
        // A matching url, a matching scid token and game tokens of the same user per JwtUtil count
        // as unchanged.
        val isSame = (this.url == url
                && JwtUtil.areGameAccountTokensOfSameUser(
            this.gameAccountToken,
            gameAccountToken
        )
                && this.scidToken == scidToken)

        if (isSame) {
            // A refreshed token for the same user is stored without reconnecting and is used on
            // the next connect.
            if (this.gameAccountToken != gameAccountToken) {
                this.gameAccountToken = gameAccountToken
            }
        } else {
            this.url = url
            this.gameAccountToken = gameAccountToken
            this.scidToken = scidToken
            // Any other change rebuilds the connection, which happens only while online.
            reconnect()
        }
    }

    private fun invalidateToken() {
        this.gameAccountToken = null
    }
}
