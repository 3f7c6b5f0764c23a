// Stand-in for Flutter's Android embedding (outside code, served by no registry).
// The platform messages Dart sends on flutter/platform reach the PlatformMessageHandler; only the
// calls listed in onMethodCall are carried.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.util.List;
import java.util.Map;

public class PlatformChannel {
    private final MethodChannel channel;
    private PlatformMessageHandler platformMessageHandler;

    public PlatformChannel(BinaryMessenger messenger) {
        channel = new MethodChannel(messenger, "flutter/platform");
        channel.setMethodCallHandler((call, result) -> {
            PlatformMessageHandler handler = platformMessageHandler;
            if (handler == null) {
                result.notImplemented();
                return;
            }
            switch (call.method) {
                case "SystemNavigator.pop":
                    handler.popSystemNavigator();
                    result.success(null);
                    break;
                case "HapticFeedback.vibrate":
                    handler.vibrateHapticFeedback(HapticFeedbackType.fromValue((String) call.arguments));
                    result.success(null);
                    break;
                case "SystemSound.play":
                    handler.playSystemSound(SoundType.fromValue((String) call.arguments));
                    result.success(null);
                    break;
                case "Clipboard.setData":
                    handler.setClipboardData(call.argument("text"));
                    result.success(null);
                    break;
                case "Clipboard.getData":
                    // The format Dart sends as the argument is ignored and plain text is always
                    // requested, while Flutter's channel passes on the format Dart names.
                    CharSequence text = handler.getClipboardData(ClipboardContentFormat.PLAIN_TEXT);
                    // Replies with a Map where Flutter's channel sends a JSON object.
                    result.success(text == null ? null : Map.of("text", text.toString()));
                    break;
                case "Clipboard.hasStrings":
                    result.success(Map.of("value", handler.clipboardHasStrings()));
                    break;
                // SystemChrome calls, Share.invoke and the app-switcher description all get
                // notImplemented here, though Flutter's channel routes them to the matching
                // handler methods.
                default:
                    result.notImplemented();
            }
        });
    }

    public void setPlatformMessageHandler(PlatformMessageHandler platformMessageHandler) {
        this.platformMessageHandler = platformMessageHandler;
    }

    public interface PlatformMessageHandler {
        void playSystemSound(SoundType soundType);

        void vibrateHapticFeedback(HapticFeedbackType feedbackType);

        void setPreferredOrientations(int androidOrientation);

        void setApplicationSwitcherDescription(AppSwitcherDescription description);

        void showSystemOverlays(List<SystemUiOverlay> overlays);

        void showSystemUiMode(SystemUiMode mode);

        void setSystemUiChangeListener();

        void restoreSystemUiOverlays();

        void setSystemUiOverlayStyle(SystemChromeStyle systemUiOverlayStyle);

        void popSystemNavigator();

        CharSequence getClipboardData(ClipboardContentFormat format);

        void setClipboardData(String text);

        boolean clipboardHasStrings();

        void share(String text);
    }

    public enum SoundType {
        CLICK("SystemSoundType.click"),
        ALERT("SystemSoundType.alert");

        private final String encodedName;

        SoundType(String encodedName) {
            this.encodedName = encodedName;
        }

        static SoundType fromValue(String encodedName) {
            for (SoundType type : values()) {
                if (type.encodedName.equals(encodedName)) {
                    return type;
                }
            }
            throw new IllegalArgumentException("No such SoundType: " + encodedName);
        }
    }

    public enum HapticFeedbackType {
        STANDARD(null),
        LIGHT_IMPACT("HapticFeedbackType.lightImpact"),
        MEDIUM_IMPACT("HapticFeedbackType.mediumImpact"),
        HEAVY_IMPACT("HapticFeedbackType.heavyImpact"),
        SELECTION_CLICK("HapticFeedbackType.selectionClick");

        private final String encodedName;

        HapticFeedbackType(String encodedName) {
            this.encodedName = encodedName;
        }

        static HapticFeedbackType fromValue(String encodedName) {
            for (HapticFeedbackType type : values()) {
                if ((type.encodedName == null && encodedName == null)
                        || (type.encodedName != null && type.encodedName.equals(encodedName))) {
                    return type;
                }
            }
            throw new IllegalArgumentException("No such HapticFeedbackType: " + encodedName);
        }
    }

    public enum ClipboardContentFormat {
        PLAIN_TEXT
    }

    public enum SystemUiOverlay {
        TOP_OVERLAYS,
        BOTTOM_OVERLAYS
    }

    public enum SystemUiMode {
        LEAN_BACK,
        IMMERSIVE,
        IMMERSIVE_STICKY,
        EDGE_TO_EDGE
    }

    public static class AppSwitcherDescription {
        public final int color;
        public final String label;

        public AppSwitcherDescription(int color, String label) {
            this.color = color;
            this.label = label;
        }
    }

    /**
     * Holds only the two bar colors, while Flutter's style also carries icon brightness, divider
     * colors and contrast flags.
     */
    public static class SystemChromeStyle {
        public final Integer statusBarColor;
        public final Integer systemNavigationBarColor;

        public SystemChromeStyle(Integer statusBarColor, Integer systemNavigationBarColor) {
            this.statusBarColor = statusBarColor;
            this.systemNavigationBarColor = systemNavigationBarColor;
        }
    }
}
