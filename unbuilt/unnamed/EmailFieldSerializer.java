/*
 * Serializes and deserializes an EmailField as a structure named "email" with five required string
 * elements in a fixed order: sendFieldResponseType, _id, name, label and email. The single
 * INSTANCE and its descriptor are built once in the static initializer. serialize writes the five
 * strings by index. deserialize reads elements in whatever order the decoder yields them, and
 * records which ones arrived in a bit mask passed to the EmailField constructor.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class EmailFieldSerializer implements PluginSerializer {

    public static final EmailFieldSerializer INSTANCE;

    private static final SerialDescriptor descriptor;

    static {
        EmailFieldSerializer emailFieldSerializer = new EmailFieldSerializer();
        INSTANCE = emailFieldSerializer;
        // The count of 5 and the order of the addElement calls define indices 0 to 4.
        // childSerializers, deserialize and serialize all rely on this order.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("email", emailFieldSerializer, 5);
        pluginGeneratedSerialDescriptor.addElement("sendFieldResponseType", false);
        pluginGeneratedSerialDescriptor.addElement("_id", false);
        pluginGeneratedSerialDescriptor.addElement("name", false);
        pluginGeneratedSerialDescriptor.addElement("label", false);
        pluginGeneratedSerialDescriptor.addElement("email", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        TextSerializer textSerializer = TextSerializer.INSTANCE;
        // One TextSerializer per element, in index order.
        return new KSerializer[]{textSerializer, textSerializer, textSerializer, textSerializer, textSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        // Every element read goes through this structure decoder, which is closed with
        // endStructure after the loop.
        StructureDecoder structureDecoder = decoder.c_3(serialDescriptor);
        String str = null;
        boolean decoding = true;
        // Bit n is set when element n is read. Reading only _id and email gives 2 | 16 = 18, and
        // reading all five gives 31.
        int i = 0;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        while (decoding) {
            int index = structureDecoder.decodeElementIndex(serialDescriptor);
            // An index of -1 means the decoder has no more elements.
            if (index == -1) {
                decoding = false;
            } else if (index == 0) {
                str = structureDecoder.decodeStringElement(serialDescriptor, 0);
                i |= 1;
            } else if (index == 1) {
                str2 = structureDecoder.decodeStringElement(serialDescriptor, 1);
                i |= 2;
            } else if (index == 2) {
                str3 = structureDecoder.decodeStringElement(serialDescriptor, 2);
                i |= 4;
            } else if (index == 3) {
                str4 = structureDecoder.decodeStringElement(serialDescriptor, 3);
                i |= 8;
            } else {
                if (index != 4) {
                    // Any index above 4 goes to CryptoKeyParser.throwUnknownFieldIndex; null is
                    // returned only if that call returns, and endStructure is skipped.
                    CryptoKeyParser.throwUnknownFieldIndex(index);
                    return null;
                }
                str5 = structureDecoder.decodeStringElement(serialDescriptor, 4);
                i |= 16;
            }
        }
        structureDecoder.endStructure(serialDescriptor);
        // Elements that were never read stay null, and the mask records which ones were set.
        return new EmailField(i, str, str2, str3, str4, str5);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        EmailField emailField = (EmailField) obj;
        SerialDescriptor serialDescriptor = descriptor;
        // Each field is written as a string at the index the descriptor gives it, 0 through 4,
        // before the structure is closed.
        StructureEncoder structureEncoder = encoder.c(serialDescriptor);
        structureEncoder.encodeStringElement(serialDescriptor, 0, emailField.sendFieldResponseType);
        structureEncoder.encodeStringElement(serialDescriptor, 1, emailField.id);
        structureEncoder.encodeStringElement(serialDescriptor, 2, emailField.name);
        structureEncoder.encodeStringElement(serialDescriptor, 3, emailField.label);
        structureEncoder.encodeStringElement(serialDescriptor, 4, emailField.email);
        structureEncoder.endStructure(serialDescriptor);
    }
}
