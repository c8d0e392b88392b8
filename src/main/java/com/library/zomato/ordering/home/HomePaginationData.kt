package com.library.zomato.ordering.home

/** Paging of the home-style lists: what the load-more row at the end of a list shows. */
class HomePaginationData {

    /** The load-more row's look: a loader while the next page loads, or a retry after it failed. */
    sealed class LoadMoreType {
        class Loading : LoadMoreType()

        class Error : LoadMoreType()
    }
}
