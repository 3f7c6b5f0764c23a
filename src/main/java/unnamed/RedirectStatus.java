/*
 * Four redirect outcomes: none, cancelled, redirected, or a cancelled redirect.
 */
package unnamed;

public enum RedirectStatus {
   None,
   Cancelled,
   Redirected,
   RedirectCancelled;

   private RedirectStatus() {
   }
}
