/*
 * Continuation for MessageFormatter2.update, laid out like the remove continuation. On resume it
 * keeps the value, sets the top bit of label and calls update with null and itself.
 */
package unnamed;

public final class UpdateContinuation extends Continuation3 {
    public StorageManager entity;
    public String id;
    public String key;

    public Object result;
    public int label;
    public final MessageFormatter2 repository;

    public UpdateContinuation(MessageFormatter2 formatter, Continuation3 continuation) {
        super(continuation);
        this.repository = formatter;
    }

    @Override
    public final Object invokeSuspend(java.lang.Object object) {
        this.result = object;
        // OR with Integer.MIN_VALUE keeps the lower bits; for example label 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return this.repository.update(null, this);
    }
}
