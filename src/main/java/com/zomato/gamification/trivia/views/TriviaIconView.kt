package com.zomato.gamification.trivia.views

import android.content.Context
import android.util.AttributeSet
import com.zomato.gamification.trivia.models.TriviaButtonData
import com.zomato.ui.atomiclib.atom.ZIconFontTextView

/** One icon button of the trivia toolbar: it shows the button's icon, or its alternate icon while that is toggled on. */
class TriviaIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZIconFontTextView(context, attrs, defStyleAttr) {

    fun setIconData(data: TriviaButtonData) {
        val alternateIcon = data.alternateIconData
        setIconData(if (data.shouldShowAlternateIcon && alternateIcon != null) alternateIcon else data.iconData)
    }
}
