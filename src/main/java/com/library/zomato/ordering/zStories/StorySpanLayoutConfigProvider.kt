package com.library.zomato.ordering.zStories

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalRvAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

/** Gives the grid of a story page's snippet list the item at each position, so each snippet spans as it asks. */
class StorySpanLayoutConfigProvider(
    private val adapter: UniversalRvAdapter
) : SpanLayoutConfigGridLayoutManager.SpanItemSource {
    override fun getItemAtPosition(position: Int): Any? = adapter.getItem(position)
}
