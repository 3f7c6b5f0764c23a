/*
 * Keeps the remote configuration as storage state, backed by two preference keys holding its JSON
 * and its version. Construction reads them synchronously, with missing or malformed JSON becoming
 * an empty object, and later non-null changes are written back as a task. clear empties both the
 * state and the stored keys.
 */
package com.sellerex.id.util.storage

import android.content.Context
import com.sellerex.id.util.RemoteConfiguration
import com.sellerex.id.scid_plugin.task
import org.json.JSONException
import org.json.JSONObject

class RemoteConfigurationStorage(val context: Context): Storage<RemoteConfiguration>() {

    private fun loadFromPersistentStorage() {
        val sharedPreferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
        val configString = sharedPreferences.getString("storedConfiguration", null)

        // Malformed JSON is treated like a missing value, so a bad stored string yields an empty
        // configuration rather than an exception.
        val config = try {
            configString?.let { JSONObject(it) }
        } catch (e: JSONException) {
            null
        } ?: JSONObject()

        val configVersion = sharedPreferences.getString("storedConfigurationVersion", null)

        // Called from init before loaded is set, so onStateChanged does not write this
        // straight back.
        action(Action.ResetTo(RemoteConfiguration(config, configVersion)))
    }

    sealed class Action : Actionable<RemoteConfiguration> {
        data class ResetTo(val state: RemoteConfiguration?): Action() {
            /**
             * Ignores the current state and replaces it, null included.
             */
            override fun invoke(state: RemoteConfiguration?): RemoteConfiguration? {
                return this.state
            }
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this is false
     * while init loads; placed after init it would be reset to false after loading.
     */
    private var loaded = false

    init {
        loadFromPersistentStorage()
        loaded = true
    }

    fun reset(value: RemoteConfiguration) {
        this.action(Action.ResetTo(value))
    }

    override fun onStateChanged(oldState: RemoteConfiguration?, newState: RemoteConfiguration?) {
        // Skips writes during the first load, when the new state is null, as on clear, and when
        // nothing changed.
        if (loaded && newState != null && oldState != newState) {
            saveToPersistentStorage(newState)
        }
    }

    private fun saveToPersistentStorage(state: RemoteConfiguration) {
        task {
            context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit()
                .putString("storedConfiguration", state.json.toString())
                .putString("storedConfigurationVersion", state.version)
                .apply()
        }
    }

    fun clear() {
        // onStateChanged skips a null state, so the removal below is what empties the stored keys.
        action(Action.ResetTo(null))
        task {
            context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit()
                .remove("storedConfiguration")
                .remove("storedConfigurationVersion")
                .apply()
        }
    }
}
