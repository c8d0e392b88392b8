package com.zomato.ui.android.nitro.textViewNew

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView

/** A plain text row of the nitro lists, built in code: it spans its list's width and wraps its text. */
open class NitroTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Colours the text by kind: 0 the theme's primary text colour, 1 its secondary one, 2 its accent,
     * any other its tertiary text colour. A colour the theme does not set leaves the text as it is.
     */
    fun setTextColorType(colorType: Int) {
        val attr = when (colorType) {
            0 -> android.R.attr.textColorPrimary
            1 -> android.R.attr.textColorSecondary
            2 -> android.R.attr.colorAccent
            else -> android.R.attr.textColorTertiary
        }
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return
        if (value.resourceId != 0) {
            context.getColorStateList(value.resourceId)?.let { setTextColor(it) }
        } else {
            setTextColor(value.data)
        }
    }
}
