package com.library.zomato.ordering.zStories

/**
 * What a story page asks of the screen holding it (its parent fragment, or else the activity):
 * to move to the next or previous story, and to handle a tap on the page's bottom container,
 * whose page data is passed.
 */
interface StoryListener {
    fun showNextStory()

    fun showPreviousStory()

    fun onBottomContainerClicked(storyPageData: Any?)
}
