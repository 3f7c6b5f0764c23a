/*
 * Maps the kind oneof's field numbers to enum constants and back; 0 means neither case is set.
 */
package ab;

import com.google.protobuf.Internal;

/**
 * Which member of {@link com.sellerex.websocket.proxy.protocol.chat.ChatMessage}'s kind oneof is set.
 */
public enum ChatMessageKindCase implements Internal.EnumLite {
    MEMBER_ADDED(1),
    NEW_MESSAGE(2),
    KIND_NOT_SET(0);

    private final int value;

    ChatMessageKindCase(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        return this.value;
    }

    /**
     * Unknown numbers give null, for example forNumber(3). The declaration order differs from the
     * numbers, so MEMBER_ADDED has ordinal 0 but number 1.
     */
    public static ChatMessageKindCase forNumber(int value) {
        switch (value) {
            case 1:
                return MEMBER_ADDED;
            case 2:
                return NEW_MESSAGE;
            case 0:
                return KIND_NOT_SET;
            default:
                return null;
        }
    }
}
