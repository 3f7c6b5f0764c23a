// Stand-in for the tamper-observation SDK (outside code) that PromonTitan uses: an observation of one type; its accessors return what the SDK filled in.
package tlb;

public class n extends aF {
    public boolean aValue;

    public n() {
        super(T.n);
    }

    public boolean a() {
        return aValue;
    }
}
