package com.sellerex.id.model

/** Marketing subscriptions of the account: each type maps to a consent scope. */
object IdSubscriptions {
    enum class Type { EMAIL, PUSH, IN_GAME }

    data class Scope(val id: String, val consent: Boolean) {
        companion object : (Map<String, Any?>) -> Scope? {
            override fun invoke(json: Map<String, Any?>): Scope? =
                (json["id"] as? String)?.let { Scope(it, json["consent"] as? Boolean ?: false) }
        }
    }

    /** Maps the server's {type: {id, consent}} object; unknown types are skipped. */
    fun parse(json: Map<String, Any?>): Map<Type, Scope> =
        json.mapNotNull { (type, scope) ->
            val t = Type.entries.firstOrNull { it.name.equals(type, true) }
            @Suppress("UNCHECKED_CAST")
            val s = (scope as? Map<String, Any?>)?.let { Scope(it) }
            if (t != null && s != null) t to s else null
        }.toMap()
}
