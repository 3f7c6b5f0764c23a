/*
 * invoke maps classId to exactly one value. Most ids build a serializer from shared parts: list
 * wrappers through ElementListSerializer, string-keyed key/value serializers, contextual Date or
 * Object serializers, companion serializers and one sealed-hierarchy serializer. Ids 11, 15, 24,
 * 25, 27, 28 and any id outside 0 to 28 return Unit.INSTANCE, and id 23 returns null. Wrapper
 * cases construct new objects on every call and nothing is cached here, so a caller that wants one
 * instance must keep the result.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;

/* Lazily creates serializers; the id selects which one. */
public final class SerializerFactory implements Function0 {
    /**
     * Fixed at construction. The values 0 to 28 select specific cases, and any other value falls
     * to default.
     */
    public final int classId;

    public SerializerFactory(int i) {
        classId = i;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            // Ids 0, 3, 4, 8, 9, 13, 18, 20 and 26 each wrap one element serializer in
            // ElementListSerializer, with 0 as the second argument.
            case 0:
                {
                    AdvancedSettingsSerializer element = AdvancedSettingsSerializer.INSTANCE;
                    return new ElementListSerializer(element, 0);
                }
            case 1:
                {
                    // Builds a sealed-hierarchy serializer over five subclasses. The subclass
                    // array and the serializer array list the types in the same order, so index i
                    // of one matches index i of the other. Keep both arrays in step when adding or
                    // removing a subclass.
                    ClassReference baseClass = Reflection.getOrCreateKotlinClass(MessagingScreenValue.class);
                    KClass[] subclasses = {Reflection.getOrCreateKotlinClass(AnalyticsValue.class),
                            Reflection.getOrCreateKotlinClass(ConversationExtensionValue.class),
                            Reflection.getOrCreateKotlinClass(CustomAnalyticsValue.class),
                            Reflection.getOrCreateKotlinClass(DefaultValueType.class),
                            Reflection.getOrCreateKotlinClass(MessagingScreenValueType.class)};
                    // The object subclass has no shared serializer instance, so one is built here
                    // around its single instance with no annotations. Id 2 builds the same object
                    // serializer on its own.
                    DefaultValueType defaultValue = DefaultValueType.INSTANCE;
                    Annotation[] annotations = new Annotation[0];
                    ObjectSerializer defaultSerializer = new ObjectSerializer(
                            "zendesk.analyticskit.android.model.AnalyticsValueType.DefaultValueType", defaultValue,
                            annotations);
                    KSerializer[] serializers = {AnalyticsValueSerializer.INSTANCE,
                            ConversationExtensionValueSerializer.INSTANCE, CustomAnalyticsValueSerializer.INSTANCE,
                            defaultSerializer, MessagingScreenValueTypeSerializer.INSTANCE};
                    Annotation[] classAnnotations = new Annotation[0];
                    // The first argument is the serial name of the base. The object serializer
                    // above uses a name nested under it.
                    return new SealedClassSerializer("zendesk.analyticskit.android.model.AnalyticsValueType",
                            baseClass, subclasses, serializers, classAnnotations);
                }
            case 2:
                {
                    DefaultValueType defaultValue = DefaultValueType.INSTANCE;
                    Annotation[] annotations = new Annotation[0];
                    return new ObjectSerializer(
                            "zendesk.analyticskit.android.model.AnalyticsValueType.DefaultValueType", defaultValue,
                            annotations);
                }
            case 3:
                {
                    // Ids 3 and 4 return equivalent list serializers over
                    // AuthenticationTypeSerializer.
                    AuthenticationTypeSerializer element = AuthenticationTypeSerializer.INSTANCE;
                    return new ElementListSerializer(element, 0);
                }
            case 4:
                {
                    AuthenticationTypeSerializer element = AuthenticationTypeSerializer.INSTANCE;
                    return new ElementListSerializer(element, 0);
                }
            case 5:
                {
                    // Ids 5 and 6 build the same String-keyed serializer. Its value serializer is
                    // contextual for Object, with a null fallback and no type arguments. Id 10
                    // uses the same shape with UriSerializer values.
                    StringSerializer keySerializer = StringSerializer.INSTANCE;
                    ClassReference anyClass = Reflection.getOrCreateKotlinClass(Object.class);
                    KSerializer[] typeArguments = new KSerializer[0];
                    ContextualSerializer valueSerializer = new ContextualSerializer(anyClass, null, typeArguments);
                    return new KeyValueSerializer(keySerializer, valueSerializer, 1);
                }
            case 6:
                {
                    StringSerializer keySerializer = StringSerializer.INSTANCE;
                    ClassReference anyClass = Reflection.getOrCreateKotlinClass(Object.class);
                    KSerializer[] typeArguments = new KSerializer[0];
                    ContextualSerializer valueSerializer = new ContextualSerializer(anyClass, null, typeArguments);
                    return new KeyValueSerializer(keySerializer, valueSerializer, 1);
                }
            case 7:
                // Ids 7, 19, 21 and 22 return serializers obtained from the record, entry and item
                // classes, through either Companion.serializer() or createSerializer().
                return SerializableRecord.Companion.serializer();
            case 8:
                {
                    PersistenceStrategySerializer element = PersistenceStrategySerializer.INSTANCE;
                    return new ElementListSerializer(element, 0);
                }
            case 9:
                {
                    CommandSerializer element = CommandSerializer.INSTANCE;
                    return new ElementListSerializer(element, 0);
                }
            case 10:
                {
                    StringSerializer keySerializer = StringSerializer.INSTANCE;
                    UriSerializer valueSerializer = UriSerializer.INSTANCE;
                    return new KeyValueSerializer(keySerializer, valueSerializer, 1);
                }
            case 11:
                {
                    // Returns Unit.INSTANCE, not a serializer. Ids 15, 24, 25, 27 and 28 and the
                    // default branch do the same.
                    int level = LogTags.logLevel;
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    // Ids 12, 14, 16 and 17 each build a contextual serializer for java.util.Date,
                    // with a null fallback and no type arguments.
                    ClassReference dateClass = Reflection.getOrCreateKotlinClass(Date.class);
                    KSerializer[] typeArguments = new KSerializer[0];
                    return new ContextualSerializer(dateClass, null, typeArguments);
                }
            case 13:
                {
                    StringSerializer element = StringSerializer.INSTANCE;
                    return new ElementListSerializer(element, 0);
                }
            case 14:
                {
                    ClassReference dateClass = Reflection.getOrCreateKotlinClass(Date.class);
                    KSerializer[] typeArguments = new KSerializer[0];
                    return new ContextualSerializer(dateClass, null, typeArguments);
                }
            case 15:
                {
                    int level = LogTags.logLevel;
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    ClassReference dateClass = Reflection.getOrCreateKotlinClass(Date.class);
                    KSerializer[] typeArguments = new KSerializer[0];
                    return new ContextualSerializer(dateClass, null, typeArguments);
                }
            case 17:
                {
                    ClassReference dateClass = Reflection.getOrCreateKotlinClass(Date.class);
                    KSerializer[] typeArguments = new KSerializer[0];
                    return new ContextualSerializer(dateClass, null, typeArguments);
                }
            case 18:
                {
                    RecordItemSerializer element = RecordItemSerializer.INSTANCE;
                    return new ElementListSerializer(element, 0);
                }
            case 19:
                return SerializableEntry.Companion.serializer();
            case 20:
                {
                    // Id 20 wraps SerializableItem's companion serializer in a list wrapper, while
                    // id 21 returns createSerializer() instead.
                    KSerializer serializer = SerializableItem.Companion.serializer();
                    return new ElementListSerializer(serializer, 0);
                }
            case 21:
                return SerializableItem.createSerializer();
            case 22:
                return SerializableEntry.createSerializer();
            case 23:
                {
                    // Id 23 returns null, unlike every other id in this switch.
                    SerialModule module = DefaultSerialModule.MODULE;
                    return null;
                }
            case 24:
                {
                    int level = LogTags.logLevel;
                    return Unit.INSTANCE;
                }
            case 25:
                {
                    int level = LogTags.logLevel;
                    return Unit.INSTANCE;
                }
            case 26:
                {
                    FieldValueSerializer element = FieldValueSerializer.INSTANCE;
                    return new ElementListSerializer(element, 0);
                }
            case 27:
                {
                    int level = LogTags.logLevel;
                    return Unit.INSTANCE;
                }
            case 28:
                {
                    int level = LogTags.logLevel;
                    return Unit.INSTANCE;
                }
            // Negative ids and ids above 28 land here.
            default:
                {
                    int level = LogTags.logLevel;
                    return Unit.INSTANCE;
                }
        }
    }
}
