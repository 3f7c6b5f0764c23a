/*
 * Shows a menu and its submenus as a cascade of popup windows, each submenu opened beside the row
 * that leads to it. Menus added before show() wait in pendingMenus; show() and addMenu() pass each
 * one to showMenu, which builds a popup and pushes a CascadingMenuInfo onto showingPopups, root
 * first. showMenu picks left or right placement from the layoutDirection left by the previous
 * popup and from the free space on screen. onMenuClosed closes the next deeper submenu, pops the
 * entry and, once none remain, removes the anchor listeners and calls the dismiss listener.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.R$dimen;
import androidx.appcompat.R$layout;
import androidx.appcompat.widget.ListPopupWindow;

import java.lang.reflect.Method;
import java.util.ArrayList;

public final class CascadingMenuPopup extends MenuPopup implements View.OnKeyListener, PopupWindow.OnDismissListener {
    /**
     * Row layout passed to every MenuAdapter this class creates.
     */
    public static final int itemLayout = R$layout.abc_cascading_menu_item_layout;
    /**
     * Captured by show(), which adds the attach-state listener to it; onMenuClosed removes that
     * listener from it when the last popup closes, so show() must have run before then.
     */
    public View anchorView;
    public final Context context;
    public boolean forceShowIcon;
    public final boolean forceOverflow;
    public final Handler handler;
    public boolean hasHorizontalOffset;
    public boolean hasVerticalOffset;
    public boolean showHeader;
    public PresenterCallback callback;
    public View anchor;
    public ViewTreeObserver viewTreeObserver;
    public PopupWindow.OnDismissListener dismissListener;
    public boolean useAnimation;
    public final int popupStyleAttr;
    public int gravity;
    public int horizontalOffset;
    public int verticalOffset;
    /**
     * Absolute form of gravity for the anchor's layout direction, recomputed whenever gravity or
     * the anchor changes.
     */
    public int resolvedGravity;
    /**
     * 1 when the next submenu goes to the right, 0 for the left; a left-to-right anchor starts it
     * at 1, and each submenu placement overwrites it.
     */
    public int layoutDirection;
    /**
     * Menus added while nothing is showing; show() displays them and then clears the list.
     */
    public final ArrayList pendingMenus;
    /**
     * One CascadingMenuInfo per open popup, the root at index 0 and each deeper submenu after its
     * parent.
     */
    public final ArrayList showingPopups;
    public final LayoutChangeListener globalLayoutListener;
    public final AttachStateListener attachStateListener;
    public final ScheduleRequest itemClickListener;
    public final int maxWidth;

    public CascadingMenuPopup(Context context, View anchor, int popupStyleAttr, boolean forceOverflow) {
        pendingMenus = new ArrayList<>();
        showingPopups = new ArrayList<>();
        globalLayoutListener = new LayoutChangeListener(this, 3);
        attachStateListener = new AttachStateListener(this, 2);
        itemClickListener = new ScheduleRequest(this, 15);
        gravity = 0;
        resolvedGravity = 0;
        this.context = context;
        this.anchor = anchor;
        this.popupStyleAttr = popupStyleAttr;
        this.forceOverflow = forceOverflow;
        this.forceShowIcon = false;
        this.layoutDirection = anchor.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? 0 : 1;
        Resources res = context.getResources();
        // The width cap is the larger of half the display width and the abc_config_prefDialogWidth
        // dimension, e.g. a 1080-pixel display and a 600-pixel dimension give 600.
        this.maxWidth = Math.max(res.getDisplayMetrics().widthPixels / 2, res.getDimensionPixelSize(R$dimen.abc_config_prefDialogWidth));
        // A Handler built with no arguments binds to the looper of the constructing thread.
        this.handler = new Handler();
    }

    @Override
    public final boolean isShowing() {
        ArrayList popups = showingPopups;
        // Only the root popup is checked; with no entries the cascade counts as not showing.
        return popups.size() > 0 && ((CascadingMenuInfo) popups.get(0)).popup.o0_2.isShowing();
    }

    @Override
    public final void updateAdapters(boolean cleanup) {
        for (CascadingMenuInfo info : (ArrayList<CascadingMenuInfo>) showingPopups) {
            ListAdapter adapter = info.popup.c.getAdapter();
            // A header view wraps the MenuAdapter in a HeaderViewListAdapter, so it is unwrapped
            // before notifying.
            MenuAdapter menuAdapter = adapter instanceof HeaderViewListAdapter ? (MenuAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter() : (MenuAdapter) adapter;
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final boolean onSubMenuSelected(SwitchPresenterBase subMenu) {
        // A submenu that is already open just gets focus on its list and counts as handled.
        for (CascadingMenuInfo info : (ArrayList<CascadingMenuInfo>) showingPopups) {
            if (subMenu == info.menu) {
                info.popup.c.requestFocus();
                return true;
            }
        }
        // A submenu with no visible items is not opened, and false reports it as unhandled.
        if (subMenu.hasVisibleItems()) {
            addMenu(subMenu);
            PresenterCallback callback = this.callback;
            if (callback != null) {
                callback.onSubMenuOpened(subMenu);
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean hasOverflowMenu() {
        return false;
    }

    @Override
    public final void dismiss() {
        ArrayList popups = showingPopups;
        int length = popups.size();
        if (length > 0) {
            // Iterates a copy from the last entry backwards, so deeper submenus are dismissed
            // before their parents and changes to showingPopups during a dismissal don't disturb
            // the loop.
            CascadingMenuInfo[] infos = (CascadingMenuInfo[]) popups.toArray(new CascadingMenuInfo[length]);

            for (int i = length - 1; i >= 0; --i) {
                CascadingMenuInfo info = infos[i];
                if (info.popup.o0_2.isShowing()) {
                    info.popup.dismiss();
                }
            }

        }
    }

    @Override
    public final void onMenuClosed(PresenterState menu, boolean allMenusClosing) {
        ArrayList popups = showingPopups;
        int level = -1;
        int size = popups.size();
        int index;
        // Linear search for the closed menu's depth; a menu that is not in the cascade leaves
        // level at -1, and nothing happens.
        for (index = 0; index < size; ++index) {
            if (menu == ((CascadingMenuInfo) popups.get(index)).menu) {
                level = index;
                break;
            }
        }

        if (level >= 0) {
            index = level + 1;
            // The submenu one level deeper is closed before this level is removed.
            if (index < popups.size()) {
                ((CascadingMenuInfo) popups.get(index)).menu.close(false);
            }
            CascadingMenuInfo info = (CascadingMenuInfo) popups.remove(level);
            PresenterState closedMenu = info.menu;
            ListPopupWindow popup = info.popup;
            PopupWindow popupWindow = popup.o0_2;
            closedMenu.removePresenter(this);
            if (this.useAnimation) {
                PopupCompat.clearTransition(popupWindow, null);
                popupWindow.setAnimationStyle(0);
            }

            popup.dismiss();
            // Placement direction reverts to the one stored with the new last popup, e.g. closing
            // a third level restores the side chosen for the second; with no popups left it is
            // recomputed from the anchor.
            int count = popups.size();
            if (count > 0) {
                CascadingMenuInfo lastInfo = (CascadingMenuInfo) popups.get(count - 1);
                this.layoutDirection = lastInfo.position;
            } else {
                this.layoutDirection = anchor.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? 0 : 1;
            }

            // When the last popup is gone, everything is torn down; the layout listener is removed
            // only while its observer is alive, and viewTreeObserver is cleared so a later show()
            // registers it again.
            if (count == 0) {
                this.dismiss();
                PresenterCallback callback = this.callback;
                if (callback != null) {
                    callback.onCloseMenu(menu, true);
                }

                if (this.viewTreeObserver != null) {
                    if (this.viewTreeObserver.isAlive()) {
                        this.viewTreeObserver.removeGlobalOnLayoutListener(this.globalLayoutListener);
                    }

                    this.viewTreeObserver = null;
                }

                anchorView.removeOnAttachStateChangeListener(this.attachStateListener);
                this.dismissListener.onDismiss();
            } else if (allMenusClosing) {
                ((CascadingMenuInfo) popups.get(0)).menu.close(false);
            }

        }
    }

    @Override
    public final void restoreState(Parcelable state) {
    }

    @Override
    public final void setCallback(PresenterCallback cb) {
        this.callback = cb;
    }

    @Override
    public final MenuListView getListView() {
        ArrayList popups = showingPopups;
        if (popups.isEmpty()) {
            return null;
        }
        return ((CascadingMenuInfo) SchemeUtils.getElement(1, popups)).popup.c;
    }

    @Override
    public final Parcelable saveState() {
        return null;
    }

    @Override
    public final void addMenu(PresenterState menu) {
        // The menu is bound to this presenter before it is either shown or queued.
        menu.initForPresenter(this, context);
        if (isShowing()) {
            showMenu(menu);
        } else {
            // Queued until show(); a cascade that is already showing displays it at once.
            pendingMenus.add(menu);
        }

    }

    @Override
    public final void setAnchorView(View anchor) {
        if (this.anchor != anchor) {
            this.anchor = anchor;
            // Absolute gravity turns START and END into LEFT and RIGHT using the new anchor's
            // layout direction, so right-to-left anchors mirror the placement.
            this.resolvedGravity = Gravity.getAbsoluteGravity(gravity, anchor.getLayoutDirection());
        }

    }

    @Override
    public final void onDismiss() {
        CascadingMenuInfo info = null;
        ArrayList popups = showingPopups;
        int size = popups.size();

        for (int index = 0; index < size; ++index) {
            CascadingMenuInfo tempInfo = (CascadingMenuInfo) popups.get(index);
            if (!tempInfo.popup.o0_2.isShowing()) {
                info = tempInfo;
                break;
            }
        }

        if (info != null) {
            info.menu.close(false);
        }

    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Action 1 is KeyEvent.ACTION_UP and key code 82 is KEYCODE_MENU, so releasing the menu
        // key dismisses the whole cascade; other keys are not consumed.
        if (event.getAction() == 1 && keyCode == 82) {
            dismiss();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void setForceShowIcon(boolean forceShow) {
        this.forceShowIcon = forceShow;
    }

    @Override
    public final void setGravity(int gravity) {
        if (this.gravity != gravity) {
            this.gravity = gravity;
            resolvedGravity = Gravity.getAbsoluteGravity(gravity, anchor.getLayoutDirection());
        }

    }

    @Override
    public final void setHorizontalOffset(int x) {
        // The flag makes showMenu apply this offset to popups not placed beside a parent row;
        // without it no horizontal offset is set on them.
        hasHorizontalOffset = true;
        horizontalOffset = x;
    }

    @Override
    public final void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public final void show() {
        // Does nothing while already showing, so a repeated call neither redisplays pending menus
        // nor adds the listeners twice.
        if (!isShowing()) {
            ArrayList pending = pendingMenus;
            for (PresenterState menu : (ArrayList<PresenterState>) pending) {
                showMenu(menu);
            }

            // Cleared after the loop, so the list is not modified while it is being iterated.
            pending.clear();
            View anchor = this.anchor;
            anchorView = anchor;
            if (anchor != null) {
                // The global layout listener is added only when no observer was held, which avoids
                // registering it twice after an earlier show().
                boolean addGlobalListener = viewTreeObserver == null;
                viewTreeObserver = anchor.getViewTreeObserver();
                if (addGlobalListener) {
                    viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener);
                }

                anchorView.addOnAttachStateChangeListener(attachStateListener);
            }

        }
    }

    @Override
    public final void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    @Override
    public final void setVerticalOffset(int y) {
        hasVerticalOffset = true;
        verticalOffset = y;
    }

    public final void showMenu(PresenterState menu) {
        Context context = this.context;
        LayoutInflater inflater = LayoutInflater.from(context);
        MenuAdapter adapter = new MenuAdapter(menu, inflater, forceOverflow, itemLayout);
        // The root menu takes forceShowIcon; a submenu opened while the cascade shows reserves
        // icon space only if at least one visible item has an icon.
        if (!this.isShowing() && forceShowIcon) {
            adapter.forceShowIcon = true;
        } else if (this.isShowing()) {
            int itemCount = menu.items.size();
            boolean hasIcon = false;

            for (int index = 0; index < itemCount; ++index) {
                MenuItem item = menu.getItem(index);
                if (item.isVisible() && item.getIcon() != null) {
                    hasIcon = true;
                    break;
                }
            }

            adapter.forceShowIcon = hasIcon;
        }

        // Content width is measured through the adapter and bounded by maxWidth.
        int measuredWidth = MenuPopup.measureContentWidth(adapter, context, maxWidth);
        androidx.appcompat.widget.d popup = new androidx.appcompat.widget.d(context, null, popupStyleAttr, 0);
        popup.r0 = itemClickListener;
        popup.e0 = this;
        PopupWindow popupWindow = popup.o0_2;
        popupWindow.setOnDismissListener(this);
        popup.d0 = this.anchor;
        popup.Z = resolvedGravity;
        popup.n0 = true;
        popupWindow.setFocusable(true);
        // Mode 2 is PopupWindow.INPUT_METHOD_NOT_NEEDED, so the focusable popup does not interact
        // with the input method.
        popupWindow.setInputMethodMode(2);

        popup.o(adapter);
        popup.q(measuredWidth);
        popup.Z = resolvedGravity;
        ArrayList popups = showingPopups;
        View upperMenuItemView;
        CascadingMenuInfo parentInfo;
        // When a parent popup is open, this looks for the row in the parent's list that opens this
        // submenu.
        if (popups.size() > 0) {
            parentInfo = (CascadingMenuInfo) SchemeUtils.getElement(1, popups);
            PresenterState parentMenu = parentInfo.menu;
            int parentItemCount = parentMenu.items.size();
            // The item of the parent menu that opens this submenu
            MenuItem parentItem = null;
            for (int index = 0; index < parentItemCount; ++index) {
                MenuItem candidate = parentMenu.getItem(index);
                if (candidate.hasSubMenu() && menu == candidate.getSubMenu()) {
                    parentItem = candidate;
                    break;
                }
            }

            if (parentItem == null) {
                upperMenuItemView = null;
            } else {
                MenuListView listView = parentInfo.popup.c;
                ListAdapter listAdapter = listView.getAdapter();
                int headerCount;
                MenuAdapter menuAdapter;
                if (listAdapter instanceof HeaderViewListAdapter) {
                    HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) listAdapter;
                    headerCount = headerAdapter.getHeadersCount();
                    menuAdapter = (MenuAdapter) headerAdapter.getWrappedAdapter();
                } else {
                    menuAdapter = (MenuAdapter) listAdapter;
                    headerCount = 0;
                }

                int count = menuAdapter.getCount();
                int itemPosition = -1;
                for (int index = 0; index < count; ++index) {
                    if (parentItem == menuAdapter.getItem(index)) {
                        itemPosition = index;
                        break;
                    }
                }

                if (itemPosition != -1) {
                    // Converts an adapter position to an on-screen child index by adding the
                    // headers and subtracting the first visible position; e.g. item 4 with one
                    // header and first visible 2 gives child 3, which is used only if more than 3
                    // children exist. A row that is off screen yields null, and the submenu is
                    // placed like a root.
                    int childPosition = itemPosition + headerCount - listView.getFirstVisiblePosition();
                    if (childPosition >= 0 && childPosition < listView.getChildCount()) {
                        upperMenuItemView = listView.getChildAt(childPosition);
                    } else {
                        upperMenuItemView = null;
                    }
                } else {
                    upperMenuItemView = null;
                }
            }
        } else {
            parentInfo = null;
            upperMenuItemView = null;
        }

        // Turning off anchor overlap keeps the submenu from covering the row it opens from; on
        // older platforms this goes through reflection, and any reflection error is ignored.
        if (upperMenuItemView != null) {
            if (Build.VERSION.SDK_INT <= 28) {
                // Older platforms only expose this through reflection
                Method method = androidx.appcompat.widget.d.s0;
                if (method != null) {
                    try {
                        method.invoke(popupWindow, Boolean.FALSE);
                    } catch (Exception ignored) {
                    }
                }
            } else {
                PopupVersionCompat.setOverlapAnchor(popupWindow, false);
            }

            PopupCompat.setTransition(popupWindow, null);
            View lastListView = ((CascadingMenuInfo) popups.get(popups.size() - 1)).popup.c;
            int[] location = new int[2];
            lastListView.getLocationOnScreen(location);
            Rect displayFrame = new Rect();
            anchorView.getWindowVisibleDisplayFrame(displayFrame);
            // 1 places the submenu to the right of the last menu, 0 to the left
            int nextPosition;
            // Keeps the current side unless it lacks room, e.g. last list at x 600 and 400 wide
            // plus a 300-wide menu reaches 1300, past a frame right edge of 1080, so it flips to
            // the left.
            if (layoutDirection == 1) {
                if (location[0] + lastListView.getWidth() + measuredWidth > displayFrame.right) {
                    nextPosition = 0;
                } else {
                    nextPosition = 1;
                }
            } else if (location[0] - measuredWidth >= 0) {
                nextPosition = 0;
            } else {
                nextPosition = 1;
            }

            boolean showOnRight = nextPosition == 1;
            layoutDirection = nextPosition;
            int offsetX;
            int offsetY;
            // From API 26 the submenu is anchored on the row itself and needs no offset; earlier
            // it stays on the original anchor, and the offset is the row's position relative to
            // that anchor, comparing right edges when the horizontal gravity (mask 7) is RIGHT
            // (5).
            if (Build.VERSION.SDK_INT >= 26) {
                popup.d0 = upperMenuItemView;
                offsetY = 0;
                offsetX = 0;
            } else {
                int[] anchorLocation = new int[2];
                this.anchor.getLocationOnScreen(anchorLocation);
                int[] itemLocation = new int[2];
                upperMenuItemView.getLocationOnScreen(itemLocation);
                if ((resolvedGravity & 7) == 5) {
                    anchorLocation[0] += this.anchor.getWidth();
                    itemLocation[0] += upperMenuItemView.getWidth();
                }

                offsetX = itemLocation[0] - anchorLocation[0];
                offsetY = itemLocation[1] - anchorLocation[1];
            }

            int x;
            // With left gravity the right side is offsetX plus the row width and the left side is
            // offsetX minus the submenu width; with right gravity the terms are mirrored because
            // edges are measured from the right.
            if ((resolvedGravity & 5) == 5) {
                if (showOnRight) {
                    x = offsetX + measuredWidth;
                } else {
                    x = offsetX - upperMenuItemView.getWidth();
                }
            } else if (showOnRight) {
                x = offsetX + upperMenuItemView.getWidth();
            } else {
                x = offsetX - measuredWidth;
            }

            popup.f = x;
            popup.Y = true;
            popup.X = true;
            popup.k(offsetY);
        } else {
            // A root or unplaceable submenu gets the caller's offsets only if they were set, plus
            // a copy of epicenterBounds.
            if (hasHorizontalOffset) {
                popup.f = horizontalOffset;
            }

            if (hasVerticalOffset) {
                popup.k(verticalOffset);
            }

            Rect epicenterBounds = this.epicenterBounds;
            popup.m0 = epicenterBounds != null ? new Rect(epicenterBounds) : null;
        }

        // Stored with the side just chosen, which onMenuClosed restores when a deeper popup
        // closes.
        popups.add(new CascadingMenuInfo(popup, menu, this.layoutDirection));
        popup.show();
        MenuListView listView = popup.c;
        // The key listener lets the menu key dismiss the cascade from any level.
        listView.setOnKeyListener(this);
        // Only the root menu gets a header, which is disabled and added as non-selectable, and
        // then show() is called again.
        if (parentInfo == null && showHeader && menu.headerTitle != null) {
            FrameLayout header = (FrameLayout) inflater.inflate(R$layout.abc_popup_menu_header_item_layout, listView, false);
            TextView title = (TextView) header.findViewById(android.R.id.title);
            header.setEnabled(false);
            title.setText(menu.headerTitle);
            listView.addHeaderView(header, null, false);
            popup.show();
        }

    }
}
