/*
 * Pushes Android touch-mode changes into the input mode state of a Compose view.
 */
package unnamed;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

public final class TouchModeListener implements ViewTreeObserver.OnTouchModeChangeListener {
   public final AndroidComposeView composeView;

   public TouchModeListener(AndroidComposeView composeView) {
      this.composeView = composeView;
   }

   @Override
   public final void onTouchModeChanged(boolean isInTouchMode) {
      InputModeHolder holder = this.composeView.d1;
      int mode;
      // Touch mode maps to mode 1 and non-touch mode to mode 2, and a new InputModeValue is
      // written to the observable state on every change.
      if (isInTouchMode) {
         mode = 1;
      } else {
         mode = 2;
      }

      ObservableState state = holder.state;
      InputModeValue modeValue = new InputModeValue(mode);
      ((SnapshotValue)state).setValue(modeValue);
   }
}
