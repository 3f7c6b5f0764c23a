/*
 * Declares one conversion from a ConvertRequest into a CollectableFlow.
 */
package unnamed;

public interface RequestConverter {
    CollectableFlow convert(ConvertRequest request);
}
