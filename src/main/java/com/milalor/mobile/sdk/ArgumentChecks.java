package com.milalor.mobile.sdk;

public final class ArgumentChecks {

    /**
     * Returns value, which must not be negative.
     */
    public static int validate(final int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }
}
