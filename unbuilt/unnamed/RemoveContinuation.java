/*
 * Continuation for the repository's remove. On resume it stores the value, sets the top bit of
 * label and calls remove again with null and this object.
 */
package unnamed;

public final class RemoveContinuation extends Continuation3 {
    /**
     * entity, id and key are never set here; they are public so that code holding this object can
     * keep values in them between calls.
     */
    public StorageManager entity;
    public String id;
    public String key;
    public Object result;
    public int label;
    public final MessageFormatter2 repository;

    public RemoveContinuation(MessageFormatter2 repository, Continuation3 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.remove(null, this);
    }
}
