/*
 * Stacks the two text rows in a centred column. setData keeps the data it binds, and the tap
 * listener reads that kept value when tapped, so a tap reports whatever was bound last, or null
 * before the first bind.
 */
package com.zomato.gamification.trivia.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.zomato.gamification.trivia.models.TriviaTimerSnippetType1Data
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ColorUtils

/**
 * The trivia timer snippet: a title over the time left, on the snippet's background colour. A tap
 * goes to [interaction] with the bound [timerData].
 */
class TriviaTimerSnippetType1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Interaction {
        fun onTriviaTimerSnippetType1Clicked(data: TriviaTimerSnippetType1Data?)
    }

    /**
     * Set only through setData, so the value a tap passes on matches what the rows show.
     */
    var timerData: TriviaTimerSnippetType1Data? = null
        private set

    private val titleView = ZTextView(context)
    private val timerView = ZTextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(timerView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // interaction is read on each tap, so a listener set after construction still gets taps.
        setOnClickListener { interaction?.onTriviaTimerSnippetType1Clicked(timerData) }
    }

    /**
     * snippetBGColor is used before bgColor. When neither is set or the colour does not resolve,
     * the old background stays.
     */
    fun setData(data: TriviaTimerSnippetType1Data?) {
        timerData = data
        titleView.setTextData(data?.titleData)
        timerView.setTextData(data?.timerTextData)
        (data?.snippetBGColor ?: data?.bgColor)?.let { color ->
            ColorUtils.resolve(context, color)?.let { setBackgroundColor(it) }
        }
    }
}
