package com.library.zomato.ordering.home

/**
 * The footer row at the end of the home list while the next page is asked for. Its [LoadMoreState]
 * goes with the adapter's load-more request state as the row's payload: [LoadMoreState.Started]
 * while the page loads, [LoadMoreState.Error] with the failure's message once it failed (the
 * load-more row shows that message with its retry button).
 */
class LoadMoreFooter {

    sealed class LoadMoreState {
        /** The next page is being fetched. */
        class Started : LoadMoreState()

        /** The fetch failed with [message] (null when the failure had none). */
        class Error(val message: String?) : LoadMoreState()
    }
}
