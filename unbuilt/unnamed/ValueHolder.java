package unnamed;

/**
 * Abstract holder for a fixed value, with subclasses supplying a count and a delegate style.
 */
public abstract class ValueHolder {

   public final Object value;

   public ValueHolder(Object value) {
      this.value = value;
   }

   public abstract int count();

   public abstract FieldStyle getDelegate();
}
