package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.lib.data.action.AlertActionData

/**
 * Buttons of the confirmation dialog MenuFragment shows for an alert action: each button runs the
 * click action of its side of [alertData] on the menu, then the dialog closes.
 */
class AlertActionListener(val fragment: MenuFragment, val alertData: AlertActionData) : ZCustomDialog.ZCustomDialogListener {
    override fun onPositiveClick(dialog: ZCustomDialog) {
        alertData.postivedialogActionItem?.clickActionItemData?.let { fragment.handleAction(it) }
        dialog.dismiss()
    }

    override fun onNegativeClick(dialog: ZCustomDialog) {
        alertData.negativedialogActionItem?.clickActionItemData?.let { fragment.handleAction(it) }
        dialog.dismiss()
    }
}
