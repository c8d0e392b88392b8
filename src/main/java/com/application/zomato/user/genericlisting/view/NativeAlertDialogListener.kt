/*
 * Forwards the pressed button's click action from the alert data to the fragment's action handler,
 * then dismisses the dialog. A missing alert item passes null to the handler, and the dialog is
 * dismissed either way.
 */
package com.application.zomato.user.genericlisting.view

import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.lib.data.action.AlertActionData

class NativeAlertDialogListener(private val fragment: GenericListingFragment, private val alertData: AlertActionData?) :
    ZCustomDialog.ZCustomDialogListener {

    override fun onNegativeClicked(dialog: ZCustomDialog?) {
        fragment.actionHandler?.handleClickAction(alertData?.negativedialogActionItem?.clickActionItemData)
        dialog?.dismiss()
    }

    override fun onPositiveClicked(dialog: ZCustomDialog?) {
        fragment.actionHandler?.handleClickAction(alertData?.postivedialogActionItem?.clickActionItemData)
        dialog?.dismiss()
    }
}
