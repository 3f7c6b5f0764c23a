package com.sellerex.id.util

import org.json.JSONObject

/** The SDK's remote configuration: a JSON object of values and the version it came with. */
data class RemoteConfiguration(val json: JSONObject, val version: String?) {
    val values: JSONObject
        get() = json

    override fun equals(other: Any?) = other is RemoteConfiguration && other.version == version && other.json.toString() == json.toString()

    override fun hashCode() = json.toString().hashCode() * 31 + version.hashCode()
}
