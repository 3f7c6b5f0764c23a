/*
 * Continuation state for a suspended StorageManager.readValue call; this class never sets key.
 */
package unnamed;

public final class StorageContinuation extends Continuation3 {

    public Object result;
    public final StorageManager storageManager;
    public int label;
    public String key;

    public StorageContinuation(StorageManager storageManager, Continuation3 continuation3) {
        super(continuation3);
        this.storageManager = storageManager;
    }

    @Override // unnamed.Continuation3
    public final Object invokeSuspend(Object obj) {
        // On resume, saves the value, sets the sign bit of label, and calls readValue again with
        // null, null and 0 plus this object.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.storageManager.readValue(null, null, 0, this);
    }
}
