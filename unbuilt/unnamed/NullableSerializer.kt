/*
 * Wraps a serializer of non-null values so it also handles null. Encoding writes a not-null mark
 * and then the wrapped value, or writes a bare null. Decoding reads that mark to choose between
 * the wrapped serializer and returning null.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public class NullableSerializer<T : Any>(
    private val serializer: KSerializer<T>
) : KSerializer<T?> {
    override val descriptor: SerialDescriptor =
        NullableSerialDescriptor(serializer.descriptor)

    override fun deserialize(decoder: Decoder): T? = if (decoder.decodeNotNullMark()) {
        decoder.decodeSerializableValue(serializer)
    } else {
        null
    }

    override fun serialize(encoder: Encoder, value: T?) {
        if (value != null) {
            encoder.encodeNotNullMark()
            encoder.encodeSerializableValue(serializer, value)
        } else {
            encoder.encodeNull()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as NullableSerializer<*>

        // Two wrappers are equal exactly when their wrapped serializers are equal, which keeps
        // this consistent with hashCode below.
        return serializer == other.serializer
    }

    override fun hashCode(): Int = serializer.hashCode()
}
