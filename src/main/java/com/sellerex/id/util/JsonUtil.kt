package com.sellerex.id.util

import org.json.JSONArray
import org.json.JSONObject

// Typed lookups of remote configuration values. A missing key or a value of another type gives null.

fun JSONObject.getBooleanOrNull(key: RemoteConfigurationKey): Boolean? = opt(key.key) as? Boolean

fun JSONObject.getNumberOrNull(key: RemoteConfigurationKey): Number? = opt(key.key) as? Number

fun JSONObject.getLongOrNull(key: RemoteConfigurationKey): Long? = getNumberOrNull(key)?.toLong()

fun JSONObject.getListOfStrings(key: RemoteConfigurationKey): List<String>? =
    (opt(key.key) as? JSONArray)?.toList { it as? String }

fun JSONObject.getListOfIntegers(key: RemoteConfigurationKey): List<Int>? =
    (opt(key.key) as? JSONArray)?.toList { (it as? Number)?.toInt() }

fun JSONObject.getListOfListOfStrings(key: RemoteConfigurationKey): List<List<String>>? =
    (opt(key.key) as? JSONArray)?.toList { item -> (item as? JSONArray)?.toList { it as? String } }

/** Null when any element does not map. */
private fun <T> JSONArray.toList(map: (Any?) -> T?): List<T>? =
    (0 until length()).map { map(opt(it)) ?: return null }

/** The JSON object as nested maps and lists, JSON null as null. */
fun JSONObject.toMap(): Map<String, Any?> = keys().asSequence().associateWith { unwrap(opt(it)) }

private fun unwrap(value: Any?): Any? = when (value) {
    JSONObject.NULL -> null
    is JSONObject -> value.toMap()
    is JSONArray -> (0 until value.length()).map { unwrap(value.opt(it)) }
    else -> value
}
