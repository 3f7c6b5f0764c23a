package unnamed;

/**
 * Entry wrapper whose clone delegates to copy and exposes the wrapped inner entry.
 */
public final class CopyableEntry extends BaseEntry implements Copyable {
   @Override
   public final Entry getInner() {
      return this.inner;
   }

   @Override
   public final Object clone() {
      return this.copy();
   }

   public CopyableEntry(Entry inner) {
      super(inner);
   }
}
