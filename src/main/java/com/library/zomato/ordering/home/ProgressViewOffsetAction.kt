/*
 * Deferred action that updates the fragment's progress view offset, using the below-tab flag fixed
 * at construction.
 */
package com.library.zomato.ordering.home

class ProgressViewOffsetAction(private val fragment: HomeListFragment,
                               private val isBelowTab: Boolean) : () -> Unit {

    override fun invoke() {
        fragment.updateProgressViewOffset(isBelowTab)
    }

}
