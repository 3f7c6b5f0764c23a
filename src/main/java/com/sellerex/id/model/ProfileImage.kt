/*
 * Models a displayed profile picture as nothing, an avatar string or an image URL, and parcels it
 * as a class-name tag followed by its string field. The companion's create overloads build one
 * from nullable strings, an IdImage message or a MyProfileImage. createRandom derives a repeatable
 * avatar from any string.
 */
package com.sellerex.id.model

import android.os.Parcel
import android.os.ParcelFormatException
import android.os.Parcelable

import com.sellerex.id.SupercellId
import com.sellerex.id.util.KParcelable
import com.sellerex.id.util.RemoteConfigurationKey
import com.sellerex.websocket.proxy.protocol.common.IdImage

sealed class ProfileImage : KParcelable {

    object Empty : ProfileImage()

    data class Avatar(val avatarImage: String) : ProfileImage() {

        override fun toString(): String {
            return "Avatar(avatarImage=$avatarImage)"
        }

    }

    data class Image(val url: String) : ProfileImage() {

        // Only uploaded social profile images can be reported
        val isReportable = url.contains("/social/profile-image")

    }

    val avatarStringOrUrl: String
        get() = when (this) {
            is Empty -> ""
            is Avatar -> this.avatarImage
            is Image -> this.url
        }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(javaClass.simpleName)

        when {
            this === Empty -> Unit
            this is Avatar -> dest.writeString(avatarImage)
            this is Image -> dest.writeString(url)
        }
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProfileImage> = object : Parcelable.Creator<ProfileImage> {

            override fun createFromParcel(parcel: Parcel): ProfileImage {

                val type = parcel.readString()
                return when {
                    type == Empty::class.java.simpleName -> Empty
                    type == Avatar::class.java.simpleName -> Avatar(parcel.readString()!!)
                    type == Image::class.java.simpleName -> Image(parcel.readString()!!)
                    else -> throw ParcelFormatException("Could not create IdImage from type $type")
                }
            }

            override fun newArray(size: Int): Array<ProfileImage?> {
                return arrayOfNulls(size)
            }
        }

        fun create(avatarString: String?, url: String?): ProfileImage {
            // A URL wins when both are given: create("a", "u") gives Image("u"), and both null
            // gives Empty.
            if (url != null) {
                return Image(url)
            } else if (avatarString != null) {
                return Avatar(avatarString)
            }
            return Empty
        }

        /**
         * Empty strings count as absent, so they fall through to Avatar or Empty.
         */
        fun create(message: IdImage): ProfileImage =
            create(
                message.avatarImage.takeIf { it.isNotEmpty() },
                message.imageUrl.takeIf { it.isNotEmpty() })

        /**
         * UnderReviewImage becomes a plain Image, and its id and review state are dropped.
         */
        fun create(myImage: MyProfileImage): ProfileImage = when (myImage) {
            is MyProfileImage.Empty -> Empty
            is MyProfileImage.Avatar -> Avatar(myImage.avatarImage)
            is MyProfileImage.Image -> Image(myImage.url)
            is MyProfileImage.UnderReviewImage -> Image(myImage.url)
        }

        fun createRandom(string: String): Avatar {

            // This is the same polynomial as String.hashCode, with wrapping overflow; for "ab" it
            // is 31*97+98 = 3105.
            var stringHash = 0
            for (i in 0 until string.length) {
                stringHash = 31 * stringHash + string[i].toInt()
            }
            // Clamping first matters because Math.abs(Int.MIN_VALUE) is still negative and would
            // give a negative list index.
            stringHash = Math.abs(stringHash.coerceAtLeast(-Int.MAX_VALUE))

            // The list must be non-empty, because its size is the divisor below.
            val namesArray =
                SupercellId.getRemoteConfigurationListOfStrings(RemoteConfigurationKey.NAMES)
                    ?: listOf("archer")
            val namesArrayIndex = stringHash % namesArray.size
            val name = namesArray[namesArrayIndex]

            val gradientsArray =
                SupercellId.getRemoteConfigurationListOfListOfStrings(RemoteConfigurationKey.GRADIENTS)
                    ?: listOf(listOf("#E9E9E9", "#E9E9E9"))
            // One hash indexes both lists: 3105 with four names and three gradients picks name
            // index 1 and gradient index 0.
            val gradientsArrayIndex = stringHash % gradientsArray.size
            val gradient = gradientsArray[gradientsArrayIndex]
            // Each gradient needs at least two colours; any extras are ignored.
            val gradientFrom = gradient[0]
            val gradientTo = gradient[1]

            // The resulting text is the comma-separated "0,name,from,to".
            return Avatar("0,${name},${gradientFrom},${gradientTo}")
        }
    }

}
