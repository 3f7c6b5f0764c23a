package com.sellerex.id.model

/** A game (application) known to the ID server, e.g. the host game of the configuration. */
data class IdApp(val app: String)
