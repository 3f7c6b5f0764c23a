/*
 * Mutable box for one object; the empty constructor leaves it null.
 */
package unnamed;

public final class ValueHolder2 {
   public Object value;

   public ValueHolder2(Object value) {
      this.value = value;
   }

   public ValueHolder2() {
   }
}
