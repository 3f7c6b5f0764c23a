/*
 * Builds, at class load, the registry entries for AES-EAX keys. These are a serializer for the
 * parameters class, a parser bound to the key type URL, a class reference for the key class, and a
 * key parsing entry that pairs the same URL with a parsing function.
 */
package unnamed;

public abstract class AesEaxRegistry {
    public static final TypedSerializer aeadFactory;
    public static final TypeUrlParser aesEaxTemplate;
    public static final KeyParserEntry keyDeriver;
    public static final ClassReference aeadKeyManager;

    static {
        // This byte form of the type URL is shared by the URL parser and the key parsing entry
        // below.
        ByteSequence typeUrl = AsciiBytes.fromPrintable("type.googleapis.com/google.crypto.tink.AesEaxKey");
        TypedSerializer factory = new TypedSerializer(EaxParameters.class);
        aeadFactory = factory;
        TypeUrlParser template = new TypeUrlParser(typeUrl);
        aesEaxTemplate = template;
        ClassReference manager = new ClassReference(EaxKey.class);
        aeadKeyManager = manager;
        KeyParsingFunction check = new KeyParsingFunction(4);
        keyDeriver = new KeyParserEntry(typeUrl, check);
    }
}
