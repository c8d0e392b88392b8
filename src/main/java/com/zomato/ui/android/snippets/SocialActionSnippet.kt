package com.zomato.ui.android.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A like/comment style action: a glyph and a label that switch between an active and an inactive
 * look. [checkNetwork] makes taps wait for a connection.
 */
open class SocialActionSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** The glyph, the part that bounces on a tap. */
    val actionView = TextView(context)
    private val labelView = TextView(context)

    var checkNetwork: Boolean = true

    var isActive: Boolean = false
        private set

    var activeColor: Int = 0xFFE23744.toInt()
    var inactiveColor: Int = 0xFF696969.toInt()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(actionView)
        addView(labelView)
        updateState(false, false)
    }

    fun setLabel(text: CharSequence?) {
        labelView.text = text
    }

    /** Shows the [active] look; [animate] fades the change in. */
    fun updateState(active: Boolean, animate: Boolean) {
        isActive = active
        val color = if (active) activeColor else inactiveColor
        actionView.setTextColor(color)
        labelView.setTextColor(color)
        if (animate) {
            actionView.alpha = 0.5f
            actionView.animate().alpha(1f).setDuration(150).start()
        }
    }
}
