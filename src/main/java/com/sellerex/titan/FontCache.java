/*
 * Abstract holder whose only member is one static, process-wide raw HashMap, reached through the
 * class name.
 */
package com.sellerex.titan;

import java.util.HashMap;

public abstract class FontCache {
    public static final HashMap fontMap = new HashMap();
}
