package com.library.zomato.ordering.zStories

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * One page per story collection of [activity]: each is a ZStoriesParentFragment showing that
 * collection's stories; [listener] hears when a collection runs past its first or last story.
 */
class ZStoriesAdapter(
    private val activity: ZStoriesActivity,
    val listener: StoryListener?
) : FragmentStateAdapter(activity as FragmentActivity) {

    override fun getItemCount(): Int = activity.stories.size

    override fun getItemId(position: Int): Long =
        activity.stories.getOrNull(position)?.id?.hashCode()?.toLong() ?: position.toLong()

    override fun containsItem(itemId: Long): Boolean =
        activity.stories.indices.any { getItemId(it) == itemId }

    override fun createFragment(position: Int): Fragment {
        val response = activity.viewModel?.storiesLD?.value?.data
        return ZStoriesParentFragment.newInstance(
            activity.stories[position],
            position,
            response?.progressBgColor,
            response?.progressColor,
            response?.shouldShowAnimationSettings
        )
    }
}
