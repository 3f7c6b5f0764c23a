/*
 * Exposes the stream's internal byte array directly, without copying, so callers can read the
 * written bytes in place.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public final class ExposedByteArrayOutputStream extends ByteArrayOutputStream {

	public byte[] getBuffer() {
		return this.buf;
	}

	public byte[] getBufferNonNull() {
		byte[] buf = this.buf;
		// Throws NullPointerException if the buffer is null.
		buf.getClass();
		return buf;
	}

	public ExposedByteArrayOutputStream() {
	}

	public ExposedByteArrayOutputStream(int size) {
		super(size);
	}

}
