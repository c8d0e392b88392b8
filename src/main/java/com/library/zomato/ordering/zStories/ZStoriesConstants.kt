package com.library.zomato.ordering.zStories

/** Fixed values of the stories screens. */
object ZStoriesConstants {
    /** The API the vertical (vibes) stories are fetched from. */
    const val verticalStoriesUrl = "gw/stories/vertical"
}
