// Stand-in for the tamper-observation SDK (outside code) that PromonTitan uses: an observation of one type; its accessors return what the SDK filled in.
package tlb;

public class b extends aF {
    public boolean aValue;
    public Object cValue;

    public b() {
        super(T.f);
    }

    public boolean a() {
        return aValue;
    }

    public Object c() {
        return cValue;
    }
}
