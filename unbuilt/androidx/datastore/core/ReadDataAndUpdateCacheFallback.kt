package androidx.datastore.core

// On a read failure the version is only asked from the coordinator when the lock is held; otherwise the cached one is used
internal suspend fun DataStoreImpl<Any?>.readDataAndUpdateCache(state: Int, coord: Boolean): Pair<Any?, Boolean> {
    val result: Any? = try {
        readDataOrHandleCorruption(coord)
    } catch (t: Throwable) {
        val uState = if (!coord) state else this.coordinator.getVersion()
        ReadException(uState, t)
    }
    // The returned flag is coord itself.
    return Pair(result, coord)
}

internal suspend fun DataStoreImpl<Any?>.readDataFromFileOrDefaultWithVersion(state: Int, coord: Boolean): Data<Any?> {
    val data = readDataFromFileOrDefault()
    val version = if (!coord) state else this.coordinator.getVersion()
    // Null data hashes to 0; with coord false and state 5 this gives Data(null, 0, 5).
    return Data(data, data?.hashCode() ?: 0, version)
}
