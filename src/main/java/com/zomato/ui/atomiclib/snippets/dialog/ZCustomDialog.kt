package com.zomato.ui.atomiclib.snippets.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * The confirmation dialog of the design system: a title, a message and up to two buttons. The
 * [listener] hears which button was tapped; the buttons do not close the dialog themselves.
 */
open class ZCustomDialog(context: Context) : Dialog(context) {

    /** Hears the taps on the dialog's buttons. */
    interface ZCustomDialogListener {
        fun onPositiveClicked(dialog: ZCustomDialog?)
        fun onNegativeClicked(dialog: ZCustomDialog?)
    }

    var listener: ZCustomDialogListener? = null

    private val density = context.resources.displayMetrics.density
    private val titleView = ZTextView(context, textViewType = 44)
    private val messageView = ZTextView(context, textViewType = 13)
    private val negativeButton = ZButton(context)
    private val positiveButton = ZButton(context)

    init {
        val padding = (20 * density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(android.graphics.Color.WHITE)
        }
        root.addView(titleView)
        root.addView(messageView)
        val buttons = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.END
        }
        buttons.addView(negativeButton)
        buttons.addView(positiveButton)
        root.addView(buttons)
        setContentView(root)
        negativeButton.setOnClickListener { listener?.onNegativeClicked(this) }
        positiveButton.setOnClickListener { listener?.onPositiveClicked(this) }
    }

    /** Shows [title], [message] and the buttons whose text is not empty. */
    fun setDialogData(title: CharSequence?, message: CharSequence?, positiveText: CharSequence?, negativeText: CharSequence?) {
        titleView.text = title
        titleView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        messageView.text = message
        messageView.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
        positiveButton.setButtonData(ButtonData().apply { text = positiveText?.toString(); type = ZButton.TYPE_SOLID })
        negativeButton.setButtonData(ButtonData().apply { text = negativeText?.toString(); type = ZButton.TYPE_TEXT })
    }

    /**
     * Builds and shows a ZCustomDialog: set the texts and listener, then [show].
     */
    class AtomicConfirmationDialog(private val context: Context) {
        var title: String? = null
        var message: String? = null
        var positiveText: String? = null
        var negativeText: String? = null
        var listener: ZCustomDialogListener? = null

        /** Same as [positiveText]. */
        var positiveButtonText: String?
            get() = positiveText
            set(value) { positiveText = value }

        /** Same as [negativeText]. */
        var negativeButtonText: String?
            get() = negativeText
            set(value) { negativeText = value }

        /** Same as [listener]. */
        var dialogListener: ZCustomDialogListener?
            get() = listener
            set(value) { listener = value }

        /** Shows the dialog and returns it. */
        fun show(): ZCustomDialog {
            val dialog = ZCustomDialog(context)
            dialog.setDialogData(title, message, positiveText, negativeText)
            dialog.listener = listener
            dialog.show()
            return dialog
        }
    }
}
