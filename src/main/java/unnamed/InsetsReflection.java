/*
 * Resolves, once when the class loads, the Drawable method that returns optical insets and the
 * four public edge fields of the insets class. The method handle yields an insets object, and the
 * four Field handles read its left, top, right and bottom values. The available flag tells whether
 * that whole path was found.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflective access to drawable optical insets; all members stay null unless every lookup succeeds.
 */
public abstract class InsetsReflection{
    
    static {
        boolean found = false;
        Method method = null;
        Field field = null;
        Field field2 = null;
        Field field3 = null;
        Field field4 = null;
        try {
            // Looking the class up by name keeps this type loadable where the class is absent,
            // because ClassNotFoundException is caught below.
            Class loadClass = Class.forName("android.graphics.Insets");
            method = Drawable.class.getMethod("getOpticalInsets", new Class[0]);
            field = loadClass.getField("left");
            field2 = loadClass.getField("top");
            field3 = loadClass.getField("right");
            field4 = loadClass.getField("bottom");
            // Reached only after all five lookups have succeeded.
            found = true;
        } catch (NoSuchMethodException | ClassNotFoundException | NoSuchFieldException e) {
            found = false;
        }
        if (found) {
            opticalInsetsMethod = method;
            leftField = field;
            topField = field2;
            rightField = field3;
            bottomField = field4;
            available = true;
        } else {
            opticalInsetsMethod = null;
            leftField = null;
            topField = null;
            rightField = null;
            bottomField = null;
            available = false;
        }
    }

    public static boolean available;

    public static Field leftField;

    public static Field topField;

    public static Field rightField;

    public static Field bottomField;

    public static Method opticalInsetsMethod;
}
