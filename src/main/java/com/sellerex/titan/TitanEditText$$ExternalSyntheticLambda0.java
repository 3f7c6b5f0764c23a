/*
 * Key listener that claims Enter and Escape. Each of these keys is consumed on both down and up,
 * so no default handling runs, but VirtualKeyboardHandler is notified only on release. Every other
 * key returns false and passes through.
 */
package com.sellerex.titan;

import android.view.KeyEvent;
import android.view.View;

public final class TitanEditText$$ExternalSyntheticLambda0 implements View.OnKeyListener {
  public final boolean onKey(View view, int i, KeyEvent keyEvent) {
    if (i == KeyEvent.KEYCODE_ENTER) {
      if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
        VirtualKeyboardHandler.inputOkPressed();
      }
      return true;
    } else if (i == KeyEvent.KEYCODE_ESCAPE) {
      if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
        VirtualKeyboardHandler.inputEscPressed();
      }
      return true;
    }
    return false;
  }
}
