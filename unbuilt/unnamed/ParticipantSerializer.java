/*
 * Converts Participant objects to and from kotlinx.serialization structured form using a
 * four-element descriptor built once in the static initializer. deserialize reads elements in
 * whatever order the decoder reports them, tracks which ones arrived, and hands the values to the
 * Participant constructor. serialize writes all four elements in index order. In both directions
 * the lastRead serializer is fetched lazily from Participant.childSerializers at slot 3.
 */
package unnamed;

import java.util.Date;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class ParticipantSerializer implements GeneratedSerializer {
    public static final ParticipantSerializer INSTANCE = new ParticipantSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The element count 4 must match the addElement calls, and indexes follow their order (id
        // 0, userId 1, unreadCount 2, lastRead 3), which deserialize and serialize both hard-code;
        // each element is added with false as its optional flag.
        PluginGeneratedSerialDescriptor descriptor1 = new PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.model.Participant", INSTANCE, 4);
        descriptor1.addElement("id", false);
        descriptor1.addElement("userId", false);
        descriptor1.addElement("unreadCount", false);
        descriptor1.addElement("lastRead", false);
        descriptor = descriptor1;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Slot 3 of Participant.childSerializers is resolved and passed through
        // GeneralUtils.serializerOrWrap before it goes into the array.
        KSerializer serializer = GeneralUtils.serializerOrWrap((KSerializer) Participant.childSerializers[3].getValue());
        KSerializer[] serializers = new KSerializer[4];
        // Array slots line up with descriptor indexes: both strings use StringSerializer, index 2
        // is an int, and index 3 holds the lastRead serializer.
        serializers[1] = serializers[0] = StringSerializer.INSTANCE;
        serializers[2] = IntSerializer.INSTANCE;
        serializers[3] = serializer;
        return serializers;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = ParticipantSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        Lazy[] e = Participant.childSerializers;
        boolean reading = true;
        // bit mask of the fields that were present in the input
        int seen = 0;
        int unreadCount = 0;
        String id = null;
        String userId = null;
        Date lastRead = null;
        while (reading) {
            // A result of -1 means the decoder has no more elements and ends the loop.
            int index = composite.decodeElementIndex(descriptor);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index == 3) {
                                // The current lastRead is passed as the previous value, so a
                                // repeated index 3 decodes against what was already read; bit 8
                                // marks index 3.
                                lastRead = (Date)composite.decodeNullableSerializableElement(descriptor, 3, (KSerializer)e[3].getValue(), lastRead);
                                seen |= 8;
                            }
                            else {
                                // Any index outside 0 to 3 goes to throwUnknownFieldIndex; the
                                // null return is reached only if that call returns.
                                CryptoKeyParser.throwUnknownFieldIndex(index);
                                return null;
                            }
                        }
                        else {
                            unreadCount = composite.decodeIntElement(descriptor, 2);
                            seen |= 4;
                        }
                    }
                    else {
                        userId = composite.decodeStringElement(descriptor, 1);
                        seen |= 2;
                    }
                }
                else {
                    id = composite.decodeStringElement(descriptor, 0);
                    seen |= 1;
                }
            }
            else {
                reading = false;
            }
        }
        // endStructure closes the structure opened by beginStructure once all elements are read.
        composite.endStructure(descriptor);
        // Fields never read keep their initial null or 0. For example, input holding only id and
        // unreadCount gives seen = 1 | 4 = 5.
        return new Participant(seen, id, userId, unreadCount, lastRead);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return ParticipantSerializer.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Participant participant = (Participant)value;
        SerialDescriptor descriptor = ParticipantSerializer.descriptor;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        Lazy[] e = Participant.childSerializers;
        composite.encodeStringElement(descriptor, 0, participant.id);
        composite.encodeStringElement(descriptor, 1, participant.userId);
        composite.r(2, participant.unreadCount, descriptor);
        // lastRead goes through the nullable path so a null Date can be written.
        composite.encodeNullableSerializableElement(descriptor, 3, (KSerializer)e[3].getValue(), participant.lastRead);
        composite.endStructure(descriptor);
    }
}
