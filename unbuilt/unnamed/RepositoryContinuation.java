/*
 * Continuation state for a suspended DataSource.loadData call, holding the source, the resumed
 * result and a label.
 */
package unnamed;

public final class RepositoryContinuation extends Continuation3 {

    public Object result;
    public final DataSource dataSource;
    public int label;

    public RepositoryContinuation(DataSource dataSource, Continuation3 continuation3) {
        super(continuation3);
        this.dataSource = dataSource;
    }

    @Override // unnamed.Continuation3
    public final Object invokeSuspend(Object obj) {
        // Saves the value, sets the sign bit of label, then re-enters loadData with this object.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DataSource.loadData(this.dataSource, this);
    }
}
