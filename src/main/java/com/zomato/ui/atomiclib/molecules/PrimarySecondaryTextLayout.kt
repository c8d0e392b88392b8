/*
 * Stacks two ZTextViews in a vertical column. The setters keep the given strings in fields beside
 * the views, so getPrimaryText returns what was last set rather than reading the view.
 */
package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * A column with a primary text and a secondary text under it. [transformInitValue] is the
 * primary text's type, [shouldTransform] and [position] let subclasses place extra views.
 */
open class PrimarySecondaryTextLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    transformInitValue: Int = 0,
    shouldTransform: Boolean = false,
    position: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * A transformInitValue of 0 falls back to ZTextView.DEFAULT_TYPE.
     */
    private val primaryTextView = ZTextView(context, textViewType = if (transformInitValue != 0) transformInitValue else ZTextView.DEFAULT_TYPE)
    /**
     * The secondary text always uses type 12.
     */
    private val secondaryTextView = ZTextView(context, textViewType = 12)
    private var primaryText: String? = null
    private var secondaryText: String? = null

    init {
        orientation = VERTICAL
        addView(primaryTextView)
        addView(secondaryTextView)
    }

    fun getPrimaryTextView(): TextView? = primaryTextView

    fun getSecondaryTextView(): TextView? = secondaryTextView

    fun getPrimaryText(): String? = primaryText

    fun setPrimaryText(text: String?) {
        primaryText = text
        primaryTextView.text = text
    }

    fun setSecondaryText(text: String?) {
        secondaryText = text
        secondaryTextView.text = text
        // A null or empty secondary text hides its view, leaving only the primary text in the
        // column.
        secondaryTextView.visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }
}
