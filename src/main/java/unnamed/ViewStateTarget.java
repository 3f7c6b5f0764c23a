/*
 * Declares reset, reading an int-array state, and reacting to a new state with a boolean result.
 */
package unnamed;

public interface ViewStateTarget {
   void reset();

   int[] getState();

   boolean onStateChange(int[] states);
}
