/*
 * Handles clicks on a text cell's popup menu. When the copy item is chosen, it passes the cell's
 * current message text to the copy callback. It returns true for every item, so all clicks count
 * as handled.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

import zendesk.ui.android.R$id;
import zendesk.ui.android.conversation.textcell.TextCellView;

public final class CellCopyMenuListener implements PopupMenu.OnMenuItemClickListener {

	public final TextCellView cell;

	public CellCopyMenuListener(TextCellView textCellView) {
		this.cell = textCellView;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem menuItem) {
		if (menuItem.getItemId() == R$id.zuia_cell_menu_copy) {
			CellMenuAction cellMenuAction = this.cell.a;
			cellMenuAction.onCellTextCopied.invoke(cellMenuAction.state.messageText);
		}
		return true;
	}
}
