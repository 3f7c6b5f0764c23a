package com.sellerex.id.util

/**
 * Whether the real-time channel should be connected; [SupercellId.setOnline] turns it on and off.
 * The WebSocket client joins here.
 */
class WebSocketSwitch {
    var online = false
        private set

    fun setOnline(online: Boolean) {
        this.online = online
    }
}
