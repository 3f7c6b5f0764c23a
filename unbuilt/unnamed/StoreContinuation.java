/*
 * Continuation for Repository.fetch. On resume it saves the value, sets the sign bit of label and
 * calls fetch with its repository, null and itself.
 */
package unnamed;

public final class StoreContinuation extends Continuation3 {
    public StorageCache cache;
    public Object result;
    public int label;
    public final Repository repository;

    public StoreContinuation(Repository repo, Continuation3 wrapper) {
        super(wrapper);
        this.repository = repo;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        // Only the top bit changes; for example label 0 becomes Integer.MIN_VALUE.
        label |= Integer.MIN_VALUE;
        return Repository.fetch(this.repository, null, this);
    }
}
