package com.library.zomato.ordering.zStories

/**
 * Follows the vibes progress bar of [fragment]'s story: when the bar is full, the story is over
 * and the holder shows the next one.
 */
class StoryProgressListener(val fragment: ZStoryFragmentType4) : VibesProgressBar.ProgressChangeListener {
    override fun onProgressChanged(progress: Int, max: Int) {
        if (max > 0 && progress >= max) {
            fragment.storyListener?.showNextStory()
        }
    }
}
