package com.library.zomato.ordering.data

import com.zomato.zdatakit.restaurantModals.TextAndColorObject
import java.io.Serializable

/**
 * One row of a bill line's list popup: the line's name and its cost (each with its colour), an
 * optional subtitle below, and separators above and below the row.
 */
data class GenericPopupItem(
    val subtitle: String? = null,
    val title: TextAndColorObject? = null,
    val cost: TextAndColorObject? = null,
    val bottomSeparator: Boolean = false,
    val topSeparator: Boolean = false
) : Serializable
