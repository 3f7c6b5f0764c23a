// Stand-in for the tamper-observation SDK (outside code) that PromonTitan uses: an observation, whose b() names its type.
package tlb;

public abstract class aF {
    /** The observation types, under the SDK's minified names. */
    public enum T { a, b, c, f, h, i, j, k, l, m, n, o, q, r, s, t, u }

    public final T type;

    protected aF(T type) {
        this.type = type;
    }

    public T b() {
        return type;
    }
}
