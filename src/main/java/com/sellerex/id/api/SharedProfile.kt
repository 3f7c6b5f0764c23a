/*
 * Holds a shared account profile: account id, optional name and email, profile image and connected
 * systems.
 */
package com.sellerex.id.api

import com.sellerex.id.model.AccountId
import com.sellerex.id.model.IdConnectedSystem
import com.sellerex.id.model.ProfileImage

data class SharedProfile(
    val scid: AccountId,
    val name: String?,
    val email: String?,
    val profileImage: ProfileImage,
    val connectedSystems: List<IdConnectedSystem>
)
