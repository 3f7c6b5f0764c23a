// Stand-in for the tamper-observation SDK (outside code) that PromonTitan uses: an observation of one type; its accessors return what the SDK filled in.
package tlb;

public class D extends aF {
    public Object aValue;

    public D() {
        super(T.r);
    }

    public Object a() {
        return aValue;
    }
}
