package com.zomato.profile.data

import android.content.Context
import com.zomato.ui.common.views.ListItemData

/**
 * One row of the settings page: its [title] and [description], whether it shows a trailing arrow
 * ([haveArrow]), and what a tap does. A row with a [clickAction] runs it; a row without one is
 * handled by the page according to its [type].
 */
data class SettingItem(
    val title: String,
    val description: String? = null,
    val haveArrow: Boolean = false,
    val type: Int = 0,
    val clickAction: ((Context) -> Unit)? = null
) {

    /** The row as the list item shows it: the description under the title, the arrow if the row has one. */
    fun toListItemData(): ListItemData = ListItemData(title = title, subtitle = description, showArrow = haveArrow)
}
