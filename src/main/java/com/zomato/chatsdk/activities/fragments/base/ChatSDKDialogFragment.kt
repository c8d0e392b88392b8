/*
 * Builds a dialog in code and shows it under [TAG] so other screens can reach it again by lookup.
 * Builder copies its data, listener and button callback onto a new fragment and shows it. Later,
 * the static helpers find that fragment by [TAG] to switch it into loading, close it or enable its
 * buttons again. refreshDialog and setLoading only touch views made in onCreateDialog, so before
 * then they change isCancelable but draw nothing.
 */
package com.zomato.chatsdk.activities.fragments.base

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.ChatSDKDialogViewData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ColorUtils

/**
 * Dialog of the chat screens: a picture, title and message, an optional progress bar, and a
 * positive and a neutral button. While the action it started runs it shows a spinner; it closes
 * on success and offers its buttons again on error.
 */
class ChatSDKDialogFragment : DialogFragment() {

    /** Told which button the user tapped. */
    interface Listener {
        fun onConfirm(dialog: ChatSDKDialogFragment) {}
        fun onCancel(dialog: ChatSDKDialogFragment) {}
    }

    /** Same as [Listener], named after the buttons. */
    interface DialogListener : Listener {
        fun onPositiveButtonClicked(fragment: ChatSDKDialogFragment)
        fun onNeutralButtonClicked(fragment: ChatSDKDialogFragment)

        /**
         * These overrides route the Listener calls made in onButtonClicked to the button-named
         * methods, so a DialogListener only implements those two.
         */
        override fun onConfirm(dialog: ChatSDKDialogFragment) = onPositiveButtonClicked(dialog)
        override fun onCancel(dialog: ChatSDKDialogFragment) = onNeutralButtonClicked(dialog)
    }

    /** For progress dialogs: retry sits on the positive button, cancel on the neutral one. */
    interface ButtonCallback {
        fun onCancelClicked(dialog: ChatSDKDialogFragment)
        fun onRetryClicked(dialog: ChatSDKDialogFragment)
    }

    class Builder(private val activity: FragmentActivity) {
        var data: ChatSDKDialogViewData? = null
        var listener: Listener? = null
        var buttonCallback: ButtonCallback? = null

        /**
         * dialogData, viewData and data share one backing field, so whichever is assigned last
         * wins; dialogListener does the same for listener.
         */
        var dialogData: ChatSDKDialogViewData?
            get() = data
            set(value) { data = value }

        var viewData: ChatSDKDialogViewData?
            get() = data
            set(value) { data = value }

        var dialogListener: Listener?
            get() = listener
            set(value) { listener = value }

        /** Shows the dialog unless the activity is going away. */
        fun show(): ChatSDKDialogFragment? {
            // A null return means nothing was shown, so callers must handle it instead of assuming
            // a dialog exists.
            if (activity.isFinishing || activity.isDestroyed) return null
            val fragment = ChatSDKDialogFragment()
            fragment.dialogData = data
            fragment.listener = listener
            fragment.buttonCallback = buttonCallback
            fragment.show(activity.supportFragmentManager, TAG)
            return fragment
        }

        fun showDialog(): ChatSDKDialogFragment? = show()

        companion object {
            @JvmStatic
            fun show(builder: Builder): ChatSDKDialogFragment? = builder.show()
        }
    }

    /**
     * Changes to this field appear on screen only after refreshDialog runs.
     */
    var dialogData: ChatSDKDialogViewData? = null
    private var listener: Listener? = null
    private var buttonCallback: ButtonCallback? = null

    private var imageView: ZRoundedImageView? = null
    private var titleView: ZTextView? = null
    private var subtitleView: ZTextView? = null
    private var uploadProgress: ProgressBar? = null
    private var loader: ProgressBar? = null
    private var positiveButton: ZButton? = null
    private var neutralButton: ZButton? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val padding = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
        }
        imageView = ZRoundedImageView(context).also { root.addView(it) }
        titleView = ZTextView(context).also { root.addView(it) }
        subtitleView = ZTextView(context).also { root.addView(it) }
        // The horizontal style makes this a determinate bar, so refreshDialog can set max and
        // progress on it.
        uploadProgress = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).also {
            root.addView(it, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        loader = ProgressBar(context).also { root.addView(it) }
        positiveButton = ZButton(context).also { button ->
            button.setOnClickListener { onButtonClicked(positive = true) }
            root.addView(button)
        }
        neutralButton = ZButton(context).also { button ->
            button.setOnClickListener { onButtonClicked(positive = false) }
            root.addView(button)
        }
        // refreshDialog fills the views from dialogData, then setLoading(false) hides the spinner
        // and enables both buttons. With loading false, setLoading derives the same isCancelable
        // value, so the order does not change it.
        refreshDialog()
        setLoading(false)
        // The AlertDialog gets no buttons of its own, so the two ZButtons are the only way a click
        // reaches onButtonClicked.
        return AlertDialog.Builder(context).setView(root).create()
    }

    /** Redraws the dialog from [dialogData]. */
    fun refreshDialog() {
        val data = dialogData
        // With no data the dialog stays cancellable.
        isCancelable = data?.isCancellable ?: true
        imageView?.setImageData(data?.image)
        titleView?.setTextData(data?.title)
        subtitleView?.setTextData(data?.subtitle)
        positiveButton?.setButtonData(data?.positiveButton)
        neutralButton?.setButtonData(data?.neutralButton)
        val progress = data?.progressView
        uploadProgress?.let { bar ->
            if (progress == null) {
                bar.visibility = View.GONE
            } else {
                bar.visibility = View.VISIBLE
                // With isInProgress true and totalCount 0 the bar spins indeterminately. With
                // totalCount 5 and uploadedCount 2 it shows 2 of 5. With totalCount 0 and no
                // progress, max is raised to 1 so the bar never has a zero max.
                bar.isIndeterminate = progress.isInProgress && progress.totalCount <= 0
                bar.max = progress.totalCount.coerceAtLeast(1)
                bar.progress = progress.uploadedCount
                // An unresolved colour leaves the bar's current tint unchanged.
                ColorUtils.resolve(context, progress.indicatorColor)?.let {
                    bar.progressTintList = android.content.res.ColorStateList.valueOf(it)
                }
                ColorUtils.resolve(context, progress.trackColor)?.let {
                    bar.progressBackgroundTintList = android.content.res.ColorStateList.valueOf(it)
                }
            }
        }
    }

    private fun onButtonClicked(positive: Boolean) {
        if (positive) {
            // Both the listener and the button callback are told about the tap. The positive
            // button maps to confirm and then retry; the neutral button maps to cancel.
            listener?.onConfirm(this)
            buttonCallback?.onRetryClicked(this)
        } else {
            listener?.onCancel(this)
            buttonCallback?.onCancelClicked(this)
        }
        // The dialog closes itself only when the data asks for it; with null data it stays open.
        // isAdded skips the dismiss once the fragment has left its manager.
        if (dialogData?.dismissOnButtonClick == true && isAdded) {
            dismissAllowingStateLoss()
        }
    }

    /** While loading a spinner replaces the buttons and the dialog cannot be dismissed. */
    private fun setLoading(loading: Boolean) {
        loader?.visibility = if (loading) View.VISIBLE else View.GONE
        positiveButton?.isEnabled = !loading
        neutralButton?.isEnabled = !loading
        // Leaving the loading state restores the cancellable flag from the data rather than
        // forcing true.
        isCancelable = !loading && (dialogData?.isCancellable ?: true)
    }

    companion object {
        const val TAG = "ChatSDKDialogFragment"

        /**
         * This returns null for a null activity, when nothing holds the tag, or when the tagged
         * fragment is of another type. In each case the helpers below do nothing.
         */
        private fun find(activity: FragmentActivity?): ChatSDKDialogFragment? =
            activity?.supportFragmentManager?.findFragmentByTag(TAG) as? ChatSDKDialogFragment

        /** The dialog's action started. */
        @JvmStatic
        fun onLoading(activity: FragmentActivity?) {
            find(activity)?.setLoading(true)
        }

        /** The dialog's action succeeded: the dialog closes. */
        @JvmStatic
        fun onSuccess(activity: FragmentActivity?) {
            // isAdded keeps this from dismissing a fragment that is no longer attached.
            find(activity)?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
        }

        /** The dialog's action failed: its buttons are offered again. */
        @JvmStatic
        fun onError(activity: FragmentActivity?) {
            find(activity)?.setLoading(false)
        }

        /**
         * The three functions below are aliases of onLoading, onSuccess and onError and behave the
         * same.
         */
        @JvmStatic
        fun showLoadingDialog(activity: FragmentActivity?) = onLoading(activity)

        @JvmStatic
        fun dismissAfterSuccess(activity: FragmentActivity?) = onSuccess(activity)

        @JvmStatic
        fun dismissAfterError(activity: FragmentActivity?) = onError(activity)
    }
}
