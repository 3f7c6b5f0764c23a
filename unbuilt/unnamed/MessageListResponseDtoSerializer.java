/*
 * Serializer for a message list response with three elements, messages, hasPrevious and hasNext,
 * used through the shared INSTANCE. The descriptor is built once at class load and fixes each
 * element's index, and childSerializers, deserialize and serialize all follow the same order 0, 1,
 * 2.
 */
package unnamed;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class MessageListResponseDtoSerializer implements GeneratedSerializer {

    public static final MessageListResponseDtoSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        MessageListResponseDtoSerializer messageListResponseDtoSerializer = new MessageListResponseDtoSerializer();
        INSTANCE = messageListResponseDtoSerializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.internal.rest.model.MessageListResponseDto", messageListResponseDtoSerializer, 3);
        // Each element is added as not optional, and the order of these calls sets its index.
        pluginGeneratedSerialDescriptor.addElement("messages", false);
        pluginGeneratedSerialDescriptor.addElement("hasPrevious", false);
        pluginGeneratedSerialDescriptor.addElement("hasNext", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override // unnamed.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        // The messages serializer comes from the DTO's Lazy table, so it is created on first use;
        // both flags share the boolean serializer.
        Lazy[] serializers = MessageListResponseDto.LAZY_SERIALIZERS;
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        return new KSerializer[]{(KSerializer) serializers[0].getValue(), GeneralUtils.serializerOrWrap(booleanSerializer), GeneralUtils.serializerOrWrap(booleanSerializer)};
    }

    @Override // kotlinx.serialization.DeserializationStrategy
    public final Object deserialize(Decoder decoder) {
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        Lazy[] serializers = MessageListResponseDto.LAZY_SERIALIZERS;
        // A bit mask of the elements read: index 0 sets 1, index 1 sets 2, index 2 sets 4. Input
        // holding only messages and hasNext ends with 5, which the DTO constructor receives with
        // the values.
        int seenFields = 0;
        List messages = null;
        Boolean hasPrevious = null;
        Boolean hasNext = null;
        int reading = 1;
        while (reading != 0) {
            // The value -1 means no elements remain. Elements may come in any order, and a
            // repeated one is decoded again with its earlier value passed in.
            int index = compositeDecoder.decodeElementIndex(descriptor);
            if (index == -1) {
                reading = 0;
            } else if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        // An index outside 0 to 2 goes to throwUnknownFieldIndex; the null return
                        // runs only if that call returns.
                        CryptoKeyParser.throwUnknownFieldIndex(index);
                        return null;
                    }
                    // Both flags are decoded as nullable, so an explicit null stays null instead
                    // of failing.
                    hasNext = (Boolean) compositeDecoder.decodeNullableSerializableElement(descriptor, 2, BooleanSerializer.INSTANCE, hasNext);
                    seenFields |= 4;
                } else {
                    hasPrevious = (Boolean) compositeDecoder.decodeNullableSerializableElement(descriptor, 1, BooleanSerializer.INSTANCE, hasPrevious);
                    seenFields |= 2;
                }
            } else {
                messages = (List) compositeDecoder.decodeSerializableElement(descriptor, 0, (KSerializer) serializers[0].getValue(), messages);
                seenFields |= 1;
            }
        }
        // endStructure must come after the loop so the decoder closes the structure before the DTO
        // is built.
        compositeDecoder.endStructure(descriptor);
        return new MessageListResponseDto(seenFields, messages, hasPrevious, hasNext);
    }

    @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Object obj) {
        MessageListResponseDto messageListResponseDto = (MessageListResponseDto) obj;
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        // Writes all three elements in index order, with the flags as nullable, between
        // beginStructure and endStructure.
        compositeEncoder.encodeSerializableElement(descriptor, 0, (KSerializer) MessageListResponseDto.LAZY_SERIALIZERS[0].getValue(), messageListResponseDto.messages);
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        compositeEncoder.encodeNullableSerializableElement(descriptor, 1, booleanSerializer, messageListResponseDto.hasPrevious);
        compositeEncoder.encodeNullableSerializableElement(descriptor, 2, booleanSerializer, messageListResponseDto.hasNext);
        compositeEncoder.endStructure(descriptor);
    }
}
