package com.zomato.ui.atomiclib.utils.rv

import android.view.View
import com.zomato.ui.atomiclib.data.AlertData

/**
 * Shows an AlertData in the alert view [view]: the positive, negative and neutral buttons report
 * to [listener] as its first, second and third buttons.
 */
class AlertDataViewHolder(
    private val view: View,
    private val listener: ButtonInteractionListener?
) {
    fun bind(alertData: AlertData?) {
        AlertViews.fill(view, alertData) { index, button ->
            when (index) {
                0 -> listener?.onFirstButtonClicked(button)
                1 -> listener?.onSecondButtonClicked(button)
                else -> listener?.onThirdButtonClicked(button)
            }
        }
    }
}
