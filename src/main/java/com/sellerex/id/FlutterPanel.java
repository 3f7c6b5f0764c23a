/*
 * Shows a FlutterEngine's UI in a transparent full-screen panel window above an activity, so
 * Flutter content is drawn over the activity's own content. Input is split by hit-test rectangles.
 * Touches, trackball and generic motion events that start inside a rectangle go to the
 * FlutterView, and all others are forwarded to the activity. The rectangles arrive as fractions of
 * the panel size and are rescaled to pixels whenever the size changes. Window attach and detach,
 * together with show and hide, drive the onPanelResumed and onPanelPaused calls on FlutterSupport.
 * destroy detaches the engine, unbinds any EGL context left current and removes the window.
 */
package com.sellerex.id;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import io.flutter.embedding.android.FlutterTextureView;
import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.systemchannels.NavigationChannel;
import io.flutter.plugin.editing.CustomTextInputPlugin;
import io.sentry.android.core.SentryLogcatAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FlutterPanel extends FrameLayout {
    private static final String TAG = FlutterPanel.class.getSimpleName();
    /**
     * Rectangles as passed to setHitTestRects, in fractions of the panel's width and height;
     * hitTestRects below holds the same rectangles in pixels.
     */
    private final List<RectF> hitTestRectsNormalized = new ArrayList<>();
    private final List<RectF> hitTestRects = new ArrayList<>();
    private final Activity activity;
    private final FlutterEngine engine;
    private final FlutterSupport flutterSupport;
    private final FlutterPanelPlatformPlugin platformPlugin;
    private final FlutterView view;
    /**
     * Set by onAttachedToWindow and cleared by onDetachedFromWindow; show and hide only call
     * resume or pause while it is true.
     */
    private boolean attached = false;
    /**
     * Decided once per gesture on ACTION_DOWN, so the move and up events that follow go to the
     * same target even if they leave the rectangle.
     */
    private boolean touchToFlutter = false;

    public FlutterPanel(Activity activity, FlutterEngine engine, FlutterSupport flutterSupport) {
        super(activity);
        this.activity = activity;
        this.engine = engine;
        this.flutterSupport = flutterSupport;

        // Receives the isPanelEnabled method reference, which currently always yields true; the
        // plugin is destroyed in onDetachedFromWindow.
        platformPlugin = new FlutterPanelPlatformPlugin(
                this,
                engine.getPlatformChannel(),
                FlutterPanel::isPanelEnabled
        );

        // A non-opaque texture view, together with the TRANSLUCENT window format, lets the
        // activity show through wherever Flutter draws nothing.
        FlutterTextureView flutterTextureView = new FlutterTextureView(activity);
        flutterTextureView.setOpaque(false);
        view = new FlutterView(activity, flutterTextureView);
        view.attachToFlutterEngine(engine);
        final CustomTextInputPlugin customTextInputPlugin = new CustomTextInputPlugin(view,
                engine.getTextInputChannel(),
                engine.getScribeChannel(),
                engine.getPlatformViewsController(),
                engine.getPlatformViewsController2());
        // The existing text input plugin is detached before the custom one is attached, so the
        // platform views controller is left holding only one of them.
        engine.getPlatformViewsController().detachTextInputPlugin();
        engine.getPlatformViewsController().attachTextInputPlugin(customTextInputPlugin);

        // Point FlutterView's private textInputPlugin field at the custom plugin as well.
        try {
            Field cachedView = FlutterView.class.getDeclaredField("textInputPlugin");
            cachedView.setAccessible(true);
            // If the field does not exist or cannot be set, both exceptions are swallowed and
            // FlutterView keeps its own plugin.
            cachedView.set(view, customTextInputPlugin);
        }
        catch (NoSuchFieldException ignored) {
        }
        catch (IllegalAccessException ignored) {
        }

        ViewGroup.LayoutParams viewLayoutParams = generateLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(view, viewLayoutParams);

        WindowManager viewManager = activity.getWindowManager();
        // TYPE_APPLICATION_PANEL places the window above the activity's window. The window still
        // covers the whole screen, so every touch lands here first, and the dispatch overrides
        // below forward the misses to the activity.
        WindowManager.LayoutParams panelLayoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT
        );
        // With ADJUST_RESIZE the window shrinks when the keyboard opens; the resulting
        // onSizeChanged rescales the hit-test rectangles to the new size.
        panelLayoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        panelLayoutParams.gravity = Gravity.TOP | Gravity.START;

        // The cutout mode field only exists from API 28, so older devices keep the default cutout
        // behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            panelLayoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        // Adding the window later triggers onAttachedToWindow, which sets attached and resumes if
        // the panel is visible.
        viewManager.addView(this, panelLayoutParams);

        setSystemUiVisibility(view, activity);
    }

    /**
     * Passed to the platform plugin as its enabled check; it returns true in every case.
     */
    public static boolean isPanelEnabled() {
        return alwaysEnabled();
    }

    private static boolean alwaysEnabled() {
        return true;
    }

    /**
     * Gives the View visibility constants readable names for stateForLog; an unknown value is
     * returned as its number.
     */
    private static String visibilityName(int visibility) {
        switch (visibility) {
            case View.VISIBLE:
                return "VISIBLE";
            case View.INVISIBLE:
                return "INVISIBLE";
            case View.GONE:
                return "GONE";
            default:
                return String.valueOf(visibility);
        }
    }

    /**
     * ORs the activity window's current system UI flags with the stable, hide-navigation and
     * fullscreen layout flags, so the given view lays out under the system bars just as the
     * activity does.
     */
    public static void setSystemUiVisibility(View _view, Activity activity) {
        _view.setSystemUiVisibility(activity.getWindow().getDecorView().getWindowSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Compares the event's view-local coordinates against the pixel rectangles; with no rectangles
     * set it is always false, so every event goes to the activity.
     */
    private boolean hitTest(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        for (RectF rect : hitTestRects) {
            if (rect.contains(x, y)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Builds a one-line summary of attachment, visibility and engine attachment; callers discard
     * the result.
     */
    private String stateForLog() {
        return "attached=" + attached + " visibility=" + visibilityName(getVisibility()) + " engineAttached=" + view.isAttachedToFlutterEngine();
    }

    /**
     * user true removes the window synchronously with removeViewImmediate, otherwise removeView is
     * used. Either way, onDetachedFromWindow then runs and pauses the panel. A failure to detach
     * from the engine is logged and does not stop the removal.
     */
    public void destroy(boolean user) {
        stateForLog();

        try {
            view.detachFromFlutterEngine();
        } catch (Exception ex) {
            SentryLogcatAdapter.e(TAG, "detachFromFlutterEngine failed", ex);
        }

        releaseLeakedEglContext();

        WindowManager windowManager = activity.getWindowManager();
        if (user)
            windowManager.removeViewImmediate(this);
        else
            windowManager.removeView(this);
    }

    /**
     * Does nothing when no EGL context is current on the calling thread. Otherwise it makes no
     * context current on the current display, logging the EGL error in hex if that fails.
     */
    private void releaseLeakedEglContext() {
        EGLDisplay display = EGL14.eglGetCurrentDisplay();
        EGLContext context = EGL14.eglGetCurrentContext();
        if (EGL14.EGL_NO_CONTEXT.equals(context)) {
            return;
        }

        if (!EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)) {
            SentryLogcatAdapter.w(TAG, "Failed to release the EGL context left on the main thread"
                    + ", EGL error 0x" + Integer.toHexString(EGL14.eglGetError()));
        }
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        // Events outside every rectangle bypass the Flutter view and go straight to the activity.
        if (!hitTest(event))
            return activity.dispatchGenericMotionEvent(event);

        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // When no child consumes the key, KeyEvent.dispatch routes it to this view's onKeyDown and
        // onKeyUp, using the key dispatcher state that startTracking relies on.
        if (super.dispatchKeyEvent(event))
            return true;

        return event.dispatch(this, getKeyDispatcherState(), this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
            touchToFlutter = hitTest(event);

        if (!touchToFlutter)
            return activity.dispatchTouchEvent(event);

        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        // Same routing as generic motion: a miss is handed to the activity.
        if (!hitTest(event))
            return activity.dispatchTrackballEvent(event);

        return super.dispatchTrackballEvent(event);
    }

    /**
     * Does nothing unless the panel is currently VISIBLE, so repeated calls pause at most once;
     * when not attached, only the visibility changes.
     */
    public void hide() {
        stateForLog();

        if (getVisibility() != View.VISIBLE)
            return;

        if (attached)
            flutterSupport.onPanelPaused(activity);

        setVisibility(GONE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;

        // Resumes only if the panel was shown before attach; a hidden panel waits for show.
        stateForLog();

        if (getVisibility() == View.VISIBLE)
            flutterSupport.onPanelResumed(activity);
    }

    /**
     * Back and Escape are handled inside Flutter by popping its current route rather than by the
     * activity.
     */
    public void onBackPressed() {
        NavigationChannel navigationChannel = engine.getNavigationChannel();
        navigationChannel.popRoute();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;

        stateForLog();

        // The plugin is destroyed and the engine detached before pausing; the pause here happens
        // whether or not the panel was visible.
        platformPlugin.destroy();

        view.detachFromFlutterEngine();

        flutterSupport.onPanelPaused(activity);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the down event and starting tracking is what allows onKeyUp to act; without it
        // the up event is ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            event.startTracking();
            return true;
        }

        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            // An up with no tracked down, or a cancelled press, is not treated as back.
            if (!event.isTracking() || event.isCanceled())
                return false;
            onBackPressed();
            return true;
        }

        return false;
    }

    @Override
    public void onSizeChanged(int width, int height, int old, int oldHeight) {
        super.onSizeChanged(width, height, old, oldHeight);
        updateHitTestRects(width, height);
    }

    /**
     * Reads the array as groups of four values (left, top, right, bottom) and ignores one to three
     * leftover values. For example [0, 0, 0.5, 1] on a 1080 by 720 panel becomes the pixel
     * rectangle 0, 0, 540, 720. Before layout the size is 0, so every rectangle collapses until
     * onSizeChanged rescales it.
     */
    public void setHitTestRects(float[] hitTestRects) {
        this.hitTestRectsNormalized.clear();
        for (int i = 0; i + 3 < hitTestRects.length; i += 4) {
            this.hitTestRectsNormalized.add(new RectF(hitTestRects[i], hitTestRects[i + 1], hitTestRects[i + 2], hitTestRects[i + 3]));
        }
        updateHitTestRects(getWidth(), getHeight());
    }

    /**
     * Does nothing if already VISIBLE; the resume is deferred to onAttachedToWindow when the
     * window is not yet attached.
     */
    public void show() {
        stateForLog();

        if (getVisibility() == View.VISIBLE)
            return;

        setVisibility(View.VISIBLE);

        if (attached)
            flutterSupport.onPanelResumed(activity);
    }

    /**
     * Rebuilds the pixel list from the normalized list by scaling x values by width and y values
     * by height.
     */
    private void updateHitTestRects(int width, int height) {
        hitTestRects.clear();
        for (RectF rect : hitTestRectsNormalized) {
            hitTestRects.add(new RectF(rect.left * width, rect.top * height, rect.right * width, rect.bottom * height));
        }
    }
}
