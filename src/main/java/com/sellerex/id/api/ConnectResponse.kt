package com.sellerex.id.api

/** A confirmed registration: the game account token and the new account's scid token. */
data class ConnectResponse(val token: String, val scidToken: String)
