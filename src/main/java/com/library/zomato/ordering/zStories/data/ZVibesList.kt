package com.library.zomato.ordering.zStories.data

import java.io.Serializable

/** The vibes (vertical stories) a vibes page shows, in order. */
data class ZVibesList(
    val vibesList: List<ZStoryItemData>? = null
) : Serializable
