/*
 * Two read helpers choose which version number stamps their result, using a flag to pick between
 * the coordinator's live version and the version the caller passed in.
 */
package androidx.datastore.core

import kotlin.Pair

internal suspend inline fun readWithVersion(
    impl: DataStoreImpl<*>,
    initCacheInMemory: Boolean,
    currentVersion: Int,
): Pair<State<*>, Boolean> =
    try {
        // The flag is both passed to the read and returned unchanged as the pair's second element.
        impl.readDataOrHandleCorruption(initCacheInMemory) to initCacheInMemory
    } catch (ex: Throwable) {
        // True takes the coordinator's version; false keeps currentVersion.
        if (initCacheInMemory) {
            val result =
                ReadException<Any?>(
                    impl.coordinator.getVersion(),
                    ex,
                )
            result to initCacheInMemory
        } else {
            ReadException<Any?>(
                currentVersion,
                ex,
            ) to initCacheInMemory
        }
    }

internal suspend inline fun readFileWithVersion(
    impl: DataStoreImpl<*>,
    writeData: Boolean,
    currentVersion: Int,
): Data<*> {
    val result = impl.readDataFromFileOrDefault()
    // The hash is the value's hashCode, or 0 when the read gives null.
    return Data(
        result,
        result?.hashCode() ?: 0,
        when {
            writeData -> impl.coordinator.getVersion()
            else -> currentVersion
        },
    )
}
