/*
 * Converts SendPostbackRequestDto to and from its two fields, author and postback, each through
 * its own child serializer. deserialize pulls field indices until -1, fills the matching local and
 * records in a bit mask which fields arrived. serialize writes index 0 and then index 1. Both
 * directions share the one descriptor built in the static block.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class SendPostbackRequestSerializer implements GeneratedSerializer {


    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{
                PostbackAuthorDataSerializer.INSTANCE,
                PostbackDataSerializer.INSTANCE};
    }


    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = this.descriptor;
        CompositeDecoder composite = decoder.c_3(serialDescriptor);
        boolean reading = true;

        // Bit 1 marks author and bit 2 marks postback: reading only postback gives 2, reading both
        // gives 3 and reading neither gives 0.
        int mask = 0;

        PostbackAuthorData author = null;
        PostbackData postback = null;
        while (reading) {
            int index = composite.M(serialDescriptor);
            if (index != -1) {
                if (index == 0) {
                    author = (PostbackAuthorData) composite.W(serialDescriptor, 0, PostbackAuthorDataSerializer.INSTANCE, author);
                    mask |= 1;
                } else if (index == 1) {
                    postback = (PostbackData) composite.W(serialDescriptor, 1, PostbackDataSerializer.INSTANCE, postback);
                    mask |= 2;
                } else {

                    // Any index other than -1, 0 or 1 goes to throwUnknownFieldIndex; the null
                    // return is reached only if that call returns.
                    CryptoKeyParser.throwUnknownFieldIndex(index);
                    return null;
                }
            } else {
                reading = false;
            }
        }
        composite.b(serialDescriptor);
        return new SendPostbackRequestDto(mask, author, postback);
    }


    @Override
    public final SerialDescriptor getDescriptor() {
        return this.descriptor;
    }


    @Override
    public final void serialize(Encoder encoder, Object value) {
        SendPostbackRequestDto request = (SendPostbackRequestDto) value;
        // getClass() throws NullPointerException on a null value before anything is written.
        request.getClass();
        SerialDescriptor serialDescriptor = this.descriptor;
        CompositeEncoder composite = encoder.c(serialDescriptor);
        composite.l(serialDescriptor, 0, PostbackAuthorDataSerializer.INSTANCE, request.author);
        composite.l(serialDescriptor, 1, PostbackDataSerializer.INSTANCE, request.postback);
        composite.b(serialDescriptor);
    }

    /**
     * INSTANCE is declared before the static block, so it is already set when the descriptor is
     * built with it.
     */
    public static final SendPostbackRequestSerializer INSTANCE = new SendPostbackRequestSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor(
                "zendesk.conversationkit.android.internal.rest.model.SendPostbackRequestDto",
                INSTANCE,
                2);
        // "author" and "postback" are given in the same order as indices 0 and 1 used by
        // deserialize and serialize.
        generatedDescriptor.k("author", false);
        generatedDescriptor.k("postback", false);
        descriptor = generatedDescriptor;
    }
}
