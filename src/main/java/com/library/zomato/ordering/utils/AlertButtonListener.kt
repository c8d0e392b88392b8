/*
 * Closes the popup when any of its three buttons is pressed, reports a tap for that button's data,
 * and passes the button's click action to an optional listener; AlertDialogHelper creates one for
 * each popup.
 */
package com.library.zomato.ordering.utils

import androidx.appcompat.app.AlertDialog
import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.PopupDialogButtonListener

class AlertButtonListener(private val dialog: AlertDialog,
                          private val listener: AlertDialogHelper.ActionListener?) : PopupDialogButtonListener {
    /**
     * All three buttons behave identically. A null listener drops the action, and null data still
     * produces a tap event and a null action.
     */
    override fun onPositiveButtonClicked(data: ButtonData?) {
        dialog.dismiss()
        UiKitTracker.trackEvent(data, "tap", null, null, null)
        listener?.resolveAction(data?.clickAction)
    }

    override fun onNegativeButtonClicked(data: ButtonData?) {
        dialog.dismiss()
        UiKitTracker.trackEvent(data, "tap", null, null, null)
        listener?.resolveAction(data?.clickAction)
    }

    override fun onNeutralButtonClicked(data: ButtonData?) {
        dialog.dismiss()
        UiKitTracker.trackEvent(data, "tap", null, null, null)
        listener?.resolveAction(data?.clickAction)
    }
}
