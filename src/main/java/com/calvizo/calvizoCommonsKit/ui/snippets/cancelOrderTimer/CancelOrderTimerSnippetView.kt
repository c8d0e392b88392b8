package com.calvizo.calvizoCommonsKit.ui.snippets.cancelOrderTimer

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.application.zomato.gold.newgold.cart.views.ClickDispatchListener
import com.calvizo.calvizoCommonsKit.base.data.CancelOrderTimerData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * The "cancel order" countdown card of the order tracking page: the seconds left to cancel; a tap
 * runs the card's click action through [interaction]. The card hides itself when the time is up.
 */
class CancelOrderTimerSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Interaction {
        fun onCancelOrderTimerSnippetClicked(action: ActionItemData)
    }

    val timerText = ZTextView(context)
    private var timer: CountDownTimer? = null

    init {
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(timerText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Shows [data] with [secondsLeft] seconds to cancel the order. */
    fun setData(data: CancelOrderTimerData?, secondsLeft: Long) {
        timer?.cancel()
        if (data == null || secondsLeft <= 0) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        setOnClickListener(ClickDispatchListener(data, 9, this))
        timer = object : CountDownTimer(secondsLeft * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000L
                timerText.text = String.format("%d:%02d", seconds / 60, seconds % 60)
            }

            override fun onFinish() {
                visibility = View.GONE
            }
        }.start()
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        super.onDetachedFromWindow()
    }
}
