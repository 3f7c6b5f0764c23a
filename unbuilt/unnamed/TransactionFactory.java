package unnamed;

public interface TransactionFactory extends FactoryNode {
    /**
     * Creates a Settings2 from the scope, the input and a long value.
     */
    Settings2 create(FactoryScope scope, FactoryInput input, long value);
}
