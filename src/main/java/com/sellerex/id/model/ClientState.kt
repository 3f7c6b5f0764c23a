package com.sellerex.id.model

/** Per-account flags of this client: the games and in-game friends the player has seen. */
data class ClientState(
    val seenNewGames: Set<String> = emptySet(),
    val seenInGameFriends: Set<String> = emptySet()
)
