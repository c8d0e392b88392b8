package com.zomato.zdatakit.restaurantModals

import java.io.Serializable

/** A text with the colour (a colour string such as "#RRGGBB") it is drawn in. */
data class TextAndColorObject(
    val text: String?,
    val color: String?
) : Serializable
