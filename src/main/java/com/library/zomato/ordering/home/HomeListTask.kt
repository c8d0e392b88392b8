/*
 * Runnable that notifies the completely visible item event for kind 0, or otherwise triggers a
 * delayed item show only while pendingView is non-null.
 */
package com.library.zomato.ordering.home

class HomeListTask(
    private val fragment: HomeListFragment,
    private val kind: Int
) : Runnable {
    override fun run() = with(fragment) {
        if (kind == 0) {
            notifyCompletelyVisibleItemEvent()
        } else if (pendingView != null) {
            viewModel.triggerShowItemWithDelay()
        }
    }
}
