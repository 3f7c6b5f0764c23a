/*
 * Serializable pair of retry intervals, regular and aggressive, with value equality, hashing and a
 * readable string form.
 */
package unnamed;

@SerialModel
public final class RetryIntervalDto {
   public static final RetryIntervalCompanion Companion = new RetryIntervalCompanion();
   public final int aggressive;
   public final int regular;

   public RetryIntervalDto(int seenFields, int regular, int aggressive) {
      // seenFields is a bitmask of the decoded fields, and both low bits must be set: 3 or 7 pass,
      // while 1 or 2 throw through throwMissingFields with the serializer's descriptor.
      if (3 != (seenFields & 3)) {
         CoroutineLauncher.throwMissingFields(seenFields, 3, RetryIntervalSerializer.INSTANCE.getDescriptor());
         throw null;
      } else {
         this.regular = regular;
         this.aggressive = aggressive;
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RetryIntervalDto)) {
         return false;
      } else {
         RetryIntervalDto dto = (RetryIntervalDto)other;
         if (this.regular != dto.regular) {
            return false;
         } else {
            return this.aggressive == dto.aggressive;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Combines the fields as 31 times the hash of regular plus the hash of aggressive, e.g.
      // regular 2 and aggressive 5 give 67.
      return Integer.hashCode(this.aggressive) + Integer.hashCode(this.regular) * 31;
   }

   @Override
   public final String toString() {
      return SchemeUtils.joinFields("RetryIntervalDto(regular=", this.regular, ", aggressive=", this.aggressive, ")");
   }
}
