/*
 * Runnable that calls the fragment's notifyCompletelyVisibleItemEvent whenever it is run.
 */
package com.library.zomato.ordering.searchv14

class CompletelyVisibleItemRunnable(
    private val fragment: SearchV14Fragment
) : Runnable {
    override fun run() {
        fragment.notifyCompletelyVisibleItemEvent()
    }
}
