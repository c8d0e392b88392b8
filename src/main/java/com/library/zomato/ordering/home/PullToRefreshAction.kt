/*
 * Marks the fragment as pull-refreshed, then starts the view model's refresh.
 */
package com.library.zomato.ordering.home

class PullToRefreshAction(private val fragment: HomeListFragment): () -> Unit {
    override fun invoke() {
        fragment.pullToRefreshTriggered = true
        fragment.viewModel.onPullToRefresh()
    }
}
