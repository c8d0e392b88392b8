/*
 * Starts the search bar's flipper cycling, moves it to the next view at once, and then clears
 * everything pending on searchHandler.
 */
package com.application.zomato.tabbed.fragment

class SearchBarFlipRunnable(val fragment: TabsFragment) : Runnable {
    override fun run() {
        fragment.searchBar?.viewFlipper?.startFlipping()
        fragment.searchBar?.viewFlipper?.showNext()
        // Passing null removes all pending callbacks and messages, not only this runnable.
        fragment.searchHandler.removeCallbacksAndMessages(null)
    }
}
