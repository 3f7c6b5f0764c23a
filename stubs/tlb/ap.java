// Stand-in for the tamper-observation SDK (outside code) that PromonTitan uses: an observation of one type; its accessors return what the SDK filled in.
package tlb;

public class ap extends aF {
    public Object fValue;
    public Object iValue;

    public ap() {
        super(T.b);
    }

    public Object f() {
        return fValue;
    }

    public Object i() {
        return iValue;
    }
}
