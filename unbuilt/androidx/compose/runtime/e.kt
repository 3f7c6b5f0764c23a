/*
 * e holds a lazily computed value in a and decides in c whether a previous StateRecord can be
 * reused for a StateSpec. A mutable record is reused when the spec is mutable. An immutable record
 * is reused only when the spec is immutable, has a value or an explicit null, and its current
 * value equals the record's. Any other case gets a fresh record. Subclasses build the spec through
 * a.
 */
package androidx.compose.runtime

import unnamed.ImmutableStateRecord
import unnamed.LazyInitializer
import unnamed.MutableStateRecord
import unnamed.MutableValueState
import unnamed.MutationPolicy
import unnamed.RecordMarker
import unnamed.RuntimeDefaults
import unnamed.StateRecord
import unnamed.StateSpec

abstract class e(function: () -> Any?) {
    /**
     * Returns field a unless a subclass overrides it.
     */
    open fun b(): StateRecord = a

    @JvmField
    val a: LazyInitializer<*> = LazyInitializer(function)

    // Reuses the previous record while it still fits the spec, otherwise creates a new one.
    fun c(
        spec: StateSpec,
        previous: StateRecord?
    ): StateRecord {
        var record: StateRecord?
        when (previous) {
            is MutableStateRecord -> {
                record = null
                if (spec.isMutable) {
                    val mutable = previous
                    record = mutable
                    (mutable.state as MutableValueState).setValue(spec.currentValue())
                }
            }
            is ImmutableStateRecord -> {
                record = null
                if ((spec.explicitNull || spec.value != null) && !spec.isMutable) {
                    val current = spec.currentValue()
                    if (current == previous.value) record = previous
                }
            }
            is RecordMarker -> {
                // A RecordMarker is never reused.
                record = null
            }
            else -> { record = null }
        }
        if (record == null) {
            record = if (spec.isMutable) {
                MutableStateRecord(
                    ParcelableSnapshotMutableState(
                        spec.value,
                        spec.policy as MutationPolicy? ?: RuntimeDefaults.defaultPolicy
                    )
                )
            } else {
                ImmutableStateRecord(spec.currentValue())
            }
        }
        return record
    }

    abstract fun a(value: Any?): StateSpec
}
