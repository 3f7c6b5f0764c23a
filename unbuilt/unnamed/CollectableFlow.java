package unnamed;

public abstract interface CollectableFlow {
    public abstract Object collect(CollectorState collector, Continuation2 continuation);
}
