/*
 * Tells the fragment to keep its filter rail at the current mixed pills position.
 */
package com.library.zomato.ordering.searchv14

class RetainFilterRailAction(
    private val fragment: SearchV14Fragment): Function0<Unit> {
    override fun invoke() {
        fragment.handleFilterRailRetained(fragment.getMixedPillsPosition())
    }
}
