/*
 * Rebuilds a menu from the list returned by itemsProvider, adding kh6 entries as plain items and
 * rh6 entries as text-classification actions. One order counter rises with every item added, so
 * menu position follows list order. ph6 entries add no item but advance the group id given to
 * later kh6 items.
 */
package unnamed

import android.os.Build
import android.view.Menu
import android.view.View
import android.view.textclassifier.TextClassification
import android.app.RemoteAction
import android.content.Context
import android.view.MenuItem

class ContextMenuPopulator(
    val owner: cl,
    val itemsProvider: yk,
    val fallbackItemsProvider: yk,
    val view: View
) {
    /**
     * Returns false without touching the menu when the provider yields null; otherwise clears the
     * menu and returns true. For entries kh6, kh6, ph6, kh6 the items get group 1 order 1, group 1
     * order 2, then group 2 order 3.
     */
    fun populateMenu(menu: Menu): Boolean {
        val clickableItems = itemsProvider.invoke() as dh6? ?: return false
        menu.clear()
        var order = 1
        var secondaryOrder = 1
        for (clickableItem in clickableItems.a) {
            if (clickableItem is kh6) {
                val menuItem = menu.add(secondaryOrder, order, order, clickableItem.b)
                // 2 is MenuItem.SHOW_AS_ACTION_ALWAYS.
                menuItem.setShowAsAction(2)
                menuItem.setOnMenuItemClickListener(
                    al(0, clickableItem, this)
                )
                order++
                continue
            }
            if (clickableItem is rh6) {
                // Below API 28 these entries are dropped and do not use up an order value.
                if (Build.VERSION.SDK_INT < 28) {
                    continue
                }
                val context: Context = view.getContext()
                val textClassification: TextClassification = clickableItem.b
                val index = clickableItem.c
                val mainGroup = index == 0
                // A negative index uses the classification's own label and icon. Index 0 is the
                // primary action, always shown with its icon. Higher indexes get item id 0, are
                // never shown as an action, and show an icon only if the action asks for one.
                if (index < 0) {
                    val item: MenuItem = menu.add(
                        android.R.id.textAssist,
                        android.R.id.textAssist,
                        order,
                        textClassification.getLabel()
                    )
                    item.setShowAsAction(2)
                    item.setIcon(textClassification.getIcon())
                    item.setOnMenuItemClickListener(
                        al(1, context, textClassification)
                    )
                } else {
                    // An index past the end of getActions() throws.
                    val remoteAction: RemoteAction = textClassification.getActions().get(index)
                    val item: MenuItem = menu.add(
                        android.R.id.textAssist,
                        if (mainGroup) android.R.id.textAssist else 0,
                        order,
                        remoteAction.getTitle()
                    )
                    item.setShowAsAction(if (mainGroup) 2 else 0)
                    if (mainGroup || remoteAction.shouldShowIcon()) {
                        item.setIcon(remoteAction.getIcon().loadDrawable(context))
                    }
                    item.setOnMenuItemClickListener(rk6(remoteAction))
                }
                order++
                continue
            }
            if (clickableItem is ph6) {
                secondaryOrder++
            }
        }
        return true
    }
}
