package gb;

import com.google.protobuf.Internal;

/**
 * Enum of {@link com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItem}'s type.
 * No value is named by the code, so every number maps to UNRECOGNIZED through the
 * message getter; the raw number stays readable through its *Value getter.
 */
public enum IdShopItemType implements Internal.EnumLite {
    UNRECOGNIZED(-1);

    private final int value;

    IdShopItemType(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.value;
    }

    public static IdShopItemType forNumber(int value) {
        return null;
    }
}
