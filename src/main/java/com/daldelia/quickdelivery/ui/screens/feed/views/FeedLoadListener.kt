package com.daldelia.quickdelivery.ui.screens.feed.views

/** A host of the feed (its activity) told when the feed has loaded. */
interface FeedLoadListener {
    fun onFeedLoaded()
}
