/*
 * Serializes SendOnceCampaignsStorage with kotlinx.serialization as a structure holding one
 * required element, campaignIds. A static singleton owns a descriptor built once in the static
 * initializer. childSerializers, deserialize and serialize all take the element's list serializer
 * from the lazy SendOnceCampaignsStorage.b[0], so they agree on its type. Decoding reads element
 * indices until the decoder reports it is done, then passes a seen-field count and the list to the
 * storage constructor.
 */
package unnamed;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class SendOnceCampaignsStorageSerializer implements GeneratedSerializer {
    public static final SendOnceCampaignsStorageSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        SendOnceCampaignsStorageSerializer sendOnceCampaignsStorageSerializer = new SendOnceCampaignsStorageSerializer();
        INSTANCE = sendOnceCampaignsStorageSerializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("zendesk.android.internal.proactivemessaging.SendOnceCampaignsStorage", sendOnceCampaignsStorageSerializer, 1);
        // false marks campaignIds as required rather than optional in the descriptor.
        pluginGeneratedSerialDescriptor.addElement("campaignIds", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{(KSerializer) SendOnceCampaignsStorage.b[0].getValue()};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        Lazy[] serializers = SendOnceCampaignsStorage.b;
        boolean decoding = true;
        List list = null;
        int seenFields = 0;
        while (decoding) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            // -1 is CompositeDecoder.DECODE_DONE, which ends the loop.
            if (decodeElementIndex == -1) {
                decoding = false;
            } else {
                if (decodeElementIndex != 0) {
                    // Any index but 0 has no element; it is passed to throwUnknownFieldIndex and
                    // null is returned.
                    CryptoKeyParser.throwUnknownFieldIndex(decodeElementIndex);
                    return null;
                }
                // The list decoded so far is passed as the previous value, so a repeated element
                // is decoded with it available.
                list = (List) beginStructure.decodeSerializableElement(serialDescriptor, 0, (KSerializer) serializers[0].getValue(), list);
                // seenFields stays 0 if campaignIds never appears, so an empty object builds the
                // storage from (0, null).
                seenFields = 1;
            }
        }
        beginStructure.endStructure(serialDescriptor);
        return new SendOnceCampaignsStorage(seenFields, list);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        SendOnceCampaignsStorage sendOnceCampaignsStorage = (SendOnceCampaignsStorage) obj;
        // getClass() throws NullPointerException for a null object before any encoding starts.
        sendOnceCampaignsStorage.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        beginStructure.encodeSerializableElement(serialDescriptor, 0, (KSerializer) SendOnceCampaignsStorage.b[0].getValue(), sendOnceCampaignsStorage.campaignIds);
        beginStructure.endStructure(serialDescriptor);
    }
}
