package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View

/** A grey rounded bar inside a [ShimmerView], standing for a line of content that is loading. */
open class ShimmerChildView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    init {
        background = GradientDrawable().apply {
            cornerRadius = 4 * context.resources.displayMetrics.density
            setColor(0xFFE8E8E8.toInt())
        }
    }
}
