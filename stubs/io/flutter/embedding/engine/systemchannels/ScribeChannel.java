// Stand-in for Flutter's Android embedding (outside code, served by no registry).
package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.BinaryMessenger;

public class ScribeChannel {
    public ScribeChannel(BinaryMessenger messenger) {
    }
}
