/*
 * Adapts an interval-based item source to LazyLayoutItemSource. The item count and fallback
 * content types come from itemsSource, keys and index lookups come from intervalList, and pinned
 * items come from state. ItemContent wraps each item in a pinnable group that supports restarting
 * and skipping.
 */
package unnamed

import androidx.compose.foundation.lazy.layout.b

/**
 * Supplies the items of a lazy list; keys are looked up in [intervalList]
 * first and in the interval content otherwise.
 */
class LazyItemsProvider(
    @JvmField val state: LazyListStateHolder,
    intervals: LazyListIntervalBuilder,
    @JvmField val intervalList: androidx.compose.foundation.lazy.layout.e,
) : LazyLayoutItemSource {
    @JvmField val itemsSource: b = intervals

    override val itemCount: Int
        get() = itemsSource.a().b

    override fun ItemContent(
        index: Int,
        key: Any,
        composer: ComposerInstance,
        changed: Int,
    ) {
        composer.startRestartGroup(-1201380429)
        // Each argument adds its own bits: a changed index adds 4 (else 2), a changed key adds 32
        // (else 16) and a changed this adds 256 (else 128). With nothing changed and changed = 0,
        // flags is 0x92.
        var flags =
            changed or (if (composer.changedInt(index)) 4 else 2) or (if (composer.changed(key)) 32 else 16)
        if (composer.changedInstance(this)) {
            flags = flags or 256
        } else {
            flags = flags or 128
        }
        // The body can be skipped only when (flags and 0x93) equals 0x92. For example, a changed
        // index gives 0x94, which masks to 0x90, so the body runs.
        if (composer.shouldExecute(flags and 1, (flags and 0x93) != 0x92)) {
            // The last argument moves the key bits right by 3 and the index bits left by 3 to
            // match the key, index order here. For example, 0x92 becomes 0x2 or 0xc00 or 0x10,
            // which is 0xc12.
            LazyPinning.pinnableItem(
                key,
                index,
                state.pinnedItems,
                ComposableLambdas.rememberLambda(1142237095, ItemContentLambda(this, index, 1), composer),
                composer,
                ((flags shr 3) and 0xe) or 0xc00 or ((flags shl 3) and 0x70),
            )
        } else {
            composer.skipToGroupEnd()
        }
        val endRestartGroup = composer.endRestartGroup()
        if (endRestartGroup != null) {
            // Registers a restart that calls ItemContent again with the same index, key and
            // changed.
            endRestartGroup.updateBlock = RestartLambda(
                this,
                index,
                key,
                changed,
                6,
            )
        }
    }

    override fun getContentType(index: Int): Any? {
        val keyMap = intervalList
        val keys = keyMap.b
        // The index is shifted by intervalList.c into its b array, so c = 10 and index 12 read
        // b[2]. An out-of-range offset or a null entry falls back to itemsSource.b(index).
        val offset = index - keyMap.c
        val key = if (offset >= 0 && offset < keys.size) keys[offset] else null
        return key ?: itemsSource.b(index)
    }

    override fun getIndex(key: Any): Int = intervalList.a(key)

    /**
     * Equality and hash depend only on itemsSource, so providers over the same source but with
     * different state or intervalList compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LazyItemsProvider) return false

        return itemsSource == other.itemsSource
    }

    override fun hashCode(): Int = itemsSource.hashCode()
}
