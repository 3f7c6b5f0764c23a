package com.milalor.mobile.sdk;

import java.util.HashMap;

/**
 * Direction of a trend sample, by its code. Codes 1 and 2 are down and up, as TrendSampleShort
 * shows them.
 */
public enum TrendDirection {
    DOWN(1),
    DOWN_RIGHT(3),
    FLAT(0),
    UP_RIGHT(4),
    UP(2);

    public static final HashMap byCode = new HashMap();

    static {
        for (TrendDirection d : values()) {
            byCode.put(d.code, d);
        }
    }

    public final int code;

    TrendDirection(final int code) {
        this.code = code;
    }
}
