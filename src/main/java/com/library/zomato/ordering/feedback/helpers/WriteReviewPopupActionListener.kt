package com.library.zomato.ordering.feedback.helpers

import android.app.Dialog
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.PopupDialogButtonListener

/**
 * Buttons of the write-review popup of the feedback page: each closes [dialog] and then runs its
 * action (negative, positive, neutral = cancel).
 */
class WriteReviewPopupActionListener(
    private val dialog: Dialog,
    private val onNegativeAction: () -> Unit,
    private val onPositiveAction: () -> Unit,
    private val onCancel: () -> Unit
) : PopupDialogButtonListener {

    override fun onPositiveButtonClicked(data: ButtonData?) {
        dialog.dismiss()
        onPositiveAction()
    }

    override fun onNegativeButtonClicked(data: ButtonData?) {
        dialog.dismiss()
        onNegativeAction()
    }

    override fun onNeutralButtonClicked(data: ButtonData?) {
        dialog.dismiss()
        onCancel()
    }
}
