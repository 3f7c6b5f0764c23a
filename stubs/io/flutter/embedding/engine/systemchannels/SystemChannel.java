// Stand-in for Flutter's Android embedding (outside code, served by no registry).
package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class SystemChannel {
    private final BinaryMessenger messenger;

    public SystemChannel(BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    public void sendMemoryPressureWarning() {
        messenger.send("flutter/system", ByteBuffer.wrap("{\"type\":\"memoryPressure\"}".getBytes(StandardCharsets.UTF_8)));
    }
}
