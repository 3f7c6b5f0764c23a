// Stand-in for the tamper-observation SDK (outside code) that PromonTitan uses: an observation of one type; its accessors return what the SDK filled in.
package tlb;

public class N extends aF {
    public Object aValue;
    public Object cValue;

    public N() {
        super(T.q);
    }

    public Object a() {
        return aValue;
    }

    public Object c() {
        return cValue;
    }
}
