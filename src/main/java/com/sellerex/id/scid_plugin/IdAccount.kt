/*
 * IdAccount holds one account record and converts it between three forms: JSON objects, a flat
 * string map and Android Parcels. Each form has a matching pair of methods: the JSON constructor
 * with toJsonObject (plus parse for arrays), jsonMap with fromMap, and the Parcel constructor with
 * writeToParcel through CREATOR. The map form stores the id under "accountId", while JSON uses
 * "scid".
 */
package com.sellerex.id.scid_plugin

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

import io.sentry.android.core.SentryLogcatAdapter

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class IdAccount(
    val supercellId: String,
    val email: String?,
    val appAccount: String?,
    val scidToken: String,
    val error: String? = null,
    val rememberMe: Boolean = false
) : Parcelable {

    /**
     * Only "scid" is required, because getString throws JSONException when it is missing. A value
     * of the wrong type becomes null, or false for rememberMe. appAccount falls back to "playerId"
     * when "appAccount" is absent.
     */
    constructor(jsonObject: JSONObject) : this(
        supercellId = jsonObject.getString("scid"),
        email = jsonObject.opt("email") as? String,
        appAccount = jsonObject.opt("appAccount") as? String ?: jsonObject.opt("playerId") as? String,
        scidToken = jsonObject.opt("scidToken") as? String ?: "",
        error = jsonObject.opt("error") as? String,
        rememberMe = jsonObject.opt("rememberMe") as? Boolean ?: false
    )

    /**
     * Empty values are dropped, so a null email or an empty token leaves out its key; NONE gives
     * an empty map. appAccount, error and rememberMe are never included.
     */
    fun jsonMap(): Map<String, String> {
        return mapOf(
            "accountId" to supercellId,
            "email" to (email ?: ""),
            "scidToken" to scidToken
        ).filterValues { it.isNotEmpty() }
    }

    /**
     * Null optional fields are left out, so the JSON constructor reads the output back to the same
     * values.
     */
    fun toJsonObject(): JSONObject {
        val jsonObject = JSONObject()

        with (jsonObject) {
            put("scid", supercellId)
            if (email != null)
                put("email", email)
            if (appAccount != null)
                put("appAccount", appAccount)
            put("scidToken", scidToken)
            if (error != null)
                put("error", error)
            put("rememberMe", rememberMe)
        }

        return jsonObject
    }

    /**
     * Values are read in the same order writeToParcel writes them. The !! throws if supercellId or
     * scidToken was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(supercellId)
        parcel.writeString(email)
        parcel.writeString(appAccount)
        parcel.writeString(scidToken)
        parcel.writeString(error)
        if (Build.VERSION.SDK_INT >= 29) {
            parcel.writeBoolean(rememberMe)
        } else {
            // The 1/0 int matches the readInt check in the Parcel constructor, where any nonzero
            // value means true.
            parcel.writeInt(if (rememberMe) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /** Empty optional strings mean the value is not known, so they become nulls. */
    fun copyWithEmptyStringsAsNulls(): IdAccount =
        copy(email = email.takeUnless { it.isNullOrEmpty() }, appAccount = appAccount.takeUnless { it.isNullOrEmpty() }, error = error.takeUnless { it.isNullOrEmpty() })

    companion object {
        /** No account: what the services start with before the game hands one in. */
        val NONE = IdAccount("", null, null, "")

        @JvmField
        val CREATOR: Parcelable.Creator<IdAccount> = object : Parcelable.Creator<IdAccount> {
            override fun createFromParcel(parcel: Parcel): IdAccount {
                return IdAccount(parcel)
            }

            override fun newArray(size: Int): Array<IdAccount?> {
                return arrayOfNulls(size)
            }
        }

        // This is the inverse of jsonMap, but a missing "accountId" throws. appAccount and error
        // are lost, and rememberMe is always true.
        fun fromMap(map: Map<String, String>): IdAccount {
            return IdAccount(
                supercellId = map["accountId"]!!,
                email = map["email"],
                appAccount = null,
                scidToken = map["scidToken"] ?: "",
                rememberMe = true
            )
        }

        // Non-object entries are skipped silently. Objects that throw JSONException, such as ones
        // lacking "scid", are logged and skipped. The accounts that remain keep their input order.
        fun parse(data: JSONArray): List<IdAccount> {
            val accounts = mutableListOf<IdAccount>()
            for (i in 0 until data.length()) {
                var account: IdAccount? = null
                try {
                    val jsonObject = data.optJSONObject(i)
                    if (jsonObject != null) {
                        account = IdAccount(jsonObject)
                    }
                } catch (e: JSONException) {
                    SentryLogcatAdapter.w("IdAccount", "JSON Parse error ${e.localizedMessage}")
                }

                if (account != null) {
                    accounts.add(account)
                }
            }
            return accounts
        }
    }

}
