package com.library.zomato.ordering.menucart.rv.data

/**
 * Bookmark state of a menu item after a (un)favourite call. The state is always stored on the
 * item; [shouldUpdateUI] false keeps the bookmark button as it is.
 */
data class MenuItemFavPayload(
    val state: ToggleState,
    val itemId: String?,
    val shouldUpdateUI: Boolean? = true
)
