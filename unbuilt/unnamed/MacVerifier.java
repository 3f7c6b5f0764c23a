/*
 * Verifier that computes a fixed-size tag with a MacEngine and checks a supplied tag against a
 * fresh tag computed over the same data.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.MessageDigest;

public final class MacVerifier implements Verifier {
    public final MacEngine engine;
    public final int tagSize;

    public MacVerifier(MacEngine macEngine, int size) throws InvalidAlgorithmParameterException {
        this.engine = macEngine;
        this.tagSize = size;
        // Sizes below 10 bytes are rejected; for example size 8 throws before the engine is used.
        if (this.tagSize < 10) {
            throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
        }
        // Any exception the engine raises for this tag size surfaces at construction rather than
        // at first verify.
        this.engine.compute(new byte[0], this.tagSize);
    }

    @Override
    public final byte[] computeTag(byte[] data) {
        return this.engine.compute(data, this.tagSize);
    }

    @Override
    public final void verify(byte[] tag, byte[] data) {
        // A tag of the wrong length or content fails the comparison and raises a general security
        // error with "invalid MAC".
        if (!MessageDigest.isEqual(this.computeTag(data), tag)) ErrorReporter.throwGeneralSecurity("invalid MAC");
    }
}
