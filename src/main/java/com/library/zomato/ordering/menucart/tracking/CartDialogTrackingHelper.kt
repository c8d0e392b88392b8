package com.library.zomato.ordering.menucart.tracking

import com.library.zomato.ordering.menucart.repo.MenuRepository

/**
 * The values the offer sheet/snackbar dialog events of the menu page carry, read from the menu's
 * repository when asked: restaurant, cart, where the dialog was opened from and the menu session.
 */
class CartDialogTrackingHelper(val repository: MenuRepository) {

    val resId: String
        get() = repository.resId.toString()

    val cartId: String?
        get() = repository.getCartId()

    val source: String?
        get() = repository.initModel.source

    val pageType: String
        get() = PAGE_TYPE_MENU

    val sessionId: String?
        get() = repository.menuTrackingSessionId

    /** Events are sent only for a known restaurant. */
    val isTrackingEnabled: Boolean
        get() = repository.resId > 0

    companion object {
        const val PAGE_TYPE_MENU = "menu"
    }
}
