/*
 * Translates the id oneof's field numbers to constants, 1 for account and 2 for app account; 0
 * means no id is set.
 */
package bb;

import com.google.protobuf.Internal;

/**
 * Which member of {@link com.sellerex.websocket.proxy.protocol.common.IdSocialAccount}'s id oneof is set.
 */
public enum IdSocialAccountIdCase implements Internal.EnumLite {
    ACCOUNT(1),
    APP_ACCOUNT(2),
    ID_NOT_SET(0);

    private final int value;

    IdSocialAccountIdCase(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        return this.value;
    }

    /**
     * Any other number, such as 5, yields null. ID_NOT_SET is declared last, so its ordinal 2
     * differs from its number 0.
     */
    public static IdSocialAccountIdCase forNumber(int value) {
        switch (value) {
            case 1:
                return ACCOUNT;
            case 2:
                return APP_ACCOUNT;
            case 0:
                return ID_NOT_SET;
            default:
                return null;
        }
    }
}
