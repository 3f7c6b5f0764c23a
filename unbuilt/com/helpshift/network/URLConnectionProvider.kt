/*
 * Provides a small multi-purpose helper whose integer id, fixed at construction, picks the
 * behaviour of getInstance. The constructors that take arguments ignore them and set ids 11, 14
 * and 2. getInstance builds a Java security engine (Cipher, KeyPairGenerator or Signature) for an
 * algorithm, optionally from a given Provider. shouldEvictCache is a plain prefix test, and the
 * companion renames SQLite database files.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.helpshift.network

import android.animation.ValueAnimator
import android.content.Context

import com.google.android.gms.internal.measurement.zzqc
import com.google.android.gms.measurement.internal.zzbn
import com.google.crypto.tink.subtle.EngineWrapper
import com.helpshift.cache.ResourceCacheEvictStrategy

import java.io.File
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Signature

import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException

import kotlin.collections.EmptyMap
import kotlin.reflect.KClass

class URLConnectionProvider(@JvmField val `$r8$classId`: Int) : zzbn, EngineWrapper<Any>, ResourceCacheEvictStrategy {

    /**
     * The flag is ignored, so every instance built this way has id 11, and getInstance returns a
     * Signature.
     */
    constructor(flag: Boolean) : this(11)

    /**
     * All five maps are ignored, and the id is fixed at 14, which getInstance also treats as
     * Signature.
     */
    constructor(
        class2ContextualFactory: EmptyMap,
        polyBase2Serializers: EmptyMap,
        polyBase2DefaultSerializerProvider: EmptyMap,
        polyBase2NamedSerializers: EmptyMap,
        polyBase2DefaultDeserializerProvider: EmptyMap
    ) : this(14)

    constructor(values: IntArray?, animator: ValueAnimator?) : this(2)

    fun getContextual(kClass: KClass<*>, typeArgumentsSerializers: List<*>) {
    }

    // The engine type is chosen by the class id: 4 = Cipher, 5 = KeyPairGenerator, otherwise Signature.
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun getInstance(algorithm: String?, provider: Provider?): Any {
        // Ids 1, 2, 11 and 14 all fall to the else branch. A null provider searches the installed
        // providers. A non-null provider restricts lookup to that one, and an unknown algorithm
        // throws NoSuchAlgorithmException.
        return when (`$r8$classId`) {
            4 -> if (provider == null) Cipher.getInstance(algorithm) else Cipher.getInstance(algorithm, provider)
            5 -> if (provider == null) KeyPairGenerator.getInstance(algorithm) else KeyPairGenerator.getInstance(algorithm, provider)
            else -> if (provider == null) Signature.getInstance(algorithm) else Signature.getInstance(algorithm, provider)
        }
    }

    override fun shouldEvictCache(key: String, prefix: String): Boolean {
        // Example: key "img/a.png" with prefix "img/" gives true. An empty prefix matches every
        // key.
        return key.startsWith(prefix)
    }

    override fun zza(): Any {
        return zzqc.zza()
    }

    companion object {
        /**
         * This is a shared instance with id 1, exposed as a static field, and its getInstance
         * yields Signature engines.
         */
        @JvmField
        val zza = URLConnectionProvider(1)

        // Moves the legacy database and its -wal/-shm companions to the new name.
        @JvmStatic
        fun renameLegacyDatabase(context: Context, databaseName: String) {
            // The source names are fixed whatever databaseName is, so only the target names vary.
            val databasePath = context.getDatabasePath("snowplowEvents.sqlite")
            val walPath = context.getDatabasePath("snowplowEvents.sqlite-wal")
            val shmPath = context.getDatabasePath("snowplowEvents.sqlite-shm")
            val parentFile = databasePath.parentFile
            val file = File(parentFile, databaseName)
            val walFile = File(parentFile, "$databaseName-wal")
            val shmFile = File(parentFile, "$databaseName-shm")
            // Because && short-circuits, the WAL file moves only if the main rename succeeded, and
            // the SHM file only if both did. renameTo reports failure by returning false, which is
            // discarded here, so a partial move leaves the later files under their old names.
            if (databasePath.renameTo(file) && walPath.renameTo(walFile)) {
                shmPath.renameTo(shmFile)
            }
        }
    }
}
