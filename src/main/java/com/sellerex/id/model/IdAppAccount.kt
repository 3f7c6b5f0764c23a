package com.sellerex.id.model

/** An in-game account of one application. */
data class IdAppAccount(val account: String, val app: IdApp)
