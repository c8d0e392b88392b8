package com.zomato.ui.atomiclib.snippets.dialog

import android.content.Context

/**
 * An alert with a title, a message and up to two buttons; [Builder.actionCallback] hears which
 * button was tapped (without it a tap closes the alert).
 */
open class CustomAlertDialog(context: Context) : SnippetDialog(context) {

    /** Hears a tap on a button of the alert: [action] is SnippetDialog.ACTION_POSITIVE or ACTION_NEGATIVE. */
    interface ActionCallback {
        fun onAction(dialog: CustomAlertDialog?, action: Int)
    }

    /** Set the texts and [actionCallback], then [show]. */
    class Builder(private val context: Context?) {
        var titleData: String? = null
        var messageData: String? = null
        var positiveButtonText: String? = null
        var negativeButtonText: String? = null
        var actionCallback: ActionCallback? = null

        /** Shows the alert and returns it. */
        fun show(): CustomAlertDialog {
            val ctx = requireNotNull(context) { "A dialog needs a context" }
            val callback = actionCallback
            val builder = object : SnippetDialog.Builder(ctx) {
                override fun create(context: Context): SnippetDialog = CustomAlertDialog(context)
            }
            builder.title = titleData
            builder.message = messageData
            builder.positiveButtonText = positiveButtonText
            builder.negativeButtonText = negativeButtonText
            if (callback != null) builder.actionCallback = { dialog, action -> callback.onAction(dialog as? CustomAlertDialog, action) }
            return builder.show() as CustomAlertDialog
        }
    }
}
