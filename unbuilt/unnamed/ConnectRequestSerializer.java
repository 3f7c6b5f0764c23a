/*
 * kotlinx.serialization serializer for ConnectRequest with five fields at indices 0 to 4: channel,
 * clientId, connectionType, ext and id. The descriptor is built once in the static block and
 * shared by getDescriptor, deserialize and serialize, and childSerializers lists one serializer
 * per index in the same order. Decoding records which fields arrived in a bit mask handed to the
 * ConnectRequest constructor. Encoding omits a null ext or id unless e0 returns true.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class ConnectRequestSerializer implements GeneratedSerializer {
    public static final ConnectRequestSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        // INSTANCE is assigned before the descriptor is built, so the descriptor constructor
        // receives the finished singleton.
        ConnectRequestSerializer serializer = new ConnectRequestSerializer();
        INSTANCE = serializer;
        PluginGeneratedSerialDescriptor createPluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor(
                "zendesk.faye.internal.ConnectRequest", INSTANCE, 5);
        createPluginGeneratedSerialDescriptor.k("channel", false);
        createPluginGeneratedSerialDescriptor.k("clientId", false);
        createPluginGeneratedSerialDescriptor.k("connectionType", false);
        createPluginGeneratedSerialDescriptor.k("ext", true);
        createPluginGeneratedSerialDescriptor.k("id", true);
        descriptor = createPluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Entries line up with descriptor indices 0 to 4. ext and id go through
        // GeneralUtils.serializerOrWrap, while the first three use the plain string serializer.
        return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, GeneralUtils.serializerOrWrap(
                JsonConfig.INSTANCE), GeneralUtils.serializerOrWrap(stringSerializer)
        };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.c_3(serialDescriptor);
        String channel = null;
        int reading = 1;
        // Bit i of mask is set when index i is read: 1 channel, 2 clientId, 4 connectionType, 8
        // ext, 16 id. Example: input carrying channel, clientId and id gives 1 | 2 | 16 = 19.
        int mask = 0;
        String connectionType = null;
        String clientId = null;
        kotlinx.serialization.json.b ext = null;
        String id = null;
        while (reading != 0) {
            int index = composite.M(serialDescriptor);
            // An index of -1 ends the loop. Fields may arrive in any order because each branch
            // keys on the index, not on position.
            if (index == -1) {
                reading = 0;
            } else if (index != 0) {
                if (index != 1) {
                    if (index == 2) {
                        connectionType = composite.I(serialDescriptor, 2);
                        mask |= 4;
                    } else if (index == 3) {
                        JsonConfig jsonSerializer = JsonConfig.INSTANCE;
                        mask |= 8;
                        ext = (kotlinx.serialization.json.b) composite.S(serialDescriptor, 3, jsonSerializer, ext);
                    } else if (index == 4) {
                        id = (String) composite.S(serialDescriptor, 4, StringSerializer.INSTANCE, id);
                        mask |= 16;
                    } else {
                        // Any index outside 0 to 4 goes to CryptoKeyParser.throwUnknownFieldIndex,
                        // and deserialize returns null if that call returns.
                        CryptoKeyParser.throwUnknownFieldIndex(index);
                        return null;
                    }
                } else {
                    clientId = composite.I(serialDescriptor, 1);
                    mask |= 2;
                }
            } else {
                channel = composite.I(serialDescriptor, 0);
                mask |= 1;
            }
        }
        composite.b(serialDescriptor);
        // Absent fields are passed as null with their bit clear in mask.
        return new ConnectRequest(mask, channel, clientId, connectionType, ext, id);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ConnectRequest connectRequest = (ConnectRequest) obj;
        connectRequest.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder composite = encoder.c(serialDescriptor);
        String channel = connectRequest.channel;
        String id = connectRequest.id;
        kotlinx.serialization.json.b ext = connectRequest.ext;
        // The first three fields are written unconditionally.
        composite.D(serialDescriptor, 0, channel);
        composite.D(serialDescriptor, 1, connectRequest.clientId);
        composite.D(serialDescriptor, 2, connectRequest.connectionType);
        // A null ext or id is skipped unless e0 returns true for this descriptor; a non-null value
        // is always written.
        if (composite.e0(serialDescriptor) || ext != null) {
            JsonConfig jsonSerializer = JsonConfig.INSTANCE;
            composite.E(serialDescriptor, 3, jsonSerializer, ext);
        }
        if (composite.e0(serialDescriptor) || id != null) {
            composite.E(serialDescriptor, 4, StringSerializer.INSTANCE, id);
        }
        composite.b(serialDescriptor);
    }
}
