package com.sellerex.id.util

import android.os.Parcel
import android.os.Parcelable
import com.sellerex.id.api.ApiError
import com.sellerex.id.api.WithEndpointException

/**
 * An error as the UI shows it: the keys of its localized title, text and button. `ingameKey` names
 * the error for analytics and for the game.
 */
data class NormalizedError(
    val ingameKey: String,
    val titleKey: String,
    val textKey: String,
    val textReplacement: String?,
    val buttonKey: String
) : KParcelable {

    /** An [ApiError] keeps its type; any other failure is "generic". */
    constructor(e: Exception) : this(
        when (e) {
            is ApiError -> e.type
            is WithEndpointException -> (e.original as? ApiError)?.type ?: "generic"
            else -> "generic"
        }.let { "api_error_$it" }
    )

    private constructor(key: String) : this(key, "${key}_title", "${key}_text", null, "${key}_btn")

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ingameKey)
        dest.writeString(titleKey)
        dest.writeString(textKey)
        dest.writeString(textReplacement)
        dest.writeString(buttonKey)
    }

    companion object {
        /** The keys of an error the game names, e.g. "scid_error_tryAgain". */
        fun fromIngameKey(ingameKey: String) = NormalizedError(ingameKey)

        @JvmField
        val CREATOR: Parcelable.Creator<NormalizedError> = object : Parcelable.Creator<NormalizedError> {
            override fun createFromParcel(parcel: Parcel) = NormalizedError(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readString()!!
            )

            override fun newArray(size: Int): Array<NormalizedError?> = arrayOfNulls(size)
        }
    }
}
