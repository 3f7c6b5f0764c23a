/*
 * Holds one static shared value, created once at class load by ValueFactories.
 */
package unnamed;

public abstract class SharedDefaults {
    public static final SharedValue defaultFlow = ValueFactories.create(new SwitchLambda(12));
}
