/*
 * Feeds the grid's span lookup with the feed adapter's item at a given position, read through the
 * fragment on each call.
 */
package com.daldelia.quickdelivery.ui.screens.feed.views

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager.SpanItemSource

class ItemProvider(
    private val fragment: FeedFragment,
) : SpanItemSource {
    override fun getItemAtPosition(position: Int): Any? {
        return fragment.baseRvView.getAdapter().getItem(position)
    }
}
