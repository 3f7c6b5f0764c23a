/*
 * Represents the user's own profile picture as one of four variants and moves it through a Parcel.
 * writeToParcel writes the variant's simple class name as a tag and then its strings. CREATOR
 * reads that tag to choose the variant and how many strings to read, so both sides must keep the
 * same field order.
 */
package com.sellerex.id.model

import android.os.Parcel
import android.os.ParcelFormatException
import android.os.Parcelable

import com.sellerex.id.util.KParcelable

sealed class MyProfileImage : KParcelable {

    object Empty : MyProfileImage()
    data class Avatar(val avatarImage: String) : MyProfileImage()
    data class Image(val url: String, val id: String) : MyProfileImage()
    data class UnderReviewImage(val url: String, val id: String) : MyProfileImage()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        /**
         * createFromParcel compares the tag against these class names, so renaming a variant
         * changes the tag it expects.
         */
        dest.writeString(javaClass.simpleName)

        when {
            this === Empty -> Unit
            this is Avatar -> dest.writeString(avatarImage)
            this is Image -> {
                dest.writeString(url)
                dest.writeString(id)
            }
            this is UnderReviewImage -> {
                dest.writeString(url)
                dest.writeString(id)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MyProfileImage> = object : Parcelable.Creator<MyProfileImage> {

            override fun createFromParcel(parcel: Parcel): MyProfileImage {

                val type = parcel.readString()
                // A null or unknown tag reaches the else branch and throws ParcelFormatException.
                return when {
                    type == Empty::class.java.simpleName -> Empty
                    type == Avatar::class.java.simpleName -> Avatar(parcel.readString()!!)
                    // url is read before id, matching the write order; a null string here throws
                    // NullPointerException.
                    type == Image::class.java.simpleName -> Image(parcel.readString()!!,
                        parcel.readString()!!)
                    type == UnderReviewImage::class.java.simpleName -> UnderReviewImage(
                        parcel.readString()!!,
                        parcel.readString()!!)
                    else -> throw ParcelFormatException("Could not create IdMyImage from type $type")
                }
            }

            override fun newArray(size: Int): Array<MyProfileImage?> {
                return arrayOfNulls(size)
            }
        }

    }

}
