// Stand-in for Flutter's Android embedding (outside code, served by no registry). One end of a pair of
// messengers: what one end sends is delivered to the handler the other end registered for that channel,
// on the main thread (at once when already there), and the handler's reply goes back to the sender.
// A channel with no handler on the other end is answered with null, as the engine does.
package io.flutter.embedding.engine.dart;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DartMessenger implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> handlers = new ConcurrentHashMap<>();
    private DartMessenger peer;

    static DartMessenger[] pair() {
        DartMessenger platform = new DartMessenger();
        DartMessenger dart = new DartMessenger();
        platform.peer = dart;
        dart.peer = platform;
        return new DartMessenger[] {platform, dart};
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        Runnable delivery = () -> {
            BinaryMessageHandler handler = peer.handlers.get(channel);
            BinaryReply reply = callback == null ? r -> { } : callback;
            if (handler == null) {
                reply.reply(null);
            } else {
                handler.onMessage(message, reply);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            delivery.run();
        } else {
            new Handler(Looper.getMainLooper()).post(delivery);
        }
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }
}
