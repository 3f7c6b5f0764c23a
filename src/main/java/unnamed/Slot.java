/*
 * Abstract base that fixes an int index at construction for its subclasses.
 */
package unnamed;

public abstract class Slot {
   public final int index;

   public Slot(int index) {
      this.index = index;
   }
}
