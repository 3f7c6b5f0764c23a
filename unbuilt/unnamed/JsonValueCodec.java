/*
 * Converts JSON text to and from objects of a runtime Class. Each call looks up a serializer for
 * the class in the codec's serializersModule through AppIdProvider.serializerFor and hands that
 * serializer to the codec. Decoding catches any exception and returns null, while encoding lets
 * exceptions reach the caller. All three variants give the same results.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class JsonValueCodec implements JsonConverter {
    public final int variant;
    public final JsonCodec json;

    public JsonValueCodec(JsonCodec jsonCodec, int i) {
        variant = i;
        // A null codec throws NullPointerException here. Every branch then stores the same codec,
        // so variant has no effect on json.
        jsonCodec.getClass();
        switch (i) {
            case 1:
                this.json = jsonCodec;
                return;
            case 2:
                this.json = jsonCodec;
                return;
            default:
                this.json = jsonCodec;
                return;
        }
    }

    @Override
    public final Object fromJson(Class type, String text) {
        int variant = this.variant;
        Object result = null;
        JsonCodec jsonCodec = this.json;
        // A null text or type throws NullPointerException here. This happens outside the try, so
        // it is not turned into a null result.
        text.getClass();
        type.getClass();
        switch (variant) {
            case 0:
                // If the serializer lookup or the decode throws, the catch leaves result at its
                // initial null and the method returns null.
                try {
                    result = jsonCodec.decodeFromString(text,
                            (KSerializer) AppIdProvider.serializerFor(jsonCodec.serializersModule, type));
                } catch (Exception e) {
                    e.getMessage();
                    int level = LogTags.logLevel;
                }
                return result;
            case 1:
                try {
                    jsonCodec.getClass();
                    result = jsonCodec.decodeFromString(text,
                            (KSerializer) AppIdProvider.serializerFor(jsonCodec.serializersModule, type));
                } catch (Exception e) {}
                return result;
            default:
                try {
                    result = jsonCodec.decodeFromString(text,
                            (KSerializer) AppIdProvider.serializerFor(jsonCodec.serializersModule, type));
                } catch (Exception e) {}
                return result;
        }
    }

    @Override
    public final String toJson(Object obj, Class type) {
        int variant = this.variant;
        JsonCodec jsonCodec = this.json;
        // Only type is null-checked. obj goes to the codec unchecked, and any exception from the
        // lookup or the encoding reaches the caller.
        type.getClass();
        switch (variant) {
            case 0:
                return jsonCodec.encodeToString(
                        (KSerializer) AppIdProvider.serializerFor(jsonCodec.serializersModule, type), obj);
            case 1:
                {
                    jsonCodec.getClass();
                    return jsonCodec.encodeToString(
                            (KSerializer) AppIdProvider.serializerFor(jsonCodec.serializersModule, type), obj);
                }
            default:
                return jsonCodec.encodeToString(
                        (KSerializer) AppIdProvider.serializerFor(jsonCodec.serializersModule, type), obj);
        }
    }
}
