package unnamed;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class MenuItemClickDelegate implements MenuItem.OnMenuItemClickListener {
  public static final Class[] PARAM_TYPES = {MenuItem.class};
  public final int mode;
  public Object target;  // Method in mode 0, MenuItemWrapper otherwise
  public Object listener;

  /**
   * Delegates clicks to {@code listener}, passing the item wrapped by {@code target}.
   *
   * @param target   the wrapper used for the clicked menu item
   * @param listener the delegate that will take the wrapped menu item
   */
  public MenuItemClickDelegate(final MenuItemWrapper target,
                               final MenuItem.OnMenuItemClickListener listener) {
    mode = 1;
    this.target = target;
    this.listener = listener;
  }

  /**
   * <p>Delegates an {@link MenuItem.OnMenuItemClickListener#onMenuItemClick(MenuItem)} to the
   * target's listener method.</p>
   *
   * @param item the menu item that was clicked
   */
  @Override
  public final boolean onMenuItemClick(final MenuItem item) {
    switch (mode) {
      case 0: {
        Object receiver = this.listener;
        Method method = (Method) this.target;
        boolean handled;
        try {
          // Methods that return void count as handled.
          if (method.getReturnType() == boolean.class) {
            handled = (Boolean) method.invoke(receiver, item);
          } else {
            method.invoke(receiver, item);
            handled = true;
          }
        } catch (Exception e) {
          ThrowHelper.throwWrapped(e);
          handled = false;
        }
        return handled;
      }
      default:
        return ((MenuItem.OnMenuItemClickListener) listener)
            .onMenuItemClick(((MenuItemWrapper) target).wrapMenuItem(item));
    }
  }

  /**
   * Reflective mode; {@code target} and {@code listener} are assigned afterwards.
   */
  public MenuItemClickDelegate() {
    mode = 0;
  }
}
