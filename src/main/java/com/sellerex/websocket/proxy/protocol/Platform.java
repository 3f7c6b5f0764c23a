package com.sellerex.websocket.proxy.protocol;

import com.google.protobuf.Internal;

/**
 * Platform of the client, sent in {@link ClientToken}. The code names PLATFORM_ANDROID only; its
 * number is not known, and as the only value of a proto3 enum it takes 0.
 */
public enum Platform implements Internal.EnumLite {
    PLATFORM_ANDROID(0),
    UNRECOGNIZED(-1);

    private final int value;

    Platform(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.value;
    }

    public static Platform forNumber(int value) {
        switch (value) {
            case 0:
                return PLATFORM_ANDROID;
            default:
                return null;
        }
    }
}
