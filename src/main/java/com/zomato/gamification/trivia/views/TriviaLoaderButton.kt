package com.zomato.gamification.trivia.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.zomato.ui.atomiclib.atom.ZButton

/**
 * The bottom button of the trivia lobby while the game's video is cached: a fill grows over the
 * button from the left as [setProgress] reports the cached percentage (0 to 100), and the button
 * ([button]) takes taps once the fill is full.
 */
class TriviaLoaderButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The fill over the button, drawn as the loader's foreground so that it takes no room of its own. */
    private val fill = ClipDrawable(ColorDrawable(Color.argb(FILL_ALPHA, 255, 255, 255)), Gravity.START, ClipDrawable.HORIZONTAL)

    val button = ZButton(context)

    /** The percentage last shown, 0 to 100. */
    var progress: Float = 0f
        private set

    init {
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        foreground = fill
        setProgress(0f)
    }

    /** Shows [percentage] (clamped to 0..100) as the width of the fill. */
    fun setProgress(percentage: Float) {
        progress = percentage.coerceIn(0f, 100f)
        fill.level = (progress * 100).toInt()
        button.isEnabled = progress >= 100f
    }

    private companion object {
        const val FILL_ALPHA = 77
    }
}
