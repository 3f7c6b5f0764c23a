// Stand-in for Flutter's Android embedding (outside code, served by no registry).
// States go to Dart as text messages on flutter/lifecycle.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class LifecycleChannel {
    public static final String CHANNEL_NAME = "flutter/lifecycle";
    private final BinaryMessenger messenger;

    public LifecycleChannel(BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    private void send(String state) {
        messenger.send(CHANNEL_NAME, ByteBuffer.wrap(state.getBytes(StandardCharsets.UTF_8)));
    }

    public void appIsInactive() {
        send("AppLifecycleState.inactive");
    }

    public void appIsResumed() {
        send("AppLifecycleState.resumed");
    }

    public void appIsPaused() {
        send("AppLifecycleState.paused");
    }

    public void appIsDetached() {
        send("AppLifecycleState.detached");
    }
}
