package com.zomato.gamification.trivia.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.zomato.ui.atomiclib.atom.ZButton

/**
 * The bottom button of the trivia lobby while the game's video is cached: a fill grows behind the
 * button from the left as [setProgress] reports the cached percentage (0 to 100), and the button
 * ([button]) takes taps once the fill is full.
 */
class TriviaLoaderButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val fill = View(context).apply {
        setBackgroundColor(Color.argb(FILL_ALPHA, 255, 255, 255))
        pivotX = 0f
        scaleX = 0f
    }

    val button = ZButton(context)

    /** The percentage last shown, 0 to 100. */
    var progress: Float = 0f
        private set

    init {
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(fill, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setProgress(0f)
    }

    /** Shows [percentage] (clamped to 0..100) as the width of the fill. */
    fun setProgress(percentage: Float) {
        progress = percentage.coerceIn(0f, 100f)
        fill.scaleX = progress / 100f
        button.isEnabled = progress >= 100f
    }

    private companion object {
        const val FILL_ALPHA = 77
    }
}
