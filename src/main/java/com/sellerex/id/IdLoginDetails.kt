/*
 * Holds login state (email, remember flag, whether a login request was sent) and carries it
 * through an Android Parcel or a JSONObject. The CREATOR companion rebuilds instances from a
 * Parcel.
 */
package com.sellerex.id

import android.os.Parcel
import android.os.Parcelable

import androidx.core.os.ParcelCompat

import org.json.JSONObject

data class IdLoginDetails(val email: String?,
                          val remember: Boolean, 
                          val loginRequestSent: Boolean): Parcelable {

    /**
     * Reads email, remember, loginRequestSent in the same order writeToParcel writes them;
     * changing one order without the other mixes up the fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            ParcelCompat.readBoolean(parcel),
            ParcelCompat.readBoolean(parcel)) {
    }

    /**
     * opt gives null for absent keys, so missing or non-Boolean values fall back to false.
     */
    constructor(jsonObject: JSONObject): this(
        jsonObject.opt("email") as? String,
        jsonObject.opt("remember") as? Boolean ?: false,
        jsonObject.opt("loginRequestSent") as? Boolean ?: false
    )

    fun toJSONObject(): JSONObject {
        val result = JSONObject()
        // org.json's put with a null value removes the key, so a null email is left out and reads
        // back as null.
        result.put("email", email)
        result.put("remember", remember)
        result.put("loginRequestSent", loginRequestSent)

        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        ParcelCompat.writeBoolean(parcel, remember)
        ParcelCompat.writeBoolean(parcel, loginRequestSent)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IdLoginDetails> {
        override fun createFromParcel(parcel: Parcel): IdLoginDetails {
            return IdLoginDetails(parcel)
        }

        override fun newArray(size: Int): Array<IdLoginDetails?> {
            return arrayOfNulls(size)
        }

        @JvmStatic
        fun newPendingLoginWithEmail(email: String, remember: Boolean): IdLoginDetails {
            // A pending login always has loginRequestSent set to true.
            return IdLoginDetails(email, remember, true)
        }
    }
}
