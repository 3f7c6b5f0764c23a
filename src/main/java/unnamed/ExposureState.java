/*
 * Lists the six exposure states, from unknown through searching to locked.
 */
package unnamed;

public enum ExposureState {
   UNKNOWN,
   INACTIVE,
   SEARCHING,
   FLASH_REQUIRED,
   CONVERGED,
   LOCKED;

   private ExposureState() {
   }
}
