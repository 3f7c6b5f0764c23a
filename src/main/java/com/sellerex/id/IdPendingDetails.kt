package com.sellerex.id

/** An e-mail change waiting for its PIN. */
data class IdChangeEmailDetails(val currentEmail: String?, val newEmail: String)

/** Account protection being turned on, waiting for its PIN. */
data class IdEnableAccountProtectionDetails(val email: String)

/** Account protection being turned off, waiting for its PIN. */
data class IdDeactivateAccountProtectionDetails(val email: String)
