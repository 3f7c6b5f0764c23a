// Stand-in for Flutter's Android embedding (outside code, served by no registry). Flutter's binary
// codec is not rebuilt: calls and envelopes are carried as Java-serialized values, which keeps the
// types the platform side sees (String, Integer, Long, Double, Boolean, List, Map, byte[]).
package io.flutter.plugin.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;

/**
 * Lacks Flutter's encodeErrorEnvelopeWithStacktrace.
 */
public final class StandardMethodCodec {
    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec();

    public ByteBuffer encodeMethodCall(MethodCall call) {
        return encode(new Object[] {call.method, call.arguments});
    }

    public MethodCall decodeMethodCall(ByteBuffer message) {
        Object[] call = (Object[]) decode(message);
        return new MethodCall((String) call[0], call[1]);
    }

    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return encode(new Object[] {result});
    }

    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        return encode(new Object[] {code, message, details});
    }

    public Object decodeEnvelope(ByteBuffer envelope) {
        Object[] values = (Object[]) decode(envelope);
        if (values.length == 1) {
            return values[0];
        }
        throw new FlutterException((String) values[0], (String) values[1], values[2]);
    }

    private static ByteBuffer encode(Object value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(value);
            }
            return ByteBuffer.wrap(bytes.toByteArray());
        } catch (java.io.IOException e) {
            throw new IllegalArgumentException("Unsupported value: " + value, e);
        }
    }

    private static Object decode(ByteBuffer buffer) {
        // Reading a duplicate leaves the caller's buffer position unchanged, whereas Flutter's
        // codec reads the buffer itself and advances it.
        ByteBuffer copy = buffer.duplicate();
        byte[] bytes = new byte[copy.remaining()];
        copy.get(bytes);
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        } catch (Exception e) {
            throw new IllegalArgumentException("Message corrupted", e);
        }
    }
}
