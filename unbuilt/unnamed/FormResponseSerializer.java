/*
 * Serializes a form response as a two-element structure: a quotedMessageId string at index 0 and a
 * fields list at index 1. The list's serializer is taken lazily from
 * FormResponse.childSerializers[1]. It is used by childSerializers, deserialize and serialize, so
 * all three agree on the element type. Decoding accepts the elements in whatever order the decoder
 * reports them. It records which ones arrived in a bit mask that goes to the FormResponse
 * constructor. Encoding always writes both elements, in index order.
 */
package unnamed;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class FormResponseSerializer implements GeneratedSerializer
{
    public static final FormResponseSerializer INSTANCE = new FormResponseSerializer();
    /**
     * Built once in the static block and shared by every call; its element order defines the
     * indexes 0 and 1 used below.
     */
    private static final SerialDescriptor descriptor;

    static {
        // Two elements are declared, and addElement(..., false) marks each as not optional.
        final PluginGeneratedSerialDescriptor formDescriptor = new PluginGeneratedSerialDescriptor("formResponse", INSTANCE, 2);
        formDescriptor.addElement("quotedMessageId", false);
        formDescriptor.addElement("fields", false);
        descriptor = formDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The order must match the descriptor: the string serializer for index 0, then the list
        // serializer for index 1.
        return new KSerializer[] { StringSerializer.INSTANCE, (KSerializer)FormResponse.childSerializers[1].getValue() };
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor descriptor = FormResponseSerializer.descriptor;
        final CompositeDecoder composite = decoder.beginStructure(descriptor);
        final Lazy[] serializers = FormResponse.childSerializers;
        boolean reading = true;
        String quotedMessageId = null;
        List list = null;
        // Bit 0x1 is set once quotedMessageId is read and bit 0x2 once fields is read. For
        // example, input with only fields gives mask 2, with quotedMessageId left null.
        int mask = 0;
        while (reading) {
            // A result of -1 means no more elements, which ends the loop; any index other than 0
            // or 1 is reported as an unknown field.
            final int index = composite.decodeElementIndex(descriptor);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        Errors.throwUnknownField(index);
                        return null;
                    }
                    // The list read so far is passed back in, so a repeated fields element is
                    // decoded against the earlier value instead of starting from null.
                    list = (List)composite.decodeSerializableElement(descriptor, 1, (KSerializer)serializers[1].getValue(), list);
                    mask |= 0x2;
                }
                else {
                    quotedMessageId = composite.decodeStringElement(descriptor, 0);
                    mask |= 0x1;
                }
            }
            else {
                reading = false;
            }
        }
        composite.endStructure(descriptor);
        // endStructure must run before the object is built, so the decoder can finish the
        // structure after the last element.
        return new FormResponse(quotedMessageId, mask, list);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return FormResponseSerializer.descriptor;
    }

    @Override
    public final void serialize(final Encoder encoder, final Object o) {
        final FormResponse response = (FormResponse)o;
        // Calling getClass on the cast value throws NullPointerException for a null object before
        // any output is started.
        response.getClass();
        final SerialDescriptor descriptor = FormResponseSerializer.descriptor;
        final CompositeEncoder composite = encoder.beginStructure(descriptor);
        final Lazy[] serializers = FormResponse.childSerializers;
        composite.encodeStringElement(descriptor, 0, response.quotedMessageId);
        composite.encodeSerializableElement(descriptor, 1, (KSerializer)serializers[1].getValue(), response.fields);
        composite.endStructure(descriptor);
    }
}
