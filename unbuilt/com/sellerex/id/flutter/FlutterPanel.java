/*
 * Hosts a FlutterView attached to a given engine and adds itself as a full-screen translucent
 * window over the activity through the WindowManager. Pointer events inside a hit-test rectangle
 * go to the Flutter view, and all others are passed to the activity so the content underneath
 * stays usable. The rectangle is stored in normalized units and scaled to pixels whenever the
 * rectangle or the view size changes. Attaching to the window reports the panel as resumed to
 * FlutterSupport. destroy() removes the window, and the resulting detach tears down the platform
 * plugin, detaches the view from the engine and reports the panel as paused.
 */
package com.sellerex.id.flutter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import io.flutter.embedding.android.FlutterSurfaceView;
import io.flutter.embedding.android.FlutterTextureView;
import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.editing.CustomTextInputPlugin;

import java.lang.reflect.Field;

@SuppressLint("ViewConstructor")
public class FlutterPanel extends FrameLayout
{
    private static final String TAG = FlutterPanel.class.getSimpleName();

    @NonNull
    private final Activity activity;
    @NonNull
    private final FlutterEngine engine;
    @NonNull
    private final FlutterSupport flutterSupport;
    @NonNull
    private final FlutterView view;
    @NonNull
    private final FlutterPanelPlatformPlugin platformPlugin;

    /**
     * Normalized hit-test box in [0,1] units. It starts empty, so until setHitTestRect is called,
     * contains() is false and every pointer event goes to the activity.
     */
    private final RectF hitTestRectNormalized = new RectF();
    /**
     * Pixel form of the normalized box. For example, left 0.25 and right 0.75 on a view 1080 wide
     * give 270 and 810.
     */
    private final RectF hitTestRect = new RectF();

    public FlutterPanel(@NonNull Activity activity, @NonNull FlutterEngine engine, @NonNull FlutterSupport flutterSupport) {
        super(activity);
        this.activity = activity;
        this.engine = engine;
        this.flutterSupport = flutterSupport;

        // Uses the engine's platform channel and is destroyed again in onDetachedFromWindow.
        platformPlugin = new FlutterPanelPlatformPlugin(this, engine.getPlatformChannel(), () -> true);

        // texture view up to Android 7, surface view on newer versions
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            view = new FlutterView(activity, new FlutterTextureView(activity));
        }
        else {
            view = new FlutterView(activity, new FlutterSurfaceView(activity, true));
        }
        // Detached in onDetachedFromWindow, so the view is only bound to the engine while the
        // panel is in a window.
        view.attachToFlutterEngine(engine);

        // The controller's current text input plugin is detached before the custom one is
        // attached, so only the custom one is attached.
        CustomTextInputPlugin textInputPlugin = new CustomTextInputPlugin(view, engine.getTextInputChannel(), engine.getPlatformViewsController());
        engine.getPlatformViewsController().detachTextInputPlugin();
        engine.getPlatformViewsController().attachTextInputPlugin(textInputPlugin);

        // FlutterView keeps its own private textInputPlugin field, so it is replaced via reflection
        // with the custom plugin attached above.
        try {
            Field textInputPluginField = view.getClass().getDeclaredField("textInputPlugin");
            textInputPluginField.setAccessible(true);
            // If the field is missing or inaccessible, the exception is ignored and the view keeps
            // its own plugin.
            textInputPluginField.set(view, textInputPlugin);
        } catch (NoSuchFieldException | IllegalAccessException ignored) {}

        // The Flutter view fills the whole panel.
        addView(view, generateLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)));

        WindowManager windowManager = activity.getWindowManager();

        // Translucent pixel format lets the activity show through wherever Flutter draws nothing.
        // Because the window covers the whole screen, the dispatch methods below must send misses
        // to the activity themselves.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            1000,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
            PixelFormat.TRANSLUCENT
        );
        // The window resizes when the soft keyboard appears, which runs onSizeChanged and rescales
        // the pixel hit box.
        layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        layoutParams.gravity = Gravity.TOP | Gravity.START;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Only available from Android 9. It lets the window extend into display cutouts on the
            // short edges.
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        // Adding the view to the window triggers onAttachedToWindow, which reports the panel as
        // resumed.
        windowManager.addView(this, layoutParams);

        setSystemUiVisibility(view, activity);
    }

    private boolean hitTest(MotionEvent event) {
        return hitTestRect.contains(event.getX(), event.getY());
    }

    /**
     * Combines the layout flags with the flags currently on the activity's decor view, so the
     * panel keeps the activity's present system UI state.
     */
    public static void setSystemUiVisibility(View view, Activity activity) {
        int flags = 0;
        flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

        flags |= activity.getWindow().getDecorView().getWindowSystemUiVisibility();

        view.setSystemUiVisibility(flags);
    }

    /**
     * removeViewImmediate detaches synchronously, so cleanup has finished when this method
     * returns.
     */
    public void destroy() {
        // onDetachedFromWindow() does the actual cleanup
        activity.getWindowManager().removeViewImmediate(this);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        // Coordinates are relative to this panel. A miss is handed to the activity as if the panel
        // were absent.
        return hitTest(event)
            ? super.dispatchGenericMotionEvent(event)
            : activity.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // If no child consumes the key, event.dispatch calls this view's onKeyDown or onKeyUp with
        // the dispatcher state, and the back-key tracking below relies on that state.
        return super.dispatchKeyEvent(event) || event.dispatch(this, getKeyDispatcherState(), this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return hitTest(event)
            ? super.dispatchTouchEvent(event)
            : activity.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        return hitTest(event)
            ? super.dispatchTrackballEvent(event)
            : activity.dispatchTrackballEvent(event);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // FlutterSupport emits ON_RESUME only when the activity is also resumed.
        flutterSupport.onPanelResumed(activity);
    }

    public void onBackPressed() {
        // Asks the Flutter app to pop its current route.
        engine.getNavigationChannel().popRoute();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The plugin is torn down and the view detached before FlutterSupport is told the panel
        // paused.
        platformPlugin.destroy();
        view.detachFromFlutterEngine();
        flutterSupport.onPanelPaused(activity);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            // Tracking on key down makes isTracking() true for the matching key up, and returning
            // true claims the key.
            event.startTracking();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        // A key up whose down was not tracked here, or was canceled, is ignored, so a back press
        // only fires on a complete press.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE)
            && event.isTracking() && !event.isCanceled()) {
            onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rescales the stored normalized box to the new size, so the hit area follows a resize.
        hitTestRect.left = hitTestRectNormalized.left * w;
        hitTestRect.top = hitTestRectNormalized.top * h;
        hitTestRect.right = hitTestRectNormalized.right * w;
        hitTestRect.bottom = hitTestRectNormalized.bottom * h;
    }

    /**
     * Resizes the hit test box this view uses to receive input events.
     * Events outside of it are forwarded to the activity.
     *
     * @param left left of view in normalized units [0,1]
     * @param top top of view in normalized units [0,1]
     * @param right right of view in normalized units [0,1]
     * @param bottom bottom of view in normalized units [0,1]
     */
    public void setHitTestRect(float left, float top, float right, float bottom) {
        // Before the first layout, getWidth() and getHeight() are 0 and the pixel box is empty.
        // onSizeChanged fills it in once the size is known.
        hitTestRectNormalized.set(left, top, right, bottom);
        hitTestRect.left = hitTestRectNormalized.left * getWidth();
        hitTestRect.top = hitTestRectNormalized.top * getHeight();
        hitTestRect.right = hitTestRectNormalized.right * getWidth();
        hitTestRect.bottom = hitTestRectNormalized.bottom * getHeight();
    }
}
