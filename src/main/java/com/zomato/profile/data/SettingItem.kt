package com.zomato.profile.data

import android.content.Context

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
)
