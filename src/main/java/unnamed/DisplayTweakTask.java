/*
 * Runnable that applies one setting chosen by kind: kind 0 sets the window's preferred display
 * mode, and any other kind plays haptic feedback on the app view.
 */
package unnamed;

import android.view.HapticFeedbackConstants;
import android.view.Window;
import android.view.WindowManager;

import com.sellerex.titan.GameApp;

public final class DisplayTweakTask implements Runnable {
   public final int kind;
   public final int value;

   /**
    * The arguments come in value-then-kind order, the reverse of the field order.
    */
   public DisplayTweakTask(int value, int kind) {
      this.kind = kind;
      this.value = value;
   }

   @Override
   public final void run() {
      switch(kind) {
         case 0:
            Window window = GameApp.getInstance().getWindow();
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.preferredDisplayModeId = value;
            window.setAttributes(attr);
            return;
         default:
            int hapticType = value;
            // value is passed as the feedback constant, and the flag makes the feedback play even
            // when haptics are off globally.
            GameApp.getInstance().getView().performHapticFeedback(hapticType, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            return;
      }
   }
}
