/*
 * Runs handleCompletelyVisibleItems only when the fragment's toroContainer is non-null.
 */
package com.library.zomato.ordering.home

internal suspend fun HomeListFragment.notifyCompletelyVisibleItemEvent() {
    toroContainer?.let { handleCompletelyVisibleItems(it, adapter, expandCollapseLayout) }
}
