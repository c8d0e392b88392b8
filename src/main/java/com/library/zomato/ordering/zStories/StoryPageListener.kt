package com.library.zomato.ordering.zStories

/** A story page as its pager drives it: focus gained or lost, its timer stopped, the stories closed. */
interface StoryPageListener {
    fun onStoryFocusChanged(isFocused: Boolean)

    fun stopStoryTimer()

    fun onDismiss()
}
