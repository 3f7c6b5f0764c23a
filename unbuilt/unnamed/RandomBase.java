/*
 * Base for random generators: subclasses supply nextBits and nextInt(bound), and this class
 * derives ints, longs and bounded longs from them. The static implementation is PlatformRandom
 * when the recorded SDK level is below 34, and FallbackRandom otherwise, including when the level
 * is unknown.
 */
package unnamed;

public abstract class RandomBase {
   public static final RandomDefault defaultRandom = new RandomDefault(null);
   public static final RandomSource implementation;

   static {
      Integer sdkInt = PlatformVersion.sdkInt;
      implementation = sdkInt != null && sdkInt.intValue() < 34 ? new PlatformRandom() : new FallbackRandom(0);
   }

   public RandomBase() {
   }

   public int nextInt() {
      return nextBits(32);
   }

   public int nextBelowTenThousand() {
      int value;
      int remainder;
      do {
         // Rejection sampling: the shift keeps value non-negative, and values in the last partial
         // block of 10000 are redrawn so each remainder from 0 to 9999 is equally likely; that
         // block is detected by the sum overflowing below zero.
         value = nextInt() >>> 1;
         remainder = value % 10000;
      } while (value - remainder + 9999 < 0);
      return remainder;
   }

   public long nextLong() {
      // The first int fills the high 32 bits and the second is added sign-extended, so a negative
      // low half borrows one from the high half.
      return ((long) nextInt() << 32) + nextInt();
   }

   public long nextLong(long until) {
      if (until > 0L) {
         if (until > 0L) {
            // Power-of-two bound: draws exactly log2(until) bits; e.g. until 8 has low 8 with 28
            // leading zeros, so 31 minus 28 gives 3 bits, a value from 0 to 7.
            if ((-until & until) == until) {
               int low = (int) until;
               int high = (int) (until >>> 32);
               int bits;
               if (low != 0) {
                  bits = nextBits(31 - Integer.numberOfLeadingZeros(low));
               } else {
                  // Bound of 2^32 or more: the high word gets log2(high) bits and the low word a
                  // full unsigned int; exactly 2^32, with high 1, needs only one unsigned int.
                  if (high != 1) {
                     return ((long) nextBits(31 - Integer.numberOfLeadingZeros(high)) << 32) + (nextInt() & 0xffffffffL);
                  }
                  bits = nextInt();
               }
               return bits & 0xffffffffL;
            }
            long value;
            long remainder;
            do {
               // Other bounds use the same overflow-based rejection as nextBelowTenThousand, over
               // non-negative longs.
               value = nextLong() >>> 1;
               remainder = value % until;
            } while (until - 1L + (value - remainder) < 0L);
            return remainder;
         }
         long candidate;
         do {
            candidate = nextLong();
         } while (0L > candidate || candidate >= until);
         return candidate;
      }
      // A zero or negative bound goes to Preconditions.fail with a message for the range 0 to
      // until.
      Preconditions.fail(RangeMessages.boundsError(0L, until));
      return 0L;
   }

   public abstract int nextBits(int bitCount);

   public abstract int nextInt(int bound);

   public RandomBase(int unused) {
   }
}
