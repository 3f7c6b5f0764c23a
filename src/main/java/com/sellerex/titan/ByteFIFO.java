package com.sellerex.titan;

import java.nio.ByteBuffer;

/**
 * A growing first-in first-out byte queue: the transaction's thread writes, the polling thread
 * reads. All access is synchronized on the queue.
 */
public class ByteFIFO implements ByteSource {
    private byte[] data = new byte[16384];
    private int start;
    private int end;

    /** Appends the buffer's remaining bytes. */
    public synchronized void write(ByteBuffer src) {
        int n = src.remaining();
        if (end + n > data.length) {
            int size = end - start;
            byte[] grown = (size + n > data.length) ? new byte[Math.max(data.length * 2, size + n)] : data;
            System.arraycopy(data, start, grown, 0, size);
            data = grown;
            start = 0;
            end = size;
        }
        src.get(data, end, n);
        end += n;
    }

    @Override
    public synchronized int available() {
        return end - start;
    }

    @Override
    public synchronized int read(ByteBuffer dst) {
        int n = Math.min(dst.remaining(), end - start);
        dst.put(data, start, n);
        start += n;
        return n;
    }
}
