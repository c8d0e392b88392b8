/*
 * Reports a dialog dismissal to ZomatoPayV2CartFragment.handleAlertAction with the alert's
 * dismissedActionType, passing false and no dialog, unlike the button clicks in
 * AlertDialogListener.
 */
package com.application.zomato.zomatoPayV2.cartPage.view

import android.content.DialogInterface
import com.zomato.ui.lib.data.action.AlertActionData

class AlertDismissListener(val fragment: ZomatoPayV2CartFragment, val alertData: AlertActionData) : 
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        ZomatoPayV2CartFragment.handleAlertAction(
            fragment,
            false,
            alertData.dismissedActionType,
            null
        )
    }
}
