// Stand-in for the tamper-observation SDK (outside code) that PromonTitan uses: an observation of one type; its accessors return what the SDK filled in.
package tlb;

public class Z extends aF {
    public Object gValue;
    public Object aValue;
    public Object cValue;
    public Object dValue;
    public Object eValue;
    public Object fValue;

    public Z() {
        super(T.i);
    }

    public Object g() {
        return gValue;
    }

    public Object a() {
        return aValue;
    }

    public Object c() {
        return cValue;
    }

    public Object d() {
        return dValue;
    }

    public Object e() {
        return eValue;
    }

    public Object f() {
        return fValue;
    }
}
