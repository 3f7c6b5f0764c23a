package com.sellerex.id.model

/** A game the account is connected to, with the player's name and progress there. */
data class IdConnectedSystem(val game: String, val username: String?, val progress: List<String>?)
