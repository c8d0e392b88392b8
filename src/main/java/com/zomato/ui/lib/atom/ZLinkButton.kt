package com.zomato.ui.lib.atom

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.atom.ZTextView

/** A text link: underlined text in the link colour, hidden while it has no text. */
class ZLinkButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZTextView(context, attrs, defStyleAttr) {

    init {
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        isClickable = true
    }

    fun setLinkText(text: String?) {
        this.text = text
        visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setLinkColor(color: Int) {
        setTextColor(color)
    }
}
