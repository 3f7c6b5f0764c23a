/*
 * Adapts the Flutter platform channel's message handler to a FlutterPanelPlatformPlugin. Each
 * handler callback passes its arguments unchanged to one plugin operation and returns that
 * operation's result. All clipboard, sound, navigation, system UI, orientation, sharing and haptic
 * behaviour therefore lives in the plugin. The delegate's only state is the plugin reference,
 * which is final and set once in the constructor.
 */
package unnamed;

import com.sellerex.id.FlutterPanelPlatformPlugin;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;

import java.util.List;

public final class PlatformChannelDelegate implements PlatformChannel.PlatformMessageHandler {
    /**
     * Target of every forwarded call; the delegate never replaces it after construction.
     */
    public final FlutterPanelPlatformPlugin plugin;

    public PlatformChannelDelegate(FlutterPanelPlatformPlugin flutterPanelPlatformPlugin) {
        this.plugin = flutterPanelPlatformPlugin;
    }

    @Override // io.flutter.embedding.engine.systemchannels.PlatformChannel.PlatformMessageHandler
    public final boolean clipboardHasStrings() {
        return FlutterPanelPlatformPlugin.hasClipboardStrings(this.plugin);
    }

    @Override // io.flutter.embedding.engine.systemchannels.PlatformChannel.PlatformMessageHandler
    public final CharSequence getClipboardData(PlatformChannel.ClipboardContentFormat clipboardContentFormat) {
        return FlutterPanelPlatformPlugin.readClipboardData(this.plugin, clipboardContentFormat);
    }

    @Override // io.flutter.embedding.engine.systemchannels.PlatformChannel.PlatformMessageHandler
    public final void playSystemSound(PlatformChannel.SoundType soundType) {
        FlutterPanelPlatformPlugin.playSound(this.plugin, soundType);
    }

    @Override // io.flutter.embedding.engine.systemchannels.PlatformChannel.PlatformMessageHandler
    public final void popSystemNavigator() {
        FlutterPanelPlatformPlugin.popNavigator(this.plugin);
    }

    @Override // io.flutter.embedding.engine.systemchannels.PlatformChannel.PlatformMessageHandler
    public final void restoreSystemUiOverlays() {
        FlutterPanelPlatformPlugin.restoreOverlays(this.plugin);
    }

    @Override // io.flutter.embedding.engine.systemchannels.PlatformChannel.PlatformMessageHandler
    public final void setApplicationSwitcherDescription(PlatformChannel.AppSwitcherDescription appSwitcherDescription) {
        FlutterPanelPlatformPlugin.applySwitcherDescription(this.plugin, appSwitcherDescription);
    }

    @Override // io.flutter.embedding.engine.systemchannels.PlatformChannel.PlatformMessageHandler
    public final void setClipboardData(String str) {
        FlutterPanelPlatformPlugin.writeClipboardData(this.plugin, str);
    }

    @Override // io.flutter.embedding.engine.systemchannels.PlatformChannel.PlatformMessageHandler
    public final void setPreferredOrientations(int i) {
        FlutterPanelPlatformPlugin.applyPreferredOrientations(this.plugin, i);
    }

    @Override // io.flutter.embedding.engine.systemchannels.PlatformChannel.PlatformMessageHandler
    public final void setSystemUiChangeListener() {
        FlutterPanelPlatformPlugin.listenForSystemUiChanges(this.plugin);
    }

    @Override // io.flutter.embedding.engine.systemchannels.PlatformChannel.PlatformMessageHandler
    public final void setSystemUiOverlayStyle(PlatformChannel.SystemChromeStyle systemChromeStyle) {
        FlutterPanelPlatformPlugin.applySystemUiOverlayStyle(this.plugin, systemChromeStyle);
    }

    @Override // io.flutter.embedding.engine.systemchannels.PlatformChannel.PlatformMessageHandler
    public final void share(String str) {
        FlutterPanelPlatformPlugin.shareText(this.plugin, str);
    }

    @Override // io.flutter.embedding.engine.systemchannels.PlatformChannel.PlatformMessageHandler
    public final void showSystemOverlays(List<PlatformChannel.SystemUiOverlay> list) {
        FlutterPanelPlatformPlugin.applySystemOverlays(this.plugin, list);
    }

    @Override // io.flutter.embedding.engine.systemchannels.PlatformChannel.PlatformMessageHandler
    public final void showSystemUiMode(PlatformChannel.SystemUiMode systemUiMode) {
        FlutterPanelPlatformPlugin.applySystemUiMode(this.plugin, systemUiMode);
    }

    @Override // io.flutter.embedding.engine.systemchannels.PlatformChannel.PlatformMessageHandler
    public final void vibrateHapticFeedback(PlatformChannel.HapticFeedbackType hapticFeedbackType) {
        this.plugin.vibrateHapticFeedback(hapticFeedbackType);
    }
}
