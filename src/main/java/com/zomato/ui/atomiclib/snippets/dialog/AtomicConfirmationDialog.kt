package com.zomato.ui.atomiclib.snippets.dialog

import android.content.Context

/** The confirmation dialog, built with [Builder]: a message, a primary and a secondary button. */
object AtomicConfirmationDialog {

    /**
     * Builds and shows a ZCustomDialog. The primary button is the positive one, the secondary the
     * negative one; a button whose text is empty is not shown. Taps go to [listener].
     */
    class Builder(private val context: Context?) {
        var titleText: String? = null
        var messageText: String? = null
        var primaryButtonText: String? = null
        var secondaryButtonText: String? = null
        var listener: ZCustomDialog.ZCustomDialogListener? = null

        /** The message, under the name some screens set it by. */
        var mMessageText: String?
            get() = messageText
            set(value) {
                messageText = value
            }

        /** The secondary (cancel) button's text, under the name some screens set it by. */
        var mCancelTextString: String?
            get() = secondaryButtonText
            set(value) {
                secondaryButtonText = value
            }

        /** The listener, under the name some screens set it by. */
        var interaction: ZCustomDialog.ZCustomDialogListener?
            get() = listener
            set(value) {
                listener = value
            }

        /** Sets the primary button's text from the string resource [resId]. */
        fun setButtonTextResId(resId: Int) {
            primaryButtonText = if (resId != 0) context?.getString(resId) else null
        }

        /** Shows the dialog and returns it. */
        fun show(): ZCustomDialog {
            val ctx = context ?: throw IllegalStateException("A dialog needs a context")
            val dialog = ZCustomDialog(ctx)
            dialog.setDialogData(titleText, messageText, primaryButtonText, secondaryButtonText)
            dialog.setListener(listener)
            dialog.show()
            return dialog
        }
    }
}
