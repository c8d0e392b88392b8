package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartOrderItem

import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

/**
 * The delete confirmation of a cart row: "yes" removes the row's print order through the row's
 * listener, "no" only closes the dialog.
 */
class ConfirmDeleteListener(private val viewHolder: CartOrderItemViewHolder) : ZCustomDialog.ZCustomDialogListener {
    override fun onPositiveClick(dialog: ZCustomDialog) {
        viewHolder.listener?.onDeletePrintClicked(viewHolder.cartOrderItem)
        dialog.dismiss()
    }

    override fun onNegativeClick(dialog: ZCustomDialog) {
        dialog.dismiss()
    }
}
