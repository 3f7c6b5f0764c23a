// Stand-in for the tamper-observation SDK (outside code) that PromonTitan uses: an observation of one type; its accessors return what the SDK filled in.
package tlb;

public class aH extends aF {
    public Object aValue;

    public aH() {
        super(T.l);
    }

    public Object a() {
        return aValue;
    }
}
