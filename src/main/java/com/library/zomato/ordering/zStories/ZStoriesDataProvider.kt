package com.library.zomato.ordering.zStories

/** Names the story collection a screen wants from a stories response; empty takes the first one. */
interface ZStoriesDataProvider {
    val collectionId: String?
}
