package com.daldelia.quickdelivery.ui.screens.feed.utils

/**
 * A host (the feed activity) whose toolbar sits over the feed: the feed offsets its scroll and
 * snap positions by the toolbar's height.
 */
interface ToolbarHeightProvider {

    /** The toolbar's height in pixels; 0 while it takes no room over the feed. */
    fun getToolbarHeight(): Int
}

/** The same provider, under the name the feed activity implements. */
typealias FeedToolbarHeightProvider = ToolbarHeightProvider
