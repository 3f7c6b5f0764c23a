// Stand-in for the tamper-observation SDK (outside code) that PromonTitan uses: an observation of one type; its accessors return what the SDK filled in.
package tlb;

public class aA extends aF {
    public boolean eValue;
    public Object cValue;

    public aA() {
        super(T.k);
    }

    public boolean e() {
        return eValue;
    }

    public Object c() {
        return cValue;
    }
}
