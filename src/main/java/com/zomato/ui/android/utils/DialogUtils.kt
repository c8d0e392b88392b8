package com.zomato.ui.android.utils

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** Simple alert dialogs. */
object DialogUtils {

    /**
     * Shows [message] with a positive and a negative button; a null listener just closes the
     * dialog. Nothing is shown for a finishing activity.
     */
    @JvmStatic
    fun showDialog(
        activity: Activity?,
        message: String?,
        positiveText: String?,
        negativeText: String?,
        positiveListener: DialogInterface.OnClickListener?,
        negativeListener: DialogInterface.OnClickListener?
    ): AlertDialog? {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return null
        return AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(positiveText, positiveListener)
            .setNegativeButton(negativeText, negativeListener)
            .show()
    }
}
