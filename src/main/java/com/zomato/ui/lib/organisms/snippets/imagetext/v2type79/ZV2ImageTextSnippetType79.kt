/*
 * Builds one row in code: texts and a button on the left, and on the right a countdown timer that
 * resumes from its last value. setData stores the data, fills the texts and button, paints the
 * card from the selection flags, then restarts the timer. Each tick writes the seconds left back
 * into the TimerData, so a later setData with the same object resumes from there instead of from
 * maxTime. Only one CountDownTimer is live per view: it is cancelled on every rebind and on
 * detach.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type79

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ColorUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The v2 image text type 79 row: a title with two subtitles, a button on the left and, on the
 * right, a countdown timer. Its card takes the selected or unselected colours by isSelected. A tap
 * on the row and on the left button go to the [SnippetInteraction].
 */
class ZV2ImageTextSnippetType79 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private var interaction: SnippetInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetType79Data> {

    /** Told when the row or its left button is tapped; both do nothing unless overridden. */
    interface SnippetInteraction {
        fun onV2ImageTextSnippetType79Clicked(item: V2ImageTextSnippetType79Data?) {}
        fun onV2ImageTextSnippetType79LeftButtonClicked(data: V2ImageTextSnippetType79Data?) {}
    }

    /**
     * Read by both tap listeners when the tap happens, so a tap reports whatever was bound last,
     * or null before the first bind.
     */
    var currentData: V2ImageTextSnippetType79Data? = null
        private set

    private val spacing = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    private val title = ZTextView(context)
    private val subtitle = ZTextView(context)
    private val subtitle2 = ZTextView(context)
    private val leftButton = ZButton(context)
    private val timerTitle = ZTextView(context)
    private val timerText = ZTextView(context)
    /**
     * The running countdown for the bound data, or null when the timer is hidden or the view is
     * detached.
     */
    private var countDownTimer: CountDownTimer? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(spacing, spacing, spacing, spacing)
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        texts.addView(title)
        texts.addView(subtitle)
        texts.addView(subtitle2)
        texts.addView(leftButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { topMargin = spacing / 2 })
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        val timer = LinearLayout(context).apply { orientation = VERTICAL; gravity = Gravity.END }
        timer.addView(timerTitle)
        timer.addView(timerText)
        addView(timer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = spacing })
        // The row and the button both pass the whole data rather than a click action, so the
        // handler decides what to do.
        setOnClickListener { interaction?.onV2ImageTextSnippetType79Clicked(currentData) }
        leftButton.setOnClickListener { interaction?.onV2ImageTextSnippetType79LeftButtonClicked(currentData) }
    }

    fun setSnippetInteraction(interaction: SnippetInteraction?) {
        this.interaction = interaction
    }

    override fun setData(data: V2ImageTextSnippetType79Data?) {
        currentData = data
        // A null bind clears currentData, so taps then report null, but the views and any running
        // timer are left untouched.
        data ?: return
        title.setTextData(data.titleData)
        subtitle.setTextData(data.subtitleData)
        subtitle2.setTextData(data.subtitle2Data)
        leftButton.setButtonData(data.buttonLeft)
        applyBackground(data)
        bindTimer(data.rightContainer?.timerData)
    }

    /**
     * isSelected null counts as unselected. Each side's own colour wins, with bgColor as the
     * fallback.
     */
    private fun applyBackground(data: V2ImageTextSnippetType79Data) {
        val selected = data.isSelected == true
        val bg = ColorUtils.resolve(context, if (selected) data.selectedBgColor ?: data.bgColor else data.unSelectedBgColor ?: data.bgColor)
        val border = ColorUtils.resolve(context, if (selected) data.selectedBorderColor else data.unSelectedBorderColor)
        background = GradientDrawable().apply {
            // An unresolved colour falls back to transparent, and a missing corner radius to
            // square corners.
            setColor(bg ?: android.graphics.Color.TRANSPARENT)
            cornerRadius = ViewUtils.floatDpToPx(data.cornerRadius ?: 0).toFloat()
            // The border is drawn only when its colour resolves; its width defaults to 1 dp.
            if (border != null) setStroke(ViewUtils.dpToPx(data.strokeWidth ?: 1), border)
        }
    }

    /** Counts down from where the timer was left (or its full length), in seconds, showing mm:ss. */
    private fun bindTimer(timerData: RightContainerData.TimerData?) {
        // Cancelling first stops the previous data's timer from still writing into these views or
        // into the old TimerData.
        countDownTimer?.cancel()
        countDownTimer = null
        // A saved lastCurrentTime wins over maxTime. For example, maxTime 300 and lastCurrentTime
        // 42 resume at 00:42, and 0 stays at 00:00.
        val remainingSeconds = timerData?.lastCurrentTime ?: timerData?.maxTime
        // shouldShowTimer null counts as show; only an explicit false, or no seconds at all, hides
        // the timer.
        if (timerData == null || timerData.shouldShowTimer == false || remainingSeconds == null) {
            timerTitle.visibility = View.GONE
            timerText.visibility = View.GONE
            return
        }
        timerTitle.setTextData(timerData.title)
        timerText.visibility = View.VISIBLE
        timerText.text = format(remainingSeconds)
        // Ticks every second. The text is set just above so the full value shows before the first
        // tick.
        countDownTimer = object : CountDownTimer(TimeUnit.SECONDS.toMillis(remainingSeconds), 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Adding 999 ms rounds up to whole seconds: 59,400 ms left gives 60,399, which
                // becomes 60, so the display only drops once a full second has passed.
                val left = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished + 999L)
                // Saved in the shared data so that rebinding or reattaching resumes from here.
                timerData.lastCurrentTime = left
                timerText.text = format(left)
            }

            override fun onFinish() {
                timerData.lastCurrentTime = 0L
                timerText.text = format(0L)
            }
        }.start()
    }

    /**
     * 125 seconds gives "02:05". Minutes are not capped, so 6000 gives "100:00". The English
     * locale keeps the digits ASCII.
     */
    private fun format(seconds: Long): String =
        String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60)

    /**
     * Stops ticks into a detached view. lastCurrentTime keeps the last tick, so the next setData
     * resumes from it.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
