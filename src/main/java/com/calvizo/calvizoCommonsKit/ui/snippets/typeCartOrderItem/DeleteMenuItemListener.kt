/*
 * Handles the row's popup-menu choice. Picking the delete action opens a cancelable confirmation
 * dialog whose answer goes to ConfirmDeleteListener along with the view holder, and any other menu
 * item is ignored.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartOrderItem

import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

class DeleteMenuItemListener(private val view: View, private val viewHolder: CartOrderItemViewHolder) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_delete) {
            // Ask for confirmation before the item is deleted
            ZCustomDialog.AtomicConfirmationDialog(view.context).apply {
                message = ResourceHelper.getString(R.string.qd_print_delete_ask)
                positiveButtonText = ResourceHelper.getString(R.string.qd_yes)
                positiveButtonColor = ResourceHelper.getColor(R.color.sushi_green_700)

                negativeButtonText = ResourceHelper.getString(R.string.qd_no)
                // Both the positive and negative buttons use the same green colour.
                negativeButtonColor = ResourceHelper.getColor(R.color.sushi_green_700)

                actionListener = ConfirmDeleteListener(viewHolder)
            }.show().setCancelable(true)
        }
        // Returns false for every item, including delete, so the popup menu is told the click was
        // not consumed.
        return false
    }
}
