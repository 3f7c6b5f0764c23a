/*
 * Lazily supplies serializers, and a few plain values, by numeric kind: one switch branch per id
 * from 0 to 28, plus a default for the rest. Several ids share a result. For example 8, 10, 11,
 * 12, 15 and 16 all return the Status companion serializer, while 4, 5, 6 and 27 return Unit
 * rather than a serializer. FailedMessageStatus builds its lazy child serializers from ids 12 and
 * 13, so changing what those ids return changes that class's serialization.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;

public final class SerializerSupplier implements Function0 {
    /**
     * Set at construction; any id outside 0 to 28 falls through to the Date serializer.
     */
    public final int kind;

    public SerializerSupplier(int n) {
        this.kind = n;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Pair of the string serializer and a serializer for Object with no type
                // arguments; id 26 builds the same pair.
                return new PairSerializer(StringSerializer.INSTANCE, new ClassSerializer(Reflection.getOrCreateKotlinClass(Object.class), null, new KSerializer[0]), 1);
            case 1:
                return ListSerializerFactory.create();
            case 2:
                return new PrimitiveSerializer(BooleanSerializer.INSTANCE, 0);
            case 3:
                return new PrimitiveSerializer(LongSerializer.INSTANCE, 0);
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                return RecordSerializers.create();
            case 8:
                return Status.Companion.serializer();
            case 9:
                // The class array and the serializer array are parallel, so the n-th subclass is
                // handled by the n-th serializer; for example FailedMessageStatus, third, uses
                // FailedSerializer. Both arrays must keep the same length and order.
                return new PolymorphicSerializer("zendesk.conversationkit.android.model.MessageStatus", Reflection.getOrCreateKotlinClass(MessageStatus.class), new KotlinClassRef[]{Reflection.getOrCreateKotlinClass(SentMessageStatus.class), Reflection.getOrCreateKotlinClass(DeliveredMessageStatus.class), Reflection.getOrCreateKotlinClass(FailedMessageStatus.class), Reflection.getOrCreateKotlinClass(ReadMessageStatus.class), Reflection.getOrCreateKotlinClass(PendingMessageStatus.class)}, new KSerializer[]{DelegatedSentSerializer.INSTANCE, PlaceholderSentMessageStatus.INSTANCE, FailedSerializer.INSTANCE, PlaceholderSerializer.INSTANCE, PendingSerializer.INSTANCE}, new Annotation[0]);
            case 10:
                return Status.Companion.serializer();
            case 11:
                return Status.Companion.serializer();
            case 12:
                return Status.Companion.serializer();
            case 13:
                return FailureReason.Companion.serializer();
            case 14:
                return FailureReason.createSerializer();
            case 15:
                return Status.Companion.serializer();
            case 16:
                return Status.Companion.serializer();
            case 17:
                return Status.createSerializer();
            case 18:
                return StatusSerializers.create();
            case 19:
                // Four subclasses paired by position with four serializers; the conversations-list
                // entry is an object serializer over the single ConversationsListObject instance,
                // the same one id 21 returns.
                return new PolymorphicSerializer("zendesk.android.messaging.MessagingScreen", Reflection.getOrCreateKotlinClass(MessagingScreen.class), new KotlinClassRef[]{Reflection.getOrCreateKotlinClass(MessagingConfig.class), Reflection.getOrCreateKotlinClass(ConversationsListObject.class), Reflection.getOrCreateKotlinClass(ConversationAction.class), Reflection.getOrCreateKotlinClass(ScreenAction.class)}, new KSerializer[]{MessagingConfigSerializer.INSTANCE, new ObjectSerializer("zendesk.android.messaging.MessagingScreen.ConversationsList", ConversationsListObject.INSTANCE, new Annotation[0]), ConversationActionSerializer.INSTANCE, ScreenActionSerializer.INSTANCE}, new Annotation[0]);
            case 20:
                return ExitAction.Companion.serializer();
            case 21:
                return new ObjectSerializer("zendesk.android.messaging.MessagingScreen.ConversationsList", ConversationsListObject.INSTANCE, new Annotation[0]);
            case 22:
                // Built from the array that ExitAction.values() returns, unlike ids 20, 23 and 24,
                // which use the companion serializer.
                return new ObjectSerializer("zendesk.android.messaging.MessagingScreen.ExitAction", ExitAction.values());
            case 23:
                return ExitAction.Companion.serializer();
            case 24:
                return ExitAction.Companion.serializer();
            case 25:
                return new PairSerializer(StringSerializer.INSTANCE, UnitSerializer.INSTANCE, 1);
            case 26:
                return new PairSerializer(StringSerializer.INSTANCE, new ClassSerializer(Reflection.getOrCreateKotlinClass(Object.class), null, new KSerializer[0]), 1);
            case 27:
                return Unit.INSTANCE;
            case 28:
                return new ConversationSerializer();
            default:
                // Class serializer for Date, built with a null second argument and an empty
                // type-argument array.
                return new ClassSerializer(Reflection.getOrCreateKotlinClass(Date.class), null, new KSerializer[0]);
        }
    }
}
