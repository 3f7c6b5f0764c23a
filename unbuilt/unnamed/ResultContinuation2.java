/*
 * Continuation state for a suspended Repository.fetch call, holding the repository, the resumed
 * result and a label.
 */
package unnamed;

public final class ResultContinuation2 extends Continuation3 {

    public Object result;
    public final Repository repository;
    public int label;

    public ResultContinuation2(Repository repository, Continuation3 continuation3) {
        super(continuation3);
        this.repository = repository;
    }

    @Override // unnamed.Continuation3
    public final Object invokeSuspend(Object obj) {
        // Saves the value, sets the sign bit of label, then re-enters fetch with null and this
        // object.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return Repository.fetch(this.repository, null, this);
    }
}
