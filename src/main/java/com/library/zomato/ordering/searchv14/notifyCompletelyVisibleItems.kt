/*
 * Passes the recycler view, adapter and sticky header state to computeVisibleItems with two
 * lambdas that return null; this is skipped when there is no recycler view.
 */
package com.library.zomato.ordering.searchv14

suspend fun SearchV14Fragment.notifyCompletelyVisibleItems() {
    recyclerView?.let {
        computeVisibleItems(
            it,
            searchAdapter,
            stickyHeaderExpandCollapseUi,
            { null },
            { null }
        )
    }
}
