package com.sellerex.id.scid_plugin.platform_interface

/**
 * Outcome of classifying a caller that tries to access a SharedDataContentProvider.
 */
sealed class CallerTrust {
    /** Request is from the provider itself (same UID). Always allowed. */
    object Self : CallerTrust()

    /** Caller has no valid package name — rejected in every environment. */
    object Rejected : CallerTrust()

    /** External caller with a valid package name; signature verification still required. */
    data class NeedsSignatureCheck(val callingPackage: String) : CallerTrust()
}

/**
 * The caller is Self when it runs under this process's UID, Rejected without a package name, and
 * otherwise its signature must still be checked.
 */
internal fun classifyCaller(callingUid: Int, myUid: Int, callingPackage: String?): CallerTrust =
    when {
        callingUid == myUid -> CallerTrust.Self
        callingPackage.isNullOrBlank() -> CallerTrust.Rejected
        else -> CallerTrust.NeedsSignatureCheck(callingPackage)
    }
