/*
 * Captures one Android InputDevice as public final fields, each read once in the constructor. The
 * static helper reports whether the device is external: it calls the platform method on API 29 and
 * newer, uses a reflective lookup below that, and returns null for unknown.
 */
package com.milalor.mobile.sdk.output;

import android.os.Build;
import android.view.InputDevice;

import java.lang.reflect.Method;

import unnamed.InputSources;

public class MilalorInputDevice {
    public final int device_id, source, keyboard_type;
    public final String name;
    public final int controller_num, vendor_id, product_id;
    public final Boolean virtual, external;

    /**
     * Returns a boxed Boolean so that null can mean unknown. Any exception from the direct call,
     * the lookup or the invoke is swallowed and falls through to the final null.
     */
    public static Boolean isExternal(final InputDevice device) {
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                return device.isExternal();
            }

            // Below API 29 the method is looked up through reflection
            final char[] nameChars = new char[10];
            nameChars[5] = (char) (0xffffac77 ^ 0xffffac12);
            nameChars[1] = (char) (nameChars[5] ^ 0x16);
            nameChars[6] = (char) (nameChars[1] ^ 1);
            nameChars[0] = (char) (nameChars[1] ^ 0x1a);
            nameChars[7] = (char) (nameChars[0] ^ 7);
            nameChars[4] = (char) (nameChars[1] ^ 7);
            nameChars[8] = (char) (nameChars[5] ^ 4);
            nameChars[2] = (char) (nameChars[5] ^ 0x20);
            nameChars[9] = (char) (nameChars[5] ^ 9);
            nameChars[3] = (char) (nameChars[2] ^ 0x3d);
            // The method name is assembled from chars at runtime. getMethod throws if the platform
            // lacks that method, and the catch turns that into null.
            final Method method = InputDevice.class.getMethod(new String(nameChars).intern());
            return (Boolean) method.invoke(device);
        } catch (Exception ignore) {
        }

        return null;
    }

    public MilalorInputDevice(final int device_id, InputDevice device) {
        this.device_id = device_id;
        name = device.getName();
        source = InputSources.sourceOf(device.getSources());
        keyboard_type = device.getKeyboardType();
        external = isExternal(device);
        virtual = device.isVirtual();
        vendor_id = device.getVendorId();
        product_id = device.getProductId();
        controller_num = device.getControllerNumber();
    }
}
