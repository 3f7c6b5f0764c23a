/*
 * Mutable set of options for building an alert dialog, filled in by callers: texts, icon, custom
 * and footer views, list adapter and checked item, listeners, and whether the dialog can be
 * cancelled. Only the context and its inflater are fixed at construction.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

public final class AlertDialogParams {
  public final ContextThemeWrapper context;
  public final LayoutInflater layoutInflater;

  public Drawable icon;

  public View customView;

  public CharSequence title;

  public String key;

  public CharSequence message;

  public CharSequence negativeText;

  public boolean checkable;

  public ListAdapter adapter;

  public DialogInterface.OnCancelListener cancelListener;
  public DialogInterface.OnClickListener positiveListener;
  public DialogInterface.OnClickListener neutralListener;
  public DialogInterface.OnClickListener negativeListener;
  public KeyEventHandler keyListener;

  public int checkedItem = -1;

  public ListBinder listHelper;
  public boolean cancelable;

  public View footerView;

  /**
   * Defaults: cancelable starts true and checkedItem starts at -1 until a caller changes them.
   */
  public AlertDialogParams(ContextThemeWrapper context) {
    this.context = context;
    this.cancelable = true;
    // The inflater comes from the themed context's system service, so layouts it inflates take
    // that theme.
    this.layoutInflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }
}
