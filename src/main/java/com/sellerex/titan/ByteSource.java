package com.sellerex.titan;

import java.nio.ByteBuffer;

/**
 * The read side of a transaction's body (ScHTTP.Transaction.getBody), drained by the engine while
 * the transaction still writes to it.
 */
public interface ByteSource {
    /** Bytes written and not read yet. */
    int available();

    /** Moves up to dst.remaining() bytes into dst; returns how many (0 when none are waiting). */
    int read(ByteBuffer dst);
}
