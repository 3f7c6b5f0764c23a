package com.sellerex.id.util.storage

import com.sellerex.id.api.SharedProfile
import com.sellerex.id.model.IdProfile
import com.sellerex.id.model.ProfileImage

/**
 * Returns null when the account has no scid, because SharedProfile requires one.
 */
fun IdProfile.toSharedProfile(): SharedProfile? {
    val profileScid = account.scid ?: return null
    return SharedProfile(
        scid = profileScid,
        name = name,
        email = email,
        image = ProfileImage.create(
            image = avatarImage,
            url = imageURL
        ),
        connectedSystems = connectedSystems
    )
}
