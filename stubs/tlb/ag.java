// Stand-in for the tamper-observation SDK (outside code) that PromonTitan uses: an observation of one type; its accessors return what the SDK filled in.
package tlb;

public class ag extends aF {
    public Object aValue;

    public ag() {
        super(T.t);
    }

    public Object a() {
        return aValue;
    }
}
