/*
 * Gives out the shared ModelSerializer.INSTANCE from each serializer() call.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder3 {

    public final KSerializer serializer() {
        return ModelSerializer.INSTANCE;
    }
}
