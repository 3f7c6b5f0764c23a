/*
 * Immutable pair of two strings copied from a PairSource's fields.
 */
package unnamed;

public final class TextPair {
   public final String first;
   public final String second;

   public TextPair(PairSource source) {
      this.first = source.first;
      this.second = source.second;
   }
}
