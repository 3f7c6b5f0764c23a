/*
 * Plain holder of seven mutable long values with no behavior.
 */
package unnamed;

public final class CounterSet {
    public long valueA;
    public long valueB;
    public long valueC;
    public long valueD;
    public long valueE;
    public long valueF;
    public long valueG;
}
