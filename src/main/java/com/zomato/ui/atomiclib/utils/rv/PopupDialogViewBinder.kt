package com.zomato.ui.atomiclib.utils.rv

import android.view.View
import com.zomato.ui.atomiclib.data.AlertData

/**
 * Shows an AlertData in the popup dialog view [view]; its buttons report to [listener].
 */
class PopupDialogViewBinder(
    private val view: View,
    private val listener: PopupDialogButtonListener?
) {
    fun bindData(alertData: AlertData?) {
        AlertViews.fill(view, alertData) { index, button ->
            when (index) {
                0 -> listener?.onPositiveButtonClicked(button)
                1 -> listener?.onNegativeButtonClicked(button)
                else -> listener?.onNeutralButtonClicked(button)
            }
        }
    }
}
