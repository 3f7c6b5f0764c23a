/*
 * Holds up to three pending detail objects in plain fields, one per kind. Each field is written
 * only through its own set and clear methods, so a set replaces any earlier value of that kind and
 * the three kinds do not affect each other.
 */
package com.sellerex.id.util.storage

import com.sellerex.id.IdChangeEmailDetails
import com.sellerex.id.IdDeactivateAccountProtectionDetails
import com.sellerex.id.IdEnableAccountProtectionDetails

/** Flows waiting for a PIN: an e-mail change and account protection being turned on or off. */
class ItemStorage {
    /**
     * The private setters mean outside code can only store non-null details through set and empty
     * a field through clear.
     */
    var pendingEmailChange: IdChangeEmailDetails? = null
        private set
    var pendingAccountProtectionModification: IdEnableAccountProtectionDetails? = null
        private set
    var pendingAccountProtectionDeactivate: IdDeactivateAccountProtectionDetails? = null
        private set

    /**
     * A second call overwrites the first details.
     */
    fun setPendingEmailChange(changeEmailDetails: IdChangeEmailDetails) { pendingEmailChange = changeEmailDetails }
    fun clearPendingEmailChange() { pendingEmailChange = null }
    fun setPendingAccountProtectionModification(details: IdEnableAccountProtectionDetails) { pendingAccountProtectionModification = details }
    fun clearPendingAccountProtectionModification() { pendingAccountProtectionModification = null }
    fun setPendingAccountProtectionDeactivate(details: IdDeactivateAccountProtectionDetails) { pendingAccountProtectionDeactivate = details }
    fun clearPendingAccountProtectionDeactivate() { pendingAccountProtectionDeactivate = null }
}
