package com.library.zomato.ordering.zStories

import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.NonContainerVideoAllControlsType1VM

/** The player of a story's video: a tap on the story's icons pauses it, and it resumes with the story. */
class ZStoryVideoViewModel : NonContainerVideoAllControlsType1VM() {
    fun pausePlayback() = setPlaybackPaused(true)

    fun resumePlayback() = setPlaybackPaused(false)
}
