/*
 * Checks an installed package by its signing certificates: it takes the SHA-256 digest of each
 * signer, formats it as uppercase hex with colons, and compares the result with an expected
 * fingerprint string. requestSharedData first looks up the target package's fingerprint in the
 * whitelist and then starts the request.
 */
@file:JvmName("SharedDataBroadcastReceiverKt")

package com.sellerex.id.scid_plugin

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import java.security.MessageDigest
import com.sellerex.id.scid_plugin.platform_interface.SharedDataWhitelist
import kotlinx.coroutines.Deferred

private val hexArray = "0123456789ABCDEF".toCharArray()

/**
 * On API 28 and later, signers come from signingInfo; earlier versions use the deprecated
 * signatures field.
 */
internal fun getPackageSignatures(pm: PackageManager, packageName: String): Array<out Signature>? =
    if (Build.VERSION.SDK_INT >= 28) {
        pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
            .signingInfo?.apkContentsSigners
    } else {
        @Suppress("DEPRECATION")
        pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            .signatures
    }

internal fun Signature.getSHA256(): ByteArray =
    MessageDigest.getInstance("SHA-256").digest(toByteArray())

/**
 * The whitelist entry for packageName may be null, and it is passed to requestAsync as is.
 */
fun Context.requestSharedData(key: String, packageName: String): Deferred<String> =
    SharedDataWhitelist.getInstance(this).whitelist
        .then { it[packageName] }
        .thenAsync { whitelist ->
            requestAsync(key, packageName, whitelist)
        }

internal fun ByteArray.toHexStringWithColons(): String {
    val bytes = this
    // Each byte takes two hex digits plus a colon, except the last byte, so 32 digest bytes give
    // 95 characters.
    val chars = CharArray(bytes.size * 3 - 1)
    bytes.mapIndexed { i, b ->
        val j = b.toInt() and 0xFF

        chars[i * 3] = hexArray[j / 16]
        chars[i * 3 + 1] = hexArray[j % 16]

        if (i < bytes.size - 1) {
            chars[i * 3 + 2] = ':'
        }
    }
    return String(chars)
}

/**
 * Returns true if any signer matches. Any lookup failure, such as a package that is not installed,
 * yields false.
 */
fun Context.validatePackage(packageName: String, expectedSignature: String): Boolean {
    return try {
        getPackageSignatures(packageManager, packageName)
            .orEmpty()
            .any {
                val sha256 = it.getSHA256()
                val packageSignature = sha256.toHexStringWithColons()
                expectedSignature == packageSignature
            }
    } catch (e: Exception) {
        false
    }
}
