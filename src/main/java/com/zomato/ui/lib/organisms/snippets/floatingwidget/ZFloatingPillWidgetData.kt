package com.zomato.ui.lib.organisms.snippets.floatingwidget

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData

/** What a [FloatingPillView] shows, made from the server's [FloatingPillWidget]. */
data class ZFloatingPillWidgetData(
    val title: TextData? = null,
    val icon: IconData? = null,
    val bgColor: ColorData? = null,
    val clickAction: ActionItemData? = null
) {
    companion object {
        /** Null when there is no widget, so the pill is hidden. */
        @JvmStatic
        fun fromFloatingPillWidget(widget: FloatingPillWidget?): ZFloatingPillWidgetData? = widget?.let {
            ZFloatingPillWidgetData(it.title, it.icon, it.bgColor, it.clickAction)
        }
    }
}
