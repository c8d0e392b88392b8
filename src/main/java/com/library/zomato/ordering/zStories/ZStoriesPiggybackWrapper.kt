package com.library.zomato.ordering.zStories

import com.library.zomato.ordering.zStories.data.ZStoryPiggybackData
import java.io.Serializable

/**
 * What the stories screen is opened with: the stories to page through, the one to start at
 * (0-based) and the pager's orientation ("vertical" pages up and down; anything else, or null,
 * pages sideways).
 */
data class ZStoriesPiggybackWrapper(
    val restoredStoryList: List<ZStoryPiggybackData>? = null,
    val startPosition: Int = 0,
    val orientation: String? = null
) : Serializable {

    val isVertical: Boolean
        get() = orientation == ORIENTATION_VERTICAL

    companion object {
        const val ORIENTATION_VERTICAL = "vertical"
    }
}
