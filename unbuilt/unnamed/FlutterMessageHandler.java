/*
 * Flutter binary message handler that passes each incoming message and its reply callback, tagged
 * with a session id, to one of two static forwarding methods chosen by mode.
 */
package unnamed;

import com.sellerex.id.FlutterSupport;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;

public final class FlutterMessageHandler implements BinaryMessenger.BinaryMessageHandler {
    public final int mode;
    public final Long sessionId;

    public FlutterMessageHandler(Long sessionId, int mode) {
        super();
        this.mode = mode;
        this.sessionId = sessionId;
    }

    @Override
    public final void onMessage(ByteBuffer byteBuffer, BinaryMessenger.BinaryReply binaryReply) {
        int mode = this.mode;
        Long sessionId = this.sessionId;
        // Mode 0 forwards the message as pending; every other mode uses the regular forwarder.
        switch (mode) {
            case 0: {
                FlutterSupport.forwardPendingBinaryMessage(sessionId, byteBuffer, binaryReply);
                return;
            }
            default: {
                FlutterSupport.forwardBinaryMessage(sessionId, byteBuffer, binaryReply);
            }
        }
    }
}
