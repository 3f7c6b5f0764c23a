/*
 * Maps the wire numbers 0 to 5 of the status choice to named constants and back: getNumber reads a
 * constant's number, and forNumber looks a constant up by number.
 */
package gb;

import com.google.protobuf.Internal;

/**
 * Which member of {@link com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItemStatus}'s status
 * oneof is set.
 */
public enum IdShopItemStatusStatusCase implements Internal.EnumLite {
    AVAILABLE(1),
    DONATION_ACCEPTED(2),
    DONATION_SENT(3),
    DONATION_RECEIVED(4),
    CLAIM_IN_PROGRESS(5),
    /**
     * Declared last although its number is 0, so ordinal() never equals getNumber() (AVAILABLE has
     * ordinal 0 but number 1); use getNumber for the wire value.
     */
    STATUS_NOT_SET(0);

    private final int value;

    IdShopItemStatusStatusCase(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        return this.value;
    }

    public static IdShopItemStatusStatusCase forNumber(int value) {
        switch (value) {
            case 1:
                return AVAILABLE;
            case 2:
                return DONATION_ACCEPTED;
            case 3:
                return DONATION_SENT;
            case 4:
                return DONATION_RECEIVED;
            case 5:
                return CLAIM_IN_PROGRESS;
            case 0:
                return STATUS_NOT_SET;
            // Any number outside 0 to 5, for example 6, yields null, so callers must handle null.
            default:
                return null;
        }
    }
}
