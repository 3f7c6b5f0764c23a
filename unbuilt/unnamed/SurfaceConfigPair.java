/*
 * Mutable pair of a17 values, primary and secondary, both null until set.
 */
package unnamed;

public final class SurfaceConfigPair {
   public a17 primary;
   public a17 secondary;
}
