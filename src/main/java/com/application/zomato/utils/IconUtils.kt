package com.application.zomato.utils

import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.utils.ViewUtils

/** Icon helpers of the app screens. */
object IconUtils {

    /** Shows the glyph of [iconData] on [iconView]; the view is hidden when there is no icon. */
    @JvmStatic
    fun setIconData(iconView: ZIconFontTextView?, iconData: IconData?) = ViewUtils.setIconData(iconView, iconData)
}
