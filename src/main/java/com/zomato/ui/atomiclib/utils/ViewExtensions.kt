package com.zomato.ui.atomiclib.utils

import android.widget.TextView
import com.zomato.ui.atomiclib.data.text.ZTextData

/** View helpers for callers that reach them through an object. */
object ViewExtensions {
    /** Shows [data] in [textView] (text, colour, size, font); hides the view when there is no text. */
    @JvmStatic
    fun setTextData(textView: TextView?, data: ZTextData?) = ViewUtils.applyZTextDataDefaults(textView, data)
}
