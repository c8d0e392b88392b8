package com.zomato.ui.android.dialogs

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AlertDialog

/**
 * A two-button alert. The [Builder] takes the title and message from its [Builder.bundle]
 * ("title", "message") and the button texts as string resources; [Listener] hears the taps.
 */
class ZCustomAlertDialog private constructor(val dialog: AlertDialog) {

    fun dismiss() = dialog.dismiss()

    /** Hears which button of the alert was tapped. */
    interface Listener {
        fun onPositiveButtonClicked(dialog: ZCustomAlertDialog)

        fun onNegativeButtonClicked(dialog: ZCustomAlertDialog) {
            dialog.dismiss()
        }
    }

    class Builder(private val activity: Activity) {
        val bundle: Bundle = Bundle()
        var listener: Listener? = null
        private var positiveText: Int = android.R.string.ok
        private var negativeText: Int = android.R.string.cancel

        fun setPositiveButtonText(textRes: Int): Builder {
            positiveText = textRes
            return this
        }

        fun setNegativeButtonText(textRes: Int): Builder {
            negativeText = textRes
            return this
        }

        /** Shows the alert; nothing is shown for a finishing activity. */
        fun show(): ZCustomAlertDialog? {
            if (activity.isFinishing || activity.isDestroyed) return null
            var custom: ZCustomAlertDialog? = null
            val alert = AlertDialog.Builder(activity)
                .setTitle(bundle.getString("title"))
                .setMessage(bundle.getString("message"))
                .setPositiveButton(positiveText) { _, _ -> custom?.let { listener?.onPositiveButtonClicked(it) } }
                .setNegativeButton(negativeText) { _, _ -> custom?.let { listener?.onNegativeButtonClicked(it) } }
                .create()
            custom = ZCustomAlertDialog(alert)
            alert.show()
            return custom
        }
    }
}
