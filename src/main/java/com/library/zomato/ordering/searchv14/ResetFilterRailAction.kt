/*
 * Scrolls the fragment back to position zero and resets its scroll helper when one exists.
 */
package com.library.zomato.ordering.searchv14

class ResetFilterRailAction(
    private val fragment: SearchV14Fragment
): Function0<Unit>{
    override fun invoke() {
        fragment.scrollToPosition(0, false)
        fragment.scrollHelper?.reset()
    }
}
