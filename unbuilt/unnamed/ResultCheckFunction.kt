/*
 * A no-argument function whose kind selects the check. Kinds 0 and 1 return kind 2's result, or
 * false when source is null. Kind 2 tests whether the source key equals the key of the current
 * entry's item.
 */
package unnamed

import kotlin.jvm.functions.Function0

class ResultCheckFunction(
    val source: ItemTracker?,
    val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        0 -> source?.let { ResultCheckFunction(it, 2)() as Boolean } == true
        1 -> source?.let { ResultCheckFunction(it, 2)() as Boolean } == true
        else -> source!!.key == ((source.current as MutableValue<*>).value as ActiveEntry?)?.item?.key
    }
}
