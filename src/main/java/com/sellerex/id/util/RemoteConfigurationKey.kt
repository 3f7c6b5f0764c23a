package com.sellerex.id.util

/** Keys of remote configuration values; the JSON key is the name in lower case. */
enum class RemoteConfigurationKey {
    BACKGROUND_TIMEOUT,
    SHOW_NOT_CONNECTED_INGAME_FRIENDS,
    USE_FLUTTER_PERCENTAGE,
    WEB_SSO_TIMEOUT,
    NAMES,
    GRADIENTS;

    val key: String
        get() = name.lowercase()
}
