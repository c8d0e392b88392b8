package com.library.zomato.ordering.menucart.viewmodels

/**
 * The menu page's view model as the host screen sees it.
 */
interface MenuFragmentViewModel {
    /** Called once when the user leaves the menu screen. */
    fun onMenuExit()

    /** Rebuilds the menu list from the current cart (quantities, offers, states). */
    fun refreshMenuState()
}
