package com.sellerex.id

import com.sellerex.id.scid_plugin.IdAccount

/** Where the game may keep the ID accounts itself instead of the SDK's own storage. */
interface SupercellIdAccountStorage {
    val currentAccount: IdAccount?
    val accounts: List<IdAccount>
    val pendingLogin: IdLoginDetails?
    val pendingRegistration: IdPendingRegistration?
    val isTutorialComplete: Boolean

    fun setPendingLoginWithEmail(email: String, remember: Boolean)
    fun setPendingRegistrationWithEmail(email: String, acceptMarketing: Boolean)
    fun clearPendingLogin()
    fun clearPendingRegistration()
    fun setTutorialComplete()
    fun forgetAccount(supercellId: String, email: String?)
}
