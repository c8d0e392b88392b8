package com.zomato.gamification.trivia.quiz

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.zomato.gamification.trivia.models.TriviaQuizProgressData
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM
import java.util.concurrent.TimeUnit

/**
 * The timed part of a quiz question: a bar that empties over the question's duration (less the
 * part already gone when the page was joined late), the low internet message when the game's
 * video is not fully cached, and the video player model when the game's video plays here.
 */
class TriviaQuizVideoState @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The player of the game's video, when one is bound; released when the quiz page goes. */
    var videoViewModel: BaseVideoVM? = null

    /** Told the seconds left on each tick of the question's countdown. */
    var progressCallback: ((Long) -> Unit)? = null

    /** Runs the countdown ticks; its pending ticks are dropped when the page goes. */
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    /** The last data set, kept so that it can be bound again with a changed flag. */
    var progressData: TriviaQuizProgressData? = null

    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
        max = PROGRESS_MAX
    }

    private val lowInternetText = TextView(context).apply {
        gravity = Gravity.CENTER
        visibility = View.GONE
    }

    private var endAtMillis = 0L
    private var durationMillis = 0L

    private val tick = object : Runnable {
        override fun run() {
            val left = (endAtMillis - System.currentTimeMillis()).coerceAtLeast(0L)
            progressBar.progress =
                if (durationMillis > 0) ((left * PROGRESS_MAX) / durationMillis).toInt() else 0
            progressCallback?.invoke(TimeUnit.MILLISECONDS.toSeconds(left))
            if (left > 0) mainHandler.postDelayed(this, TICK_MILLIS)
        }
    }

    init {
        addView(progressBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(lowInternetText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }

    /**
     * Binds [data]: the countdown restarts from the question's duration less its granularTimeDiff
     * (both seconds), and the low internet message shows when its flag is set.
     */
    fun setData(data: TriviaQuizProgressData?) {
        progressData = data
        mainHandler.removeCallbacks(tick)
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        val lowInternet = data.shouldShowLowInternetConfig == true
        val message = data.videoConfig?.lowInternetConfig?.titleData?.text
        lowInternetText.text = message
        lowInternetText.visibility = if (lowInternet && !message.isNullOrBlank()) View.VISIBLE else View.GONE

        durationMillis = TimeUnit.SECONDS.toMillis(data.duration ?: 0L)
        val gone = TimeUnit.SECONDS.toMillis(data.granularTimeDiff ?: 0L).coerceIn(0L, durationMillis)
        endAtMillis = System.currentTimeMillis() + durationMillis - gone
        mainHandler.post(tick)
    }

    /** Shows ([show]) or hides the low internet message of the data bound last. */
    fun setLowInternetConfigState(show: Boolean) {
        progressData?.shouldShowLowInternetConfig = show
        val message = progressData?.videoConfig?.lowInternetConfig?.titleData?.text
        lowInternetText.visibility = if (show && !message.isNullOrBlank()) View.VISIBLE else View.GONE
    }

    /** Pauses the game's video; the countdown goes on, as the game's clock does. */
    fun pauseVideo() {
        videoViewModel?.playbackFocusListener?.pause()
    }

    /** Stops the countdown and the video, when the quiz is stopped. */
    fun stop() {
        mainHandler.removeCallbacks(tick)
        pauseVideo()
    }

    /** Fades this view in ([show]) or out. */
    fun buildAnimator(show: Boolean): Animator =
        if (show) {
            ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f)
        } else {
            ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f)
        }.apply { duration = ANIMATION_MILLIS }

    private companion object {
        const val PROGRESS_MAX = 1000
        const val TICK_MILLIS = 100L
        const val ANIMATION_MILLIS = 300L
    }
}
