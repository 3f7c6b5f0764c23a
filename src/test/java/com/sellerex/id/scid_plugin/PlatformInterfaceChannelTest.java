package com.sellerex.id.scid_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlatformInterfaceChannelTest {
    private static final String CHANNEL = "com.sellerex.id.ScidPlugin.platform_interface";

    @Test
    public void keyValueStoreKeepsWhatDartPuts() {
        DartSide dart = new DartSide();
        Map<String, Object> entry = new HashMap<>();
        entry.put("key", "token");
        entry.put("value", "abc");
        DartSide.Reply put = dart.call(CHANNEL, "putString", entry);
        assertNull(put.errorMessage, put.errorCode);
        assertEquals("abc", dart.call(CHANNEL, "getString", "token").value);
    }
}
