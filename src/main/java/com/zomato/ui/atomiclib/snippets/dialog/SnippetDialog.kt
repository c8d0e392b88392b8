/*
 * Builds a plain vertical dialog layout in code and fills it from a Builder's fields. Builder.show
 * checks the context, asks the overridable create for the dialog, binds the builder's texts, image
 * URL and listeners into the views, then shows it. Each button tap goes through onButton. That
 * method reads the builder's listener and callback at tap time and either forwards the action to
 * them or, when neither is set, dismisses the dialog.
 */
package com.zomato.ui.atomiclib.snippets.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * A dialog with an optional image, a title, a message and up to two buttons, built through
 * [Builder]. A tap on a button goes to the builder's [Builder.dialogClickListener] and
 * [Builder.actionCallback] (action [ACTION_POSITIVE] or [ACTION_NEGATIVE]); without either the
 * button closes the dialog.
 */
open class SnippetDialog(context: Context) : Dialog(context) {

    /** Hears the taps on the dialog's buttons. */
    interface DialogClickListener {
        fun onPositiveButtonClicked(dialog: SnippetDialog?)
        fun onNegativeButtonClicked(dialog: SnippetDialog?)
    }

    /**
     * Action codes handed to Builder.actionCallback: 1 for the positive button and 2 for the
     * negative one. onButton also uses them to pick which DialogClickListener method runs.
     */
    companion object {
        const val ACTION_POSITIVE = 1
        const val ACTION_NEGATIVE = 2
    }

    /**
     * Screen density, used to turn dp sizes into pixels. At density 1.5 the 20 dp padding becomes
     * 30 px and the 120 dp image side 180 px, with fractions dropped by toInt.
     */
    private val density = context.resources.displayMetrics.density
    private val imageView = ImageView(context)
    private val titleView = ZTextView(context, textViewType = 44)
    private val messageView = ZTextView(context, textViewType = 13)
    private val negativeButton = ZButton(context)
    private val positiveButton = ZButton(context)
    private val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    /**
     * Stacks, top to bottom, the image, title, message, custom content and the button row. In that
     * end-aligned row the negative button comes before the positive one.
     */
    init {
        val padding = (20 * density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(android.graphics.Color.WHITE)
        }
        root.addView(imageView, LinearLayout.LayoutParams((120 * density).toInt(), (120 * density).toInt()).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        })
        root.addView(titleView)
        root.addView(messageView)
        root.addView(content)
        val buttons = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.END
        }
        buttons.addView(negativeButton)
        buttons.addView(positiveButton)
        root.addView(buttons)
        setContentView(root)
    }

    /** The area under the message where builders of richer dialogs add their own views. */
    protected val contentContainer: LinearLayout
        get() = content

    /**
     * Copies the builder into the views; Builder.show calls it once, between create and show.
     * Image, title and message each go GONE when their value is null or empty, and Glide loads the
     * image only for a non-empty URL.
     */
    internal fun bind(builder: Builder) {
        imageView.visibility = if (builder.imageUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        builder.imageUrl?.takeIf { it.isNotEmpty() }?.let { Glide.with(imageView).load(it).into(imageView) }
        titleView.text = builder.title
        titleView.visibility = if (builder.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        messageView.text = builder.message
        messageView.visibility = if (builder.message.isNullOrEmpty()) View.GONE else View.VISIBLE
        positiveButton.setButtonData(ButtonData().apply { text = builder.positiveButtonText; type = ZButton.TYPE_SOLID })
        negativeButton.setButtonData(ButtonData().apply { text = builder.negativeButtonText; type = ZButton.TYPE_TEXT })
        // The lambdas keep the builder itself, not copies of its listeners. So onButton sees
        // whatever listener and callback the builder holds at tap time, including ones set after
        // show.
        positiveButton.setOnClickListener { onButton(builder, ACTION_POSITIVE) }
        negativeButton.setOnClickListener { onButton(builder, ACTION_NEGATIVE) }
    }

    private fun onButton(builder: Builder, action: Int) {
        val listener = builder.dialogClickListener
        val callback = builder.actionCallback
        // With neither a listener nor a callback set, the tap only closes the dialog; once either
        // is set, closing is left to them.
        if (listener == null && callback == null) {
            dismiss()
            return
        }
        // When both are set both run, listener first. For action 2 the listener gets
        // onNegativeButtonClicked.
        if (action == ACTION_POSITIVE) listener?.onPositiveButtonClicked(this) else listener?.onNegativeButtonClicked(this)
        callback?.invoke(this, action)
    }

    /** Set the texts and listeners, then [show]. */
    open class Builder(protected val context: Context?) {
        var title: String? = null
        var message: String? = null
        var positiveButtonText: String? = null
        var negativeButtonText: String? = null
        var imageUrl: String? = null
        var dialogClickListener: DialogClickListener? = null
        var actionCallback: ((dialog: SnippetDialog?, action: Int) -> Unit)? = null

        fun setPositiveButtonText(textRes: Int) {
            positiveButtonText = context?.getString(textRes)
        }

        fun setNegativeButtonText(textRes: Int) {
            negativeButtonText = context?.getString(textRes)
        }

        /** Same as [setPositiveButtonText]. */
        fun setPositiveButtonTextRes(textRes: Int) = setPositiveButtonText(textRes)

        /** Makes the dialog; builders of richer dialogs return their own kind. */
        protected open fun create(context: Context): SnippetDialog = SnippetDialog(context)

        /** Shows the dialog and returns it. */
        fun show(): SnippetDialog {
            // A null context fails here with IllegalArgumentException, before any dialog is made.
            val ctx = requireNotNull(context) { "A dialog needs a context" }
            val dialog = create(ctx)
            dialog.bind(this)
            dialog.show()
            return dialog
        }
    }
}
