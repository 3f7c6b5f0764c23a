// Stand-in for the tamper-observation SDK (outside code) that PromonTitan uses: an observation of one type; its accessors return what the SDK filled in.
package tlb;

public class x extends aF {
    public Object cValue;
    public Object aValue;

    public x() {
        super(T.h);
    }

    public Object c() {
        return cValue;
    }

    public Object a() {
        return aValue;
    }
}
