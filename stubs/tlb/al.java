// Stand-in for the tamper-observation SDK (outside code) that PromonTitan uses: an observation of one type; its accessors return what the SDK filled in.
package tlb;

public class al extends aF {
    public Object aValue;

    public al() {
        super(T.m);
    }

    public Object a() {
        return aValue;
    }
}
