// Stand-in for the tamper-observation SDK (outside code) that PromonTitan uses: an observation of one type; its accessors return what the SDK filled in.
package tlb;

public class y extends aF {
    public Object cValue;
    public Object dValue;
    public Object aValue;

    public y() {
        super(T.a);
    }

    public Object c() {
        return cValue;
    }

    public Object d() {
        return dValue;
    }

    public Object a() {
        return aValue;
    }
}
