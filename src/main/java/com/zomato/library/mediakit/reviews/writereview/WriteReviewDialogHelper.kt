package com.zomato.library.mediakit.reviews.writereview

import android.app.AlertDialog
import android.content.Context
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * Shows the alerts the write review screen gets from the server (title, message and up to three
 * buttons). Whichever button is tapped, the dialog closes and its click action goes to [listener].
 */
class WriteReviewDialogHelper(private val context: Context, val listener: Listener) {

    /** Told the click action of the alert button that was tapped (null when it has none). */
    interface Listener {
        fun onActionClicked(action: ActionItemData?)
    }

    private var dialog: AlertDialog? = null

    /** Shows [alertData], replacing an alert shown before; a blocking alert cannot be cancelled. */
    fun showAlert(alertData: AlertData?) {
        alertData ?: return
        dismiss()
        val builder = AlertDialog.Builder(context)
            .setTitle(alertData.title?.text)
            .setMessage(alertData.message?.text)
            .setCancelable(alertData.isBlocking != true)
        alertData.positiveAction?.takeIf { !it.text.isNullOrEmpty() }?.let { button ->
            builder.setPositiveButton(button.text) { _, _ -> onButtonClicked(button) }
        }
        alertData.negativeAction?.takeIf { !it.text.isNullOrEmpty() }?.let { button ->
            builder.setNegativeButton(button.text) { _, _ -> onButtonClicked(button) }
        }
        alertData.neutralAction?.takeIf { !it.text.isNullOrEmpty() }?.let { button ->
            builder.setNeutralButton(button.text) { _, _ -> onButtonClicked(button) }
        }
        dialog = builder.show()
    }

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }

    private fun onButtonClicked(button: ButtonData) {
        dismiss()
        listener.onActionClicked(button.clickAction)
    }
}
