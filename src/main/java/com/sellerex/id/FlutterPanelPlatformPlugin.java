/*
 * Carries out Flutter platform-channel requests for one FlutterPanel. The constructor registers a
 * PlatformChannelDelegate wrapping this plugin as the channel's message handler, and destroy
 * removes that handler. Most requests are static methods that take the plugin and act either on
 * the panel (haptics, sounds, system UI flags) or on the Activity that must be the panel's context
 * (clipboard, orientation, task description, bar colors, sharing, finishing). The two system UI
 * setters store a flag set in systemUiVisibility and apply it through restoreOverlays, which the
 * change listener also calls, so that stored value is the state these calls share.
 */
package com.sellerex.id;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.HapticFeedbackConstants;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.Window;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;

import java.util.List;

import unnamed.PlatformChannelDelegate;

/**
 * Serves Flutter's platform channel for a FlutterPanel: clipboard, sounds, haptics, system UI and
 * back navigation act on the panel and the activity it covers.
 */
public class FlutterPanelPlatformPlugin {
    private final FlutterPanel panel;
    private final Activity activity;
    private final PlatformChannel platformChannel;
    private final PlatformPluginDelegate platformPluginDelegate;
    /**
     * Holds the flags last requested, starting as a stable layout drawn under both bars with no
     * bar hidden. This is the same value EDGE_TO_EDGE yields in applySystemUiMode, and it reaches
     * the panel only when restoreOverlays runs.
     */
    private int systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

    public interface PlatformPluginDelegate {
        /** Returns true when the delegate handled the pop, so the activity is not finished. */
        boolean popSystemNavigator();
    }

    public FlutterPanelPlatformPlugin(FlutterPanel panel, PlatformChannel platformChannel, PlatformPluginDelegate delegate) {
        this.panel = panel;
        // The cast requires the panel to have been built with an Activity as its context; any
        // other context throws ClassCastException here.
        this.activity = (Activity) panel.getContext();
        this.platformChannel = platformChannel;
        this.platformPluginDelegate = delegate;
        // From here on, channel messages reach this plugin through the delegate until destroy
        // clears the handler.
        platformChannel.setPlatformMessageHandler(new PlatformChannelDelegate(this));
    }

    public void destroy() {
        platformChannel.setPlatformMessageHandler(null);
    }

    /**
     * Maps each Flutter feedback type onto one View haptic constant, e.g. HEAVY_IMPACT to
     * CONTEXT_CLICK; a type without a case produces no feedback.
     */
    public void vibrateHapticFeedback(PlatformChannel.HapticFeedbackType feedbackType) {
        switch (feedbackType) {
            case STANDARD:
                panel.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                break;
            case LIGHT_IMPACT:
                panel.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                break;
            case MEDIUM_IMPACT:
                panel.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                break;
            case HEAVY_IMPACT:
                panel.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
                break;
            case SELECTION_CLICK:
                panel.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
                break;
        }
    }

    private ClipboardManager clipboard() {
        return (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * True only when a primary clip exists, has at least one item and its first item holds text;
     * items after the first are not checked.
     */
    public static boolean hasClipboardStrings(FlutterPanelPlatformPlugin plugin) {
        ClipData clip = plugin.clipboard().getPrimaryClip();
        return clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null;
    }

    /**
     * Returns null when there is no clip or the clip is empty. Otherwise it returns the first item
     * coerced to text, so an item that holds no plain text still yields a string.
     */
    public static CharSequence readClipboardData(FlutterPanelPlatformPlugin plugin, PlatformChannel.ClipboardContentFormat format) {
        ClipData clip = plugin.clipboard().getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        return clip.getItemAt(0).coerceToText(plugin.activity);
    }

    /**
     * Replaces whatever primary clip there was with a new plain-text clip holding the text.
     */
    public static void writeClipboardData(FlutterPanelPlatformPlugin plugin, String text) {
        plugin.clipboard().setPrimaryClip(ClipData.newPlainText("text label?", text));
    }

    /**
     * Only CLICK plays a sound; every other sound type is ignored.
     */
    public static void playSound(FlutterPanelPlatformPlugin plugin, PlatformChannel.SoundType soundType) {
        if (soundType == PlatformChannel.SoundType.CLICK) {
            plugin.panel.playSoundEffect(SoundEffectConstants.CLICK);
        }
    }

    /**
     * The delegate gets the first chance. The activity is finished only when there is no delegate
     * or the delegate returns false.
     */
    public static void popNavigator(FlutterPanelPlatformPlugin plugin) {
        if (plugin.platformPluginDelegate != null && plugin.platformPluginDelegate.popSystemNavigator()) {
            return;
        }
        plugin.activity.finish();
    }

    public static void applyPreferredOrientations(FlutterPanelPlatformPlugin plugin, int androidOrientation) {
        plugin.activity.setRequestedOrientation(androidOrientation);
    }

    public static void applySwitcherDescription(FlutterPanelPlatformPlugin plugin, PlatformChannel.AppSwitcherDescription description) {
        plugin.activity.setTaskDescription(new ActivityManager.TaskDescription(description.label, null, description.color));
    }

    /**
     * Starts with both bars hidden in sticky immersive mode and clears the hide flag of each
     * listed overlay. For example, [TOP_OVERLAYS] clears FULLSCREEN, which shows the status bar
     * and keeps navigation hidden. An empty list keeps both bars hidden, listing both overlays
     * shows both bars, and duplicates change nothing.
     */
    public static void applySystemOverlays(FlutterPanelPlatformPlugin plugin, List<PlatformChannel.SystemUiOverlay> overlays) {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        for (PlatformChannel.SystemUiOverlay overlay : overlays) {
            if (overlay == PlatformChannel.SystemUiOverlay.TOP_OVERLAYS) {
                flags &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
            } else if (overlay == PlatformChannel.SystemUiOverlay.BOTTOM_OVERLAYS) {
                flags &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            }
        }
        plugin.systemUiVisibility = flags;
        restoreOverlays(plugin);
    }

    /**
     * Builds on a stable layout drawn under both bars. LEAN_BACK hides both bars without an
     * immersive flag, IMMERSIVE and IMMERSIVE_STICKY hide them and add their own immersive flag,
     * and EDGE_TO_EDGE hides nothing.
     */
    public static void applySystemUiMode(FlutterPanelPlatformPlugin plugin, PlatformChannel.SystemUiMode mode) {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        switch (mode) {
            case LEAN_BACK:
                flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
                break;
            case IMMERSIVE:
                flags |= View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
                break;
            case IMMERSIVE_STICKY:
                flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
                break;
            case EDGE_TO_EDGE:
                break;
        }
        // The flags are stored before they are applied, so later restores, including those
        // triggered by the change listener, reapply this mode rather than an older one.
        plugin.systemUiVisibility = flags;
        restoreOverlays(plugin);
    }

    /**
     * Pushes the stored flags to the panel; both system UI setters and the change listener call
     * this.
     */
    public static void restoreOverlays(FlutterPanelPlatformPlugin plugin) {
        plugin.panel.setSystemUiVisibility(plugin.systemUiVisibility);
    }

    /**
     * Until this is called, changes the system makes to bar visibility stay in effect; calling it
     * replaces any visibility listener already set on the panel.
     */
    public static void listenForSystemUiChanges(FlutterPanelPlatformPlugin plugin) {
        // A change made by the system is undone, so the panel keeps the overlays Flutter asked for.
        plugin.panel.setOnSystemUiVisibilityChangeListener(visibility -> restoreOverlays(plugin));
    }

    /**
     * A null color in the style leaves that bar's current color unchanged.
     */
    public static void applySystemUiOverlayStyle(FlutterPanelPlatformPlugin plugin, PlatformChannel.SystemChromeStyle style) {
        Window window = plugin.activity.getWindow();
        if (style.statusBarColor != null) {
            window.setStatusBarColor(style.statusBarColor);
        }
        if (style.systemNavigationBarColor != null) {
            window.setNavigationBarColor(style.systemNavigationBarColor);
        }
    }

    /**
     * Wraps the text in an ACTION_SEND plain-text intent and starts it through a chooser without a
     * title, launched from the activity.
     */
    public static void shareText(FlutterPanelPlatformPlugin plugin, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        plugin.activity.startActivity(Intent.createChooser(intent, null));
    }
}
