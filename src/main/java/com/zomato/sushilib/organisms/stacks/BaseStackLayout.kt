package com.zomato.sushilib.organisms.stacks

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * A vertical stack: children are laid out one below the other, each as wide as the stack.
 */
open class BaseStackLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** The card view tapped last; a sheet opened from a card expands from it. */
    var clickedView: View? = null

    init {
        orientation = VERTICAL
    }

    override fun generateDefaultLayoutParams(): LayoutParams =
        LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
}
