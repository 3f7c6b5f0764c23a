// Stand-in for the tamper-observation SDK (outside code) that PromonTitan uses: the app-attestation provider. Without the SDK there is no attestation: no token (null).
package tlb;

public final class au {
    public byte[] a(byte[] challengeNonce) {
        return null;
    }
}
