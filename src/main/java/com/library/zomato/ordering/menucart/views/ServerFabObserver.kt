/*
 * Passes the pair's string and boolean, in that order, to the server FAB's setFabEnabled.
 */
package com.library.zomato.ordering.menucart.views

class ServerFabObserver(private val fragment: MenuFragment) : (Pair<String, Boolean>) -> Unit {
    override fun invoke(it: Pair<String, Boolean>) {
        fragment.serverFab.setFabEnabled(it.first, it.second)
    }
}
