/*
 * Drives FlutterSupport the way the game's native side would, against the engine it caches in
 * FlutterEngineCache under scidEngine. The tests play the Dart end through that engine's Dart-side
 * messenger. Each test builds its own support with a distinct numeric argument and waits for the
 * cached engine. It then checks message delivery in both directions, the panel window with its
 * touch areas and back key, or that destroy removes the engine and unregisters its plugins. The
 * cache entry is cleared before every test, so no test picks up an earlier test's engine.
 */
package com.sellerex.id.scid_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.sellerex.id.FlutterPanel;
import com.sellerex.id.FlutterSupport;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The bridge the game's native code drives: messages, handlers, the panel window, teardown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlutterBridgeTest {
    public static class GameActivity extends DartSide.HostActivity {
        /**
         * Touches the panel lets through to the game.
         */
        final List<MotionEvent> touches = new ArrayList<>();

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            touches.add(event);
            // Consumes every event so nothing propagates past the activity.
            return true;
        }
    }

    private final GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();

    @Before
    public void forgetEnginesOfEarlierTests() {
        FlutterEngineCache.getInstance().remove("scidEngine");
    }

    private FlutterEngine startBridge(FlutterSupport support) {
        // The engine is fetched only once FlutterSupport has cached it; the wait pumps the main
        // looper until then.
        DartSide.await(() -> FlutterEngineCache.getInstance().get("scidEngine") != null);
        return FlutterEngineCache.getInstance().get("scidEngine");
    }

    private static ByteBuffer text(String value) {
        return ByteBuffer.wrap(value.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void messagesReachDartAndDartReachesTheNativeHandler() {
        FlutterSupport support = new FlutterSupport(1L, activity);
        BinaryMessenger dart = startBridge(support).getDartExecutor().getDartSide();
        List<String> received = new ArrayList<>();
        dart.setMessageHandler("game/ui", (message, reply) -> received.add(StandardCharsets.UTF_8.decode(message).toString()));
        support.sendMessage("game/ui", text("ping"), 7L);
        DartSide.await(() -> !received.isEmpty());
        assertEquals("ping", received.get(0));

        boolean[] answered = {false};
        // With a non-zero handler registered, the reply callback has not run by the time send
        // returns.
        support.setMessageHandler("game/events", 42L);
        dart.send("game/events", text("event"), reply -> answered[0] = true);
        assertFalse(answered[0]);
        // 0 removes the handler; the message then gets an immediate null reply, Flutter's answer
        // for an unhandled channel.
        support.setMessageHandler("game/events", 0L);
        dart.send("game/events", text("event"), reply -> answered[0] = reply == null);
        assertTrue(answered[0]);
    }

    @Test
    public void panelShowsWithItsTouchAreasAndHides() {
        FlutterSupport support = new FlutterSupport(2L, activity);
        BinaryMessenger dart = startBridge(support).getDartExecutor().getDartSide();
        List<Object> events = new ArrayList<>();
        // Records the arguments of each method call FlutterSupport sends on its platform channel.
        dart.setMessageHandler(org.robolectric.util.ReflectionHelpers.<String>getStaticField(FlutterSupport.class, "FLUTTER_PLATFORM_CHANNEL_NAME"), (message, reply) -> events.add(StandardMethodCodec.INSTANCE.decodeMethodCall(message).arguments));
        List<String> navigation = new ArrayList<>();
        dart.setMessageHandler("flutter/navigation", (message, reply) -> navigation.add(StandardMethodCodec.INSTANCE.decodeMethodCall(message).method));

        // Shows the panel with the given touch-area array; the panel is added as a window, which
        // findPanel locates.
        support.setWindowVisibility(true, new float[] {0f, 0.5f, 1f, 1f, 0.2f});
        DartSide.await(() -> findPanel() != null);
        FlutterPanel panel = findPanel();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The arguments Dart received while the panel showed, in order.
        assertEquals(List.of(1, 2, 2), events);

        // With the panel laid out at 1000 by 2000, a touch at y 500 reaches the game activity
        // while one at y 1500 is kept by the panel, as the count of 1 shows.
        panel.layout(0, 0, 1000, 2000);
        long now = SystemClock.uptimeMillis();
        panel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 500, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        assertEquals(1, activity.touches.size());
        assertEquals(500f, activity.touches.get(0).getY(), 0f);

        // Waits for the window attach before sending keys.
        DartSide.await(panel::isAttachedToWindow);
        panel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        panel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // A back press, down then up, yields exactly one popRoute on the navigation channel.
        assertEquals(List.of("popRoute"), navigation);

        support.setWindowVisibility(false, null);
        // Hiding is not immediate, hence the wait for GONE.
        DartSide.await(() -> panel.getVisibility() == View.GONE);
    }

    @Test
    public void destroyRetiresTheEngineAndItsPlugins() {
        FlutterSupport support = new FlutterSupport(3L, activity);
        FlutterEngine engine = startBridge(support);
        // Results, permission answers and the leave hint are forwarded before teardown; none of
        // them may throw.
        support.onActivityResult(1, 0, null);
        support.onRequestPermissionsResult(2, new String[0], new int[0]);
        support.onUserLeaveHint();
        support.destroy();
        DartSide.await(() -> FlutterEngineCache.getInstance().get("scidEngine") == null);
        boolean[] notImplemented = {false};
        // Sent on the retired engine: a null reply shows the platform-interface handler is no
        // longer registered.
        engine.getDartExecutor().getDartSide().send(PlatformInterfaceChannelTest.CHANNEL,
                StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("getAppName", null)), reply -> notImplemented[0] = reply == null);
        assertTrue(notImplemented[0]);
        // destroy also removed the panel window.
        assertNull(findPanel());
    }

    private FlutterPanel findPanel() {
        // Scans the views the shadow window manager holds for this activity and returns the first
        // FlutterPanel, or null.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            if (view instanceof FlutterPanel) {
                return (FlutterPanel) view;
            }
        }
        return null;
    }
}
