package com.library.zomato.ordering.zStories

import androidx.viewpager2.widget.ViewPager2

/**
 * Follows the stories pager of [activity]: the collection that comes into view gets the focus (its
 * timer runs) and the one that left stops.
 */
class PagerCallback(private val activity: ZStoriesActivity) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        val fragments = activity.supportFragmentManager.fragments.filterIsInstance<ZStoriesParentFragment>()
        fragments.forEach { it.onStoryFocusChanged(it.pagePosition == position) }
    }
}
