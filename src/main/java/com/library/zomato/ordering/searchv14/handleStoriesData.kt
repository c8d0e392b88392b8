/*
 * When the fragment has a context, feeds a stories response into the adapter's story snippets. It
 * then always marks the current story as not loading, using its id, which may be null.
 */
package com.library.zomato.ordering.searchv14

import com.library.zomato.ordering.zStories.StoriesHelper
import com.library.zomato.ordering.zStories.data.ZStoriesResponseData
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView
import java.lang.ref.WeakReference

suspend fun SearchV14Fragment.handleStoriesData(storiesResponse: Resource<ZStoriesResponseData>) {
    context?.let{
        // Wrapping the context in a WeakReference keeps the helper from holding a strong reference
        // to it.
        val context = WeakReference(it)
        StoriesHelper.handleStoriesResponseWithoutPairData(context, searchAdapter, storySnippets, storiesResponse, storyData)
    }
    StoriesHelper.updateStoryLoadingState(searchAdapter, ProgressiveImageView.Status.CLICKED,storyData?.id, false)
}
