/*
 * Turns either a JSON array of friend objects or a websocket Friend notification into IdFriend
 * values holding an id, a name and a profile image. parseFriends sends each array entry through
 * the JSONObject overload of parseFriend and keeps only the non-null results.
 */
package com.sellerex.id

import android.util.Log

import com.sellerex.id.model.AccountId
import com.sellerex.id.model.IdSocialAccount
import com.sellerex.id.model.ProfileImage
import com.sellerex.websocket.proxy.protocol.notifications.friends.Friend

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class IdFriend(val supercellId: String,
                    val name: String,
                    val image: ProfileImage) {

    val accountId: AccountId
        get() = AccountId(this.supercellId)

    val avatarImage: String
        get() = image.avatarStringOrUrl

    companion object {
        fun parseFriends(data: JSONArray): List<IdFriend> {
            val result = mutableListOf<IdFriend>()
            for (i in 0 until data.length()) {
                // optJSONObject gives null for entries that aren't objects; those, and entries
                // parseFriend rejects, are skipped, so the list can be shorter than the array.
                data.optJSONObject(i)?.let { parseFriend(it) }?.let {
                    result.add(it) 
                }
            }

            return result
        }

        fun parseFriend(jsonObject: JSONObject): IdFriend? {
            return try {
                // "scid" is required: getString throws when it is missing, and the catch turns
                // that into null. A missing or non-string "name" becomes "".
                IdFriend(
                    jsonObject.getString("scid"), 
                    jsonObject.opt("name") as? String ?: "",
                    ProfileImage.create(
                        jsonObject.opt("avatarImage") as? String,
                        jsonObject.opt("imageURL") as? String,
                    )
                )
            } catch (e: JSONException) {
                Log.w("IdFriend", "JSON Parse error ${e.localizedMessage}")
                null
            }
        }

        fun parseFriend(message: Friend): IdFriend? {
            // Gives null when the account doesn't parse or has no scid.
            return IdSocialAccount.parse(message.account)?.scid?.let {
                IdFriend(
                    it.scid, 
                    message.name, 
                    ProfileImage.create(message.image?.avatarImage, message.image?.imageUrl)
                )
            }
        }
    }
}
