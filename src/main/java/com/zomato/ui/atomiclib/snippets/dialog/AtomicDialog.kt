package com.zomato.ui.atomiclib.snippets.dialog

import android.content.Context
import android.content.DialogInterface

/** Dialogs of the design system. */
object AtomicDialog {

    /**
     * A confirmation dialog: a title and a positive button, both given as string resources; the
     * button closes the dialog and [dismissListener] hears it close.
     */
    class AtomicConfirmationDialog(private val context: Context) {
        private var titleRes: Int = 0
        private var positiveRes: Int = 0
        var dismissListener: DialogInterface.OnDismissListener? = null

        fun setTitle(titleRes: Int) {
            this.titleRes = titleRes
        }

        fun setPositiveText(textRes: Int) {
            positiveRes = textRes
        }

        /** Shows the dialog and returns it. */
        fun show(): ZCustomDialog {
            val dialog = ZCustomDialog(context)
            dialog.setDialogData(
                if (titleRes != 0) context.getString(titleRes) else null,
                null,
                if (positiveRes != 0) context.getString(positiveRes) else null,
                null
            )
            dialog.setOnDismissListener(dismissListener)
            dialog.listener = object : ZCustomDialog.ZCustomDialogListener {
                override fun onPositiveClicked(dialog: ZCustomDialog?) {
                    dialog?.dismiss()
                }

                override fun onNegativeClicked(dialog: ZCustomDialog?) {
                    dialog?.dismiss()
                }
            }
            dialog.show()
            return dialog
        }
    }
}
