package unnamed;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;

/**
 * A message FlutterSupport holds until the engine's messenger exists.
 */
public final class PendingMessage {
    public String channel;
    public ByteBuffer buffer;
    public BinaryMessenger.BinaryReply reply;
}
