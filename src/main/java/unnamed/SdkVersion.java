/*
 * Reads the Android SDK level once, by reflection, so the class also loads where android.os.Build
 * is absent.
 */
package unnamed;

public final class SdkVersion {
   public static final SdkVersion instance = new SdkVersion();
   public static final Integer sdkInt;

   static {
      // Stays null when the field is missing, is not an Integer, or is not positive.
      Integer sdk = null;
      Integer value;
      try {
         Object field = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
         if (field instanceof Integer) {
            value = (Integer)field;
         } else {
            value = null;
         }
      } catch (Throwable e) {
         value = null;
      }

      if (value != null && value > 0) {
         sdk = value;
      }

      sdkInt = sdk;
   }
}
