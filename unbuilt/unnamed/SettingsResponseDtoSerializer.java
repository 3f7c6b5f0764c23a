/*
 * kotlinx.serialization serializer for SettingsResponseDto, whose only field, settings at index 0,
 * is handled by SettingsDtoSerializer. The static block assigns INSTANCE, then builds the
 * descriptor once. getDescriptor, deserialize and serialize all use that same descriptor.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class SettingsResponseDtoSerializer implements GeneratedSerializer {
    public static final SettingsResponseDtoSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        SettingsResponseDtoSerializer settingsResponseDtoSerializer = new SettingsResponseDtoSerializer();
        INSTANCE = settingsResponseDtoSerializer;
        PluginGeneratedSerialDescriptor createPluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor(
                "zendesk.android.settings.internal.model.SettingsResponseDto", settingsResponseDtoSerializer,
                1);
        createPluginGeneratedSerialDescriptor.k("settings", false);
        descriptor = createPluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{SettingsDtoSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.c_3(serialDescriptor);
        int reading = 1;
        // mask ends as 1 when settings was read at least once and 0 when the input had none. It is
        // passed to the SettingsResponseDto constructor together with the value.
        int mask = 0;
        SettingsDto settingsDto = null;
        while (reading != 0) {
            int index = composite.M(serialDescriptor);
            // -1 ends the loop. Any other index besides 0 goes to throwUnknownFieldIndex, and
            // deserialize returns null if that call returns.
            if (index == -1) {
                reading = 0;
            } else if (index == 0) {
                settingsDto = (SettingsDto) composite.W(serialDescriptor, 0, SettingsDtoSerializer.INSTANCE, settingsDto);
                mask = 1;
            } else {
                CryptoKeyParser.throwUnknownFieldIndex(index);
                return null;
            }
        }
        composite.b(serialDescriptor);
        // A missing settings reaches the constructor as null with mask 0.
        return new SettingsResponseDto(mask, settingsDto);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        SettingsResponseDto settingsResponseDto = (SettingsResponseDto) obj;
        settingsResponseDto.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder composite = encoder.c(serialDescriptor);
        // settings is written on every call with no presence check.
        composite.l(serialDescriptor, 0, SettingsDtoSerializer.INSTANCE, settingsResponseDto.settings);
        composite.b(serialDescriptor);
    }
}
