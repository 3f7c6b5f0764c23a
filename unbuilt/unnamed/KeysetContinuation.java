/*
 * Continuation state for a suspended Repository.loadKeyset call; it keeps the repository, result
 * and label, and this class never sets keyset.
 */
package unnamed;

public final class KeysetContinuation extends Continuation3 {

    public Keyset keyset;
    public Object result;
    public final Repository repository;
    public int label;

    public KeysetContinuation(Repository repository, Continuation3 continuation3) {
        super(continuation3);
        this.repository = repository;
    }

    @Override // unnamed.Continuation3
    public final Object invokeSuspend(Object obj) {
        // On resume, stores the value, sets the sign bit of label, then re-enters loadKeyset with
        // null and this object.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return Repository.loadKeyset(this.repository, null, this);
    }
}
