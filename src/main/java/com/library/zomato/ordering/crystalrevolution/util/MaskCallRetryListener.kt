/*
 * Handles the retry dialog for a failed masked call. The positive button repeats performMaskCall
 * for the same action, without a callback, then dismisses the dialog; the negative button only
 * dismisses it.
 */
package com.library.zomato.ordering.crystalrevolution.util

import android.app.Activity
import com.library.zomato.ordering.crystalrevolution.data.interactions.MaskCallAction
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

class MaskCallRetryListener(
    private val activity: Activity?,
    private val maskCallAction: MaskCallAction?
) : ZCustomDialog.ZCustomDialogListener {
    override fun onNegativeButtonClicked(dialog: ZCustomDialog?) {
        dialog?.dismiss()
    }

    override fun onPositiveButtonClicked(dialog: ZCustomDialog?) {
        performMaskCall(activity, maskCallAction, null)
        dialog?.dismiss()
    }
}
