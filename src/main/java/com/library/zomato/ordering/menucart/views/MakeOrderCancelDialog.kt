/*
 * Builds and runs the order-placing countdown dialog. newInstance sets data, cancelTracker and
 * onTimeUp before the fragment is shown. onCreateView lays out the text, the horizontal bar and
 * the cancel button, and keeps the bar in progressView. onViewCreated then animates that bar from
 * empty to full and checks cancelled at the end before calling onTimeUp. onDestroyView detaches
 * and stops the animator, so a torn-down dialog never calls onTimeUp.
 */
package com.library.zomato.ordering.menucart.views

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CancelDialogData
import com.library.zomato.ordering.menucart.rv.viewholders.OnClickDispatcher

/**
 * The countdown shown while an order is being placed: the address and payment of the order and a
 * progress bar running for [CancelDialogData.cancelOrderTime] seconds. Cancel stops the countdown
 * ([cancelled]), tells [cancelTracker] and closes the dialog; when the countdown ends uncancelled
 * [onTimeUp] places the order.
 */
class MakeOrderCancelDialog : DialogFragment() {

    /** Told when the user cancels the order from the dialog. */
    fun interface CancelTracker {
        fun trackCancel()
    }

    var data: CancelDialogData? = null
    var cancelTracker: CancelTracker? = null
    var onTimeUp: (() -> Unit)? = null

    /** Set once the user cancelled; the countdown's end then places nothing. */
    var cancelled: Boolean = false

    var progressView: ProgressBar? = null
    private var animator: ObjectAnimator? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(padding, padding, padding, padding)
        val info = TextView(context)
        // Null address or payment lines are dropped, and the gold text appears only when
        // isGoldApplied is true. With an address and a payment text but no gold, the text is two
        // lines.
        info.text = listOfNotNull(data?.address, data?.paymentText, data?.goldText.takeIf { data?.isGoldApplied == true })
            .joinToString("\n")
        val progress = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
        // The animator below runs from 0 to this same maximum, so the bar goes from empty to full.
        progress.max = PROGRESS_MAX
        val cancel = Button(context)
        cancel.setText(R.string.cancel)
        cancel.setOnClickListener(OnClickDispatcher(this, 13))
        root.addView(info)
        root.addView(progress, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        root.addView(cancel, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.END })
        progressView = progress
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing time counts as 0 seconds, so the bar fills with no delay and the end handler
        // fires at once.
        val seconds = data?.cancelOrderTime ?: 0
        val progress = progressView ?: return
        animator = ObjectAnimator.ofInt(progress, "progress", 0, PROGRESS_MAX).apply {
            // The time is in seconds; 5 seconds gives 5000 ms.
            duration = seconds * 1000L
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // onTimeUp runs only if the user has not cancelled and the fragment is still
                    // attached.
                    if (!cancelled && isAdded) {
                        onTimeUp?.invoke()
                        dismissAllowingStateLoss()
                    }
                }
            })
            start()
        }
    }

    override fun onDestroyView() {
        // cancel() also reports the animation's end, so the listeners are removed first; otherwise
        // tearing down the view could call onTimeUp.
        animator?.removeAllListeners()
        animator?.cancel()
        progressView = null
        super.onDestroyView()
    }

    companion object {
        private const val PROGRESS_MAX = 1000

        fun newInstance(data: CancelDialogData, cancelTracker: CancelTracker?, onTimeUp: () -> Unit): MakeOrderCancelDialog =
            MakeOrderCancelDialog().apply {
                this.data = data
                this.cancelTracker = cancelTracker
                this.onTimeUp = onTimeUp
                // Back presses and outside touches do not close the dialog; only the cancel path
                // or the countdown's end does.
                isCancelable = false
            }
    }
}
