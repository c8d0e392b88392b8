package com.zomato.chatsdk.chatuikit.molecules

import android.content.Context
import android.content.res.ColorStateList
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.zomato.chatsdk.chatuikit.molecules.data.CircularTimerViewData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.ColorUtils

/**
 * Countdown shown while the user waits for a callback: a header, the time left as m:ss, and a
 * bar that empties as time runs out. When it reaches zero it takes its end colours and tells the
 * listener.
 */
class CircularTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Told when the countdown reaches zero. */
    interface TimerListener {
        fun onTimerFinished()
    }

    private val headerView = ZTextView(context)
    private val timeView = ZTextView(context)
    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)

    private var listener: TimerListener? = null
    private var timer: CountDownTimer? = null
    private var data: CircularTimerViewData? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(headerView)
        addView(timeView)
        addView(progressBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setInteraction(listener: TimerListener?) {
        this.listener = listener
    }

    /** Starts counting down from the data's remaining time. */
    fun setData(data: CircularTimerViewData?) {
        timer?.cancel()
        this.data = data
        data ?: return
        headerView.setTextData(data.middleHeaderText)
        progressBar.max = data.totalTime.coerceAtLeast(1).toInt()
        applyColors(data.trackColor, data.indicatorColor, data.bgColor)
        if (data.remainingTime <= 0) {
            showRemaining(0)
            onFinished()
            return
        }
        showRemaining(data.remainingTime)
        timer = object : CountDownTimer(data.remainingTime * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) = showRemaining(millisUntilFinished / 1000)
            override fun onFinish() {
                showRemaining(0)
                onFinished()
            }
        }.start()
    }

    private fun showRemaining(seconds: Long) {
        progressBar.progress = seconds.toInt()
        val text = String.format("%d:%02d", seconds / 60, seconds % 60)
        val template = data?.middleTimeText
        timeView.setTextData(TextData(text, template?.color, template?.font))
    }

    private fun onFinished() {
        data?.let { applyColors(it.endTrackColor, it.indicatorColor, it.endBgColor) }
        listener?.onTimerFinished()
    }

    private fun applyColors(track: ColorData?, indicator: ColorData?, bg: ColorData?) {
        ColorUtils.resolve(context, track)?.let { progressBar.progressBackgroundTintList = ColorStateList.valueOf(it) }
        ColorUtils.resolve(context, indicator)?.let { progressBar.progressTintList = ColorStateList.valueOf(it) }
        ColorUtils.resolve(context, bg)?.let { setBackgroundColor(it) }
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        super.onDetachedFromWindow()
    }
}
