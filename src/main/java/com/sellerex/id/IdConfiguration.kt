package com.sellerex.id

import com.sellerex.id.model.IdApp

/**
 * The game's configuration of the SDK: which game and environment, the ID server's API and
 * WebSocket URLs, and the game account.
 */
data class IdConfiguration(
    val game: String,
    val environment: String,
    val apiUrl: String,
    val webSocketUrl: String,
    val gameAccountToken: String = "",
    val gameAccountNickname: String = "",
    val isYoungPlayer: Boolean = false,
    val useWebSocket: Boolean = false,
    val webSocketEnabled: Boolean = false,
    val webSocketNotificationsEnabled: Boolean = false,
    val playerRegion: String? = null,
    val locale: IdLocale = IdLocale("en", null),
) {
    val app: IdApp
        get() = IdApp(game)

    /** The localization key of the game's name. */
    val gameLocalizedNameKey: String
        get() = "game_name_$game"

    /** Hands the game's localized name to the block once the assets have it. */
    fun gameLocalizedName(block: (String) -> Unit) {
        SupercellId.sharedServices.localAssets.getString(gameLocalizedNameKey, block)
    }

    companion object {
        val NONE = IdConfiguration("", "", "", "")
    }
}

/** The player's language and region. */
data class IdLocale(val language: String, val region: String?) {
    /** The value of an Accept-Language header, e.g. "fi-FI" or "en". */
    fun getAcceptLanguage(): String = if (region.isNullOrEmpty()) language else "$language-$region"
}
