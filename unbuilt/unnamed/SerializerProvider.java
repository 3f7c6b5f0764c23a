/*
 * Hands out the singleton ModelSerializer and PayloadSerializer instances instead of creating new
 * serializers.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider {
    public final KSerializer serializer() {
        return ModelSerializer.INSTANCE;
    }

    public final KSerializer payloadSerializer() {
        return PayloadSerializer.INSTANCE;
    }
}
