package com.library.zomato.ordering.utils

import android.content.DialogInterface

/**
 * Cancel listener of the app rating alert: a cancel (back or a tap outside) counts as the alert
 * being dismissed without a rating; [onDismissed] hears it when given.
 */
class RatingAlertCancelListener(private val onDismissed: (() -> Unit)?) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        onDismissed?.invoke()
    }
}
