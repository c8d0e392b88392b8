package com.daldelia.quickdelivery.ui.screens.feed.views

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daldelia.quickdelivery.ui.screens.feed.utils.FeedToolbarListener

/**
 * Keeps the feed's scroll offset on [fragment] and tells the host's toolbar (a
 * [FeedToolbarListener] activity) how far the feed has scrolled, with the loaded feed's meta and
 * status bar theme.
 */
class FeedScrollListener(private val fragment: FeedFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        fragment.scrollOffset = (fragment.scrollOffset + dy).coerceAtLeast(0)
        val feed = fragment.viewModel.preTransformationData.value
        (fragment.activity as? FeedToolbarListener)?.onScrolled(
            fragment.scrollOffset,
            feed?.meta,
            feed?.layoutConfig?.statusBar?.theme,
            recyclerView.layoutManager as? GridLayoutManager
        )
    }
}
