/*
 * Holds a registration's email and marketing consent, carried through an Android Parcel or a
 * JSONObject. CREATOR rebuilds instances from a Parcel.
 */
package com.sellerex.id

import android.os.Parcel
import android.os.Parcelable

import androidx.core.os.ParcelCompat

import org.json.JSONObject

data class IdPendingRegistration (val email: String?, 
                                  val acceptMarketing: Boolean): Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them: email, then acceptMarketing.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            ParcelCompat.readBoolean(parcel)) {
    }

    /**
     * A missing or non-Boolean "acceptMarketing" becomes false; a missing email stays null.
     */
    constructor(jsonObject: JSONObject): this (
        jsonObject.opt("email") as? String,
        jsonObject.opt("acceptMarketing") as? Boolean ?: false
    )

    fun toJSONObject(): JSONObject {
        val result = JSONObject()
        // A null email removes the key instead of storing it.
        result.put("email", email)
        result.put("acceptMarketing", acceptMarketing)

        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        ParcelCompat.writeBoolean(parcel, acceptMarketing)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IdPendingRegistration> {
        override fun createFromParcel(parcel: Parcel): IdPendingRegistration {
            return IdPendingRegistration(parcel)
        }

        override fun newArray(size: Int): Array<IdPendingRegistration?> {
            return arrayOfNulls(size)
        }

        @JvmStatic
        fun initWithEmail(email: String, acceptMarketing: Boolean): IdPendingRegistration {
            return IdPendingRegistration(email, acceptMarketing)
        }
    }
}
