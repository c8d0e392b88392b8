/*
 * Observer with two modes chosen by kind. Mode 0 ignores the emitted value and refreshes the
 * stories in the header adapter, marking already viewed stories as clicked when a watched-stories
 * preference is stored. Every other mode expects search header data and sets the search bar hint.
 * The hint comes first from the fragment's own placeholder, then from the emitted placeholder, and
 * last from a string resource.
 */
package com.application.zomato.tabbed.fragment

import androidx.lifecycle.Observer
import com.application.zomato.R
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.ordering.searchv14.data.SearchSnippetHeaderData
import com.library.zomato.ordering.zStories.StoriesHelper
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17

class TabsEventObserver(val fragment: TabsFragment, val kind: Int) :
    Observer<Any?> {
    override fun onChanged(param: Any?) {
        when (kind) {
            0 -> {
                val adapter = fragment.headerAdapter
                try {
                    @Suppress("UNCHECKED_CAST")
                    val storyList = StoriesHelper.getStoryList(adapter) as? ArrayList<V2ImageTextSnippetDataType17>
                    val watchedStoryIds = SharedPrefsHelper.getString("watched_stories_catch", "")
                    // An empty preference string skips the whole update, including updateStories.
                    if (watchedStoryIds.isNotEmpty()) {
                        // Stories already viewed are shown in the clicked state
                        StoriesHelper.viewedStoryIds.takeIf { it.size > 0 }?.forEach { storyId ->
                            if (storyList != null) {
                                val story = storyList.firstOrNull { it.id == storyId && storyId != "0" }
                                story?.progressiveImageData?.loadingState = ProgressiveImageView.Status.CLICKED
                            }
                        }
                        // storyList can be null here if the cast failed, and it is still passed
                        // on.
                        StoriesHelper.updateStories(adapter, storyList)
                    }
                } catch (e: Exception) {
                    // Any exception from reading or updating the stories goes to h1.a0, so the
                    // observer returns normally.
                    h1.a0(e)
                }
            }
            else -> {
                // A non-null value of another type makes this cast throw.
                val searchData: SearchSnippetHeaderData? = param as SearchSnippetHeaderData?
                var hint: String? = (fragment.searchBarData?.placeHolder?.takeUnless { it.isBlank() })
                if (hint == null) {
                    hint = searchData?.searchBarData?.placeHolder?.let {
                        if (it.isNullOrBlank()) null
                        else it
                    }
                }
                if (hint == null) {
                    // This resource fallback ensures the hint is never null when neither
                    // placeholder is usable.
                    hint = ResourceHelper.getString(R.string.tabbed_order_search_hint)
                }
                fragment.searchBar?.setHint(hint)
            }
        }
    }
}
