/*
 * kotlinx.serialization serializer for ConversationExtensionValue. It maps the value to and from a
 * structure of two required string elements: launchType at index 0 and size at index 1. The static
 * block builds the shared instance and the descriptor. The descriptor, childSerializers,
 * deserialize and serialize all address elements by these indices, so their order must stay in
 * step.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class ConversationExtensionValueSerializer implements GeneratedSerializer {
    public static final ConversationExtensionValueSerializer instance;
    private static final SerialDescriptor descriptor;

    static {
        ConversationExtensionValueSerializer simpleValueSerializer = new ConversationExtensionValueSerializer();
        instance = simpleValueSerializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("zendesk."
                + "analyticskit.android.model.AnalyticsValueType.ConversationExtensionValueType", simpleValueSerializer, 2);
        // Both elements are added as non-optional, in the index order that the decoder and encoder
        // use.
        pluginGeneratedSerialDescriptor.addElement("launchType", false);
        pluginGeneratedSerialDescriptor.addElement("size", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // One string serializer per element, in descriptor order.
        return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = ConversationExtensionValueSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        // Bit mask of the fields seen: bit 1 for launchType, bit 2 for size. For example, input
        // with both fields gives 1 | 2 = 3, and input with only size gives 2. The mask is passed
        // to the ConversationExtensionValue constructor along with the values.
        int param = 0;
        String launchType = null;
        String size = null;
        for (boolean ongoingDecoding = true; ongoingDecoding; ) {
            int fieldIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
            // decodeElementIndex returns -1 when no elements remain, which ends the loop; any
            // index other than 0 or 1 goes to throwUnknownFieldIndex.
            if (fieldIndex != -1) {
                if (fieldIndex != 0) {
                    if (fieldIndex != 1) {
                        CryptoKeyParser.throwUnknownFieldIndex(fieldIndex);
                        return null;
                    } else {
                        size = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                        param |= 2;
                    }
                } else {
                    launchType = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    param |= 1;
                }
            } else {
                ongoingDecoding = false;
            }
        }
        // Closes the structure opened by beginStructure, as the decoder API requires, before the
        // value is built.
        compositeDecoder.endStructure(serialDescriptor);
        return new ConversationExtensionValue(param, launchType, size);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return ConversationExtensionValueSerializer.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object conversationExtensionValue) {
        ConversationExtensionValue conversationExtensionValue2 = (ConversationExtensionValue) conversationExtensionValue;
        // getClass() throws NullPointerException on a null value before anything is written.
        conversationExtensionValue2.getClass();
        SerialDescriptor conversationDescriptor = ConversationExtensionValueSerializer.descriptor;

        CompositeEncoder compositeEncoder = encoder.beginStructure(conversationDescriptor);
        compositeEncoder.encodeStringElement(conversationDescriptor, 0, conversationExtensionValue2.launchType);
        compositeEncoder.encodeStringElement(conversationDescriptor, 1, conversationExtensionValue2.size);
        compositeEncoder.endStructure(conversationDescriptor);
    }
}
