/*
 * Function object that closes whichever web socket it receives, using the stored close code and
 * reason.
 */
package com.sellerex.id.api

import okhttp3.WebSocket

internal class CloseAction(private val code: Int, private val reason: String?) : (WebSocket) -> Unit {

    override fun invoke(socket: WebSocket) {
        socket.close(code, reason)
    }
}
