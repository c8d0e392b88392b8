package com.library.zomato.ordering.menucart.viewmodels

/**
 * A menu view model that hears the menu page's events: [onMenuEvent] gets the event's kind and the
 * id (item or category) it is about.
 */
interface MenuInteractionViewModel {
    fun onMenuEvent(event: Pair<Int, String>)
}
