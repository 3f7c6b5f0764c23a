/*
 * Describes what the SDK's UI opens on, and makes that Parcelable by hand. writeToParcel writes
 * the class's simple name first, then the case's fields. CREATOR reads the name back to pick the
 * case, then reads the fields in the same order. Four of the objects also name a forced view
 * string; AccountProtection does not.
 */
package com.sellerex.id

import android.os.Parcel
import android.os.Parcelable
import com.sellerex.id.model.ProfileImage
import com.sellerex.id.model.IdSocialAccount
import com.sellerex.id.util.KParcelable

/** What the SDK's UI opens with: a forced view the game names, or a target from a link or call. */
sealed class PresentationInfo : KParcelable {

    object Login : PresentationInfo() { const val forcedView = "login" }
    object AddFriends : PresentationInfo() { const val forcedView = "addFriends" }
    object FriendRequests : PresentationInfo() { const val forcedView = "friendRequests" }
    object ProfileSelector : PresentationInfo() { const val forcedView = "profileSelector" }
    object AccountProtection : PresentationInfo()

    data class Chat(val feedId: String) : PresentationInfo()

    data class InviteToPlay(val type: String, val payload: String) : PresentationInfo()

    data class PublicProfile(
        val profileId: String?,
        val account: IdSocialAccount?,
        val name: String?,
        val image: ProfileImage,
        val deepLink: String?
    ) : PresentationInfo()

    /**
     * The simple class name is the tag, so renaming a case also means changing the matching string
     * in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(javaClass.simpleName)
        when (this) {
            is Chat -> dest.writeString(feedId)
            is InviteToPlay -> { dest.writeString(type); dest.writeString(payload) }
            is PublicProfile -> {
                dest.writeString(profileId)
                // The account is written as its serverString and rebuilt with
                // IdSocialAccount.parse; a null account writes a null string and reads back as
                // null.
                dest.writeString(account?.serverString)
                dest.writeString(name)
                dest.writeParcelable(image, flags)
                dest.writeString(deepLink)
            }
            else -> Unit
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PresentationInfo> = object : Parcelable.Creator<PresentationInfo> {
            // Any unmatched tag, including null, falls through to PublicProfile. Chat and
            // InviteToPlay throw if one of their strings reads back as null.
            override fun createFromParcel(parcel: Parcel): PresentationInfo = when (parcel.readString()) {
                "Login" -> Login
                "AddFriends" -> AddFriends
                "FriendRequests" -> FriendRequests
                "ProfileSelector" -> ProfileSelector
                "AccountProtection" -> AccountProtection
                "Chat" -> Chat(parcel.readString()!!)
                "InviteToPlay" -> InviteToPlay(parcel.readString()!!, parcel.readString()!!)
                else -> PublicProfile(
                    parcel.readString(),
                    parcel.readString()?.let { IdSocialAccount.parse(it) },
                    parcel.readString(),
                    parcel.readParcelable(ProfileImage::class.java.classLoader)!!,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PresentationInfo?> = arrayOfNulls(size)
        }
    }
}
