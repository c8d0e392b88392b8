package com.zomato.ui.atomiclib.snippets.dialog

import android.content.Context

/**
 * A ZCustomDialog built through [Builder], whose [DialogClickListener] hears the button taps
 * with the dialog itself; the buttons do not close the dialog themselves.
 */
open class CustomDialog(context: Context) : ZCustomDialog(context) {

    /** Hears the taps on the dialog's buttons. */
    interface DialogClickListener {
        fun onPositiveButtonClicked(dialog: CustomDialog?)
        fun onNegativeButtonClicked(dialog: CustomDialog?)
    }

    /** Set the texts and [dialogClickListener], then [show]. */
    class Builder(private val context: Context) {
        var title: String? = null
        var message: String? = null
        var positiveButtonText: String? = null
        var negativeButtonText: String? = null
        var dialogClickListener: DialogClickListener? = null

        /** Shows the dialog and returns it. */
        fun show(): CustomDialog {
            val dialog = CustomDialog(context)
            dialog.setDialogData(title, message, positiveButtonText, negativeButtonText)
            val clickListener = dialogClickListener
            dialog.listener = object : ZCustomDialogListener {
                override fun onPositiveClicked(dialog: ZCustomDialog?) {
                    clickListener?.onPositiveButtonClicked(dialog as? CustomDialog)
                }

                override fun onNegativeClicked(dialog: ZCustomDialog?) {
                    clickListener?.onNegativeButtonClicked(dialog as? CustomDialog)
                }
            }
            dialog.show()
            return dialog
        }
    }
}
