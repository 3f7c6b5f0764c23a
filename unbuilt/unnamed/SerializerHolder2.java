/*
 * serializer() hands out the shared ModelSerializer.INSTANCE on every call.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder2 {

    public final KSerializer serializer() {
        return ModelSerializer.INSTANCE;
    }
}
