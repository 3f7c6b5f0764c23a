/*
 * CodedValue subclass whose shared INSTANCE carries the code 3.
 */
package unnamed;

public final class ThreeStateMode extends CodedValue {

    public static final ThreeStateMode INSTANCE = new ThreeStateMode(3);

    public ThreeStateMode(int i) {
        super(i);
    }
}
