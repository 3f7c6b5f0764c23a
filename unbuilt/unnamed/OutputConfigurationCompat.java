/*
 * Wraps a camera2 OutputConfiguration behind an implementation chosen by OS version, and compares
 * wrappers by that implementation.
 */
package unnamed;

import android.hardware.camera2.params.OutputConfiguration;
import android.os.Build;
import android.view.Surface;

public final class OutputConfigurationCompat {
   public final OutputConfigurationImpl impl;

   public OutputConfigurationCompat(OutputConfigurationImpl impl) {
      this.impl = impl;
   }

   public OutputConfigurationCompat(int surfaceGroupId, Surface surface) {
      super();
      // Checks run newest first. API 33 and up uses the 33 variant, 28 to 32 the 28 variant, 26
      // and 27 the 26 variant, and anything older the base implementation. Each one builds the
      // same OutputConfiguration from the group id and surface.
      if (Build.VERSION.SDK_INT >= 33) {
         this.impl = new OutputConfigurationApi33(new OutputConfiguration(surfaceGroupId, surface));
      } else if (Build.VERSION.SDK_INT >= 28) {
         this.impl = new OutputConfigurationApi28(new OutputConfigurationParams28(new OutputConfiguration(surfaceGroupId, surface)));
      } else if (Build.VERSION.SDK_INT >= 26) {
         this.impl = new OutputConfigurationApi26(new OutputConfigurationParams26(new OutputConfiguration(surfaceGroupId, surface)));
      } else {
         this.impl = new OutputConfigurationImpl(new OutputConfigurationParams(new OutputConfiguration(surfaceGroupId, surface)));
      }

   }

   @Override
   public boolean equals(Object other) {
      if (!(other instanceof OutputConfigurationCompat)) {
         return false;
      } else {
         OutputConfigurationImpl own = this.impl;
         OutputConfigurationCompat c = (OutputConfigurationCompat)other;
         OutputConfigurationImpl other2 = c.impl;
         // equals and hashCode both defer to impl, so equal wrappers always share a hash.
         return own.equals(other2);
      }
   }

   @Override
   public int hashCode() {
      return this.impl.hashCode();
   }
}
