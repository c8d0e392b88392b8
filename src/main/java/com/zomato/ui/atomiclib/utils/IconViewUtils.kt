package com.zomato.ui.atomiclib.utils

import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.data.text.ZIconData

/** Helpers for icon-font views. */
object IconViewUtils {
    /** Shows the glyph of [data] in [iconView] in its colour; hides the view when there is no icon. */
    @JvmStatic
    fun setIconData(iconView: ZIconFontTextView?, data: ZIconData?) = ViewUtils.applyIconDataDefaults(iconView, data)
}
