// Stand-in for the tamper-observation SDK (outside code) that PromonTitan uses: an observation of one type; its accessors return what the SDK filled in.
package tlb;

public class s extends aF {
    public Object fValue;
    public Object dValue;
    public Object gValue;
    public Object eValue;
    public Object aValue;
    public Object cValue;

    public s() {
        super(T.o);
    }

    public Object f() {
        return fValue;
    }

    public Object d() {
        return dValue;
    }

    public Object g() {
        return gValue;
    }

    public Object e() {
        return eValue;
    }

    public Object a() {
        return aValue;
    }

    public Object c() {
        return cValue;
    }
}
