package com.zomato.ui.lib.data.interfaces

/** A home tab that can be sent back to its top (e.g. when its tab is tapped again). */
interface HomeRefreshListener {
    /** Scrolls the tab back to its top; true when the tab handled it. */
    fun goToTopLevel(): Boolean
}
