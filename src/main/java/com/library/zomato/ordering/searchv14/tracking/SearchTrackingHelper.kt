package com.library.zomato.ordering.searchv14.tracking

import com.library.zomato.ordering.searchv14.AutoSuggestionPageSource

/** Tracking rules of the search results page. */
object SearchTrackingHelper {

    /**
     * Whether the "results rendered" event is left out for a page opened from [pageSource]. A page
     * opened from auto-suggestion (a source is set) had its results reported by that screen
     * already; a page opened directly reports its own.
     */
    fun isResultRenderTrackingDisabled(pageSource: AutoSuggestionPageSource?): Boolean =
        !pageSource?.source.isNullOrEmpty()
}
