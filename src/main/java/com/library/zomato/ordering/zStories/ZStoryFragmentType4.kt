package com.library.zomato.ordering.zStories

import com.library.zomato.ordering.zStories.data.ZStoryType4Data
import com.zomato.android.zcommons.baseClasses.BaseFragment

/**
 * Page of a type 4 (vibes) story. [storyData] is the page currently shown; the share and more
 * icons read their actions from it.
 */
class ZStoryFragmentType4 : BaseFragment() {
    var storyData: ZStoryType4Data? = null
}
