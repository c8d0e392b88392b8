/*
 * Forwards both button clicks of a ZCustomDialog to ZomatoPayV2CartFragment.handleAlertAction,
 * taking the action type from the positive or the negative item of the AlertActionData it was
 * built with.
 */
package com.application.zomato.zomatoPayV2.cartPage.view

import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.lib.data.action.AlertActionData

class AlertDialogListener(val fragment: ZomatoPayV2CartFragment, val alertData: AlertActionData) : 
    ZCustomDialog.ZCustomDialogListener {
    override fun onPositiveClicked(dialog: ZCustomDialog?) {
        // Both clicks pass true and the dialog itself; if the item is absent, the safe call hands
        // over a null type and handleAlertAction still runs.
        ZomatoPayV2CartFragment.handleAlertAction(
            fragment,
            true,
            alertData.postivedialogActionItem?.type,
            dialog
        )
    }

    override fun onNegativeClicked(dialog: ZCustomDialog?) {
        ZomatoPayV2CartFragment.handleAlertAction(
            fragment,
            true,
            alertData.negativedialogActionItem?.type,
            dialog
        )
    }
}
