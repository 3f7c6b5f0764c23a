package com.sellerex.titan;

import io.sentry.android.core.SentryLogcatAdapter;

/**
 * Reflective access by class name. A missing class, field or method is logged: getStaticFieldValue
 * then returns null and callStaticMethod does nothing.
 */
public final class ReflectionUtils {
    private ReflectionUtils() {}

    public static Object getStaticFieldValue(String className, String fieldName) {
        try {
            return Class.forName(className).getField(fieldName).get(null);
        } catch (ReflectiveOperationException e) {
            SentryLogcatAdapter.w("ReflectionUtils", className + "." + fieldName, e);
            return null;
        }
    }

    public static Object callStaticMethod(String className, String methodName, Class<?> argType, Object arg) {
        try {
            return Class.forName(className).getMethod(methodName, argType).invoke(null, arg);
        } catch (ReflectiveOperationException e) {
            SentryLogcatAdapter.w("ReflectionUtils", className + "." + methodName, e);
            return null;
        }
    }
}
