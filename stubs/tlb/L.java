// Stand-in for the tamper-observation SDK (outside code) that PromonTitan uses: the observer interface.
package tlb;

public interface L {
    void a(aF observation);
}
