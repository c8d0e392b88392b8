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

    /** Whether a swipe may move to another story (off while a story holds the screen). */
    fun setSwipeEnabled(enabled: Boolean) {}

    /** The shown story was paused (its controls hidden) or resumed. */
    fun setStoryPaused(paused: Boolean) {}

    /** The position of the shown story. */
    fun getCurrentIndex(): Int = 0
}
