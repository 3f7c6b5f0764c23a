package com.sellerex.id.model

/** The result of a confirmed login: the connected game's account and the player's scid token. */
data class IdSystemConnection(
    val token: String?,
    val scidToken: String,
    val email: String?,
    val system: IdConnectedSystem?
) {
    companion object : (Map<String, Any?>) -> IdSystemConnection {
        override fun invoke(json: Map<String, Any?>): IdSystemConnection = IdSystemConnection(
            json["token"] as? String,
            json["scidToken"] as String,
            json["email"] as? String,
            (json["game"] as? String)?.let { IdConnectedSystem(it, json["username"] as? String, (json["progress"] as? List<*>)?.map { it.toString() }) }
        )
    }
}
