// Stand-in for Flutter's Android embedding (outside code, served by no registry). No Dart VM runs: the
// executor is the platform end of a messenger pair, and getDartSide() is the other end, through which
// tests talk to the plugins as the Dart program would.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;

public class DartExecutor implements BinaryMessenger {
    private final DartMessenger platform;
    private final DartMessenger dart;
    private boolean executingDart;

    public DartExecutor() {
        DartMessenger[] pair = DartMessenger.pair();
        platform = pair[0];
        dart = pair[1];
    }

    public void executeDartEntrypoint(DartEntrypoint entrypoint) {
        if (executingDart) {
            return;
        }
        executingDart = true;
    }

    public boolean isExecutingDart() {
        return executingDart;
    }

    public BinaryMessenger getBinaryMessenger() {
        return platform;
    }

    /** The end the Dart program holds. */
    public BinaryMessenger getDartSide() {
        return dart;
    }

    public void notifyLowMemoryWarning() {
        // No Dart VM runs here, so there is nothing to collect.
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        platform.send(channel, message);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        platform.send(channel, message, callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        platform.setMessageHandler(channel, handler);
    }

    public static class DartEntrypoint {
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String dartEntrypointFunctionName) {
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("main");
        }
    }
}
