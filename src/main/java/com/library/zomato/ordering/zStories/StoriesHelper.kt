/*
 * Finds the story row in a UniversalAdapter's list, rewrites its items and loading states, and
 * turns a stories response into a launch of ZStoriesActivity. A story row is always recognised by
 * the same test: a HorizontalRvData whose first item is a V2ImageTextSnippetDataType17.
 * handleStoriesResponseWithoutPairData pairs a bare response with the story id and passes it to
 * handleStoryResponse. That method builds the piggyback list, finds the clicked story's position,
 * starts the activity and then resets the snippet state through updateStoryLoadingState.
 */
package com.library.zomato.ordering.zStories

import android.content.Context
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.zStories.data.ZStoriesResponseData
import com.library.zomato.ordering.zStories.data.ZStoryPiggybackData
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRendererPayload.HorizontalRvPayload.ItemChangePayload
import com.zomato.ui.lib.data.OpenStoryClickActionData
import com.zomato.ui.lib.organisms.snippets.helper.StorySnippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.utils.ProgressiveImageItemData
import com.zomato.ui.lib.utils.rv.viewrenderer.ProgressiveImageStatusRenderer
import kotlinx.coroutines.delay
import java.lang.ref.WeakReference

object StoriesHelper {

    @JvmField
    val storyIds = linkedSetOf<String>()

    /**
     * Returns the items of the first HorizontalRvData in adapter order whose first item, as
     * ListUtils.optItem(0, ...) yields it, is a V2ImageTextSnippetDataType17. A null adapter, a
     * null list or no such row gives null; the return leaves the whole function from inside the
     * inline forEach.
     */
    @JvmStatic
    fun findStoryItems (adapter : UniversalAdapter?) : List<UniversalRvData>? {
        adapter?.dataList?.forEach { uniRvData ->
            (uniRvData as? HorizontalRvData)?.let {
                if (it.horizontalListItems?.let { items -> ListUtils.optItem(0, items) } is V2ImageTextSnippetDataType17) {
                    return it.horizontalListItems
                }
            }
        }

        return null
    }

    /** The ids of the stories already watched, as markStoryWatched stores them ("#"-joined), oldest first. */
    @JvmStatic
    val viewedStoryIds: List<String>
        get() = SharedPrefsHelper.getString("watched_stories_catch", "").split("#").filter { it.isNotEmpty() }

    /** The items of the story row of [adapter], or null when it shows none. */
    @JvmStatic
    fun getStoryList(adapter: UniversalAdapter?): List<UniversalRvData>? = findStoryItems(adapter)

    /** Puts [list] into the story rows of [adapter] and redraws them. */
    @JvmStatic
    fun updateStories(adapter: UniversalAdapter?, list: List<UniversalRvData>?) =
        replaceStoryItems(adapter, list?.let { ArrayList(it) })

    /**
     * Unlike findStoryItems, this does not stop at the first match: every story row gets the same
     * list instance and is refreshed at its own adapter index. A null list leaves those rows with
     * null items, so findStoryItems no longer recognises them.
     */
    @JvmStatic
    fun replaceStoryItems (adapter: UniversalAdapter?, list: ArrayList<UniversalRvData>?) {
        adapter?.dataList?.forEachIndexed { index, universalRvData ->
            (universalRvData as? HorizontalRvData)?.let {
                if (it.horizontalListItems?.let { items -> ListUtils.optItem(0, items) } is V2ImageTextSnippetDataType17) {
                    it.horizontalListItems = list
                    adapter.refreshItem (index)
                }
            }
        }
    }

    /**
     * Stops at the first adapter entry matching storyId, either a top-level
     * ProgressiveImageItemData or a child inside a story row; a null storyId matches an item whose
     * id is null. For a top-level item, shouldUpdateView true only sends the status as a render
     * payload without writing it into the data, while false writes loadingState and calls
     * updateItem.
     */
    @JvmStatic
    fun updateStoryLoadingState(adapter: UniversalAdapter?, state: ProgressiveImageView.Status, storyId : String?, shouldUpdateView: Boolean) {
        adapter?.dataList?.forEachIndexed { index, item ->
            (item as? ProgressiveImageItemData)?.let { progressiveItem ->
                if (progressiveItem.progressiveImageData?.id == storyId) {
                    if (shouldUpdateView) {
                        adapter.refreshItemWithPayload (index, ProgressiveImageStatusRenderer(state))
                    } else {
                        progressiveItem.progressiveImageData?.loadingState = state
                        adapter.updateItem (index, item)
                    }
                    return
                }
            }
            if (item is HorizontalRvData) {
                if (item.horizontalListItems?.let { items -> ListUtils.optItem(0, items) } is V2ImageTextSnippetDataType17) {
                    // Inside a story row the state is always written to the child, whatever
                    // shouldUpdateView says. The row is then redrawn with an ItemChangePayload for
                    // the child's position: a match on the third child of the row at adapter index
                    // 4 refreshes index 4 with position 2.
                    item.horizontalListItems?.forEachIndexed { index2, horizontalListItem ->
                        if ((horizontalListItem as? ProgressiveImageItemData)?.id == storyId) {
                            (horizontalListItem as? ProgressiveImageItemData)?.progressiveImageData?.loadingState = state
                            adapter.refreshItemWithPayload (index, ItemChangePayload(index2, horizontalListItem))
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Only a SUCCESS with non-null data and a non-null firstSnippet is forwarded as success,
     * paired with firstSnippet's id (the id inside run). Any other status, LOADING included, is
     * forwarded as an error. A null clickedSnippets makes every branch do nothing.
     */
    suspend fun handleStoriesResponseWithoutPairData(
        contextRef: WeakReference<Context>,
        adapter: UniversalAdapter?,
        clickedSnippets: List<StorySnippet>?,
        response: Resource<ZStoriesResponseData>,
        firstSnippet : V2ImageTextSnippetDataType17?
    ) {
        when(response.status) {
            Resource.Status.SUCCESS -> {
                response.data?.let {
                    firstSnippet?.run {
                        clickedSnippets?.let {
                            handleStoryResponse(
                                contextRef,
                                adapter, it, Resource.success(Pair(id, response.data)),firstSnippet)
                        }
                    }
                }
            }
            Resource.Status.ERROR -> {
                clickedSnippets?.let {
                    handleStoryResponse(
                        contextRef, adapter,
                        it, Resource.error(), firstSnippet)
                }
            }
            else -> {
                clickedSnippets?.let {
                    handleStoryResponse(
                        contextRef, adapter,
                        it, Resource.error(), firstSnippet)
                }
            }
        }
    }

    suspend fun handleStoryResponse(
        contextRef: WeakReference<Context>,
        adapter: UniversalAdapter?, clickedSnippets: List<StorySnippet>,
        response: Resource<Pair<String?, ZStoriesResponseData?>>,
        firstSnippet : V2ImageTextSnippetDataType17?
    ) {
        when (response.status) {
            Resource.Status.SUCCESS -> {
                // One piggyback entry per clicked snippet, in click order; the snippet's action
                // data is used only if it is an OpenStoryClickActionData, both as the offer data
                // and as the source of the post body.
                val list = mutableListOf<ZStoryPiggybackData>()
                clickedSnippets.forEach {
                    list.add(
                        ZStoryPiggybackData(
                            0,
                            it.id,
                            storyPostBody = (it.clickAction?.actionData as? OpenStoryClickActionData)?.postBody,
                            offerDataOpenZStory = it.clickAction?.actionData as? OpenStoryClickActionData,
                            curatedStories = null
                        )
                    )
                }


                response.data?.second?.let {
                    it.storyCollections?.let { storyCollection ->
                        if (storyCollection.isNotEmpty()) {
                            storyCollection.forEach {
                                // Each collection attaches to the first entry with the same story
                                // id. A later collection with a repeated id overwrites the earlier
                                // one, and a collection with no matching entry is dropped.
                                val item = list.firstOrNull { piggyBackItem ->
                                    piggyBackItem.storyId == it.id
                                }

                                item?.lockDownStoryData = it
                            }
                        }
                    }
                }
                // With no clicked snippets nothing further happens, and the snippet keeps its
                // current loading state.
                if (list.size > 0) {
                    // need to fetch the index of the clicked story for this to work
                    var found = false
                    var index = 0

                    // index is the story's position inside the row's horizontal list, not its
                    // adapter index: with items [A, B, C] and response id B, index is 1. The
                    // labelled break leaves both loops at the first match.
                    loop@ for (uniRvData  in adapter?.dataList.orEmpty()) {
                        val horizontalData = uniRvData as? HorizontalRvData ?: continue
                        if (horizontalData.horizontalListItems?.let { items -> ListUtils.optItem(0, items) } is V2ImageTextSnippetDataType17) {
                            for ((ind, data) in horizontalData.horizontalListItems.orEmpty().withIndex()) {
                                if ((data as? V2ImageTextSnippetDataType17)?.id == response.data?.first) {
                                    index = ind
                                    found = true
                                    break@loop
                                }
                            }
                        }
                    }

                    // If the id is in no story row, or the Context has been collected, no activity
                    // starts, but the state is still reset below.
                    if (found) {
                        contextRef.get()?.let {
                            ZStoriesActivity.start(
                                it,
                                ZStoriesPiggybackWrapper(list, index)
                            )
                        }
                    }

                    // The reset runs 400 ms after the launch call, and the LOADING_CLICKED check
                    // reads the state after this wait.
                    delay(400)
                    // A snippet that was LOADING_CLICKED goes to CLICKED; any other state goes to
                    // UNCLICKED. Both updates pass shouldUpdateView false.
                    if (firstSnippet?.progressiveImageData?.loadingState == ProgressiveImageView.Status.LOADING_CLICKED) {
                        updateStoryLoadingState(
                            adapter,
                            ProgressiveImageView.Status.CLICKED,
                            response.data?.first, false
                        )
                    } else {
                        updateStoryLoadingState(
                            adapter,
                            ProgressiveImageView.Status.UNCLICKED,
                            response.data?.first, false
                        )
                    }
                }
            }
            Resource.Status.ERROR -> {
                // Same CLICKED/UNCLICKED rule as on success, but with no delay. The id falls back
                // to firstSnippet's id when the response holds no pair.
                if (firstSnippet?.progressiveImageData?.loadingState == ProgressiveImageView.Status.LOADING_CLICKED) {
                    updateStoryLoadingState(
                        adapter,
                        ProgressiveImageView.Status.CLICKED,
                        response.data?.first ?: firstSnippet?.id, false
                    )
                } else {
                    updateStoryLoadingState(
                        adapter,
                        ProgressiveImageView.Status.UNCLICKED,
                        response.data?.first ?: firstSnippet?.id, false
                    )
                }
            }
            // With no pair in the response the id is null, so only an item whose id is null would
            // be marked LOADING.
            Resource.Status.LOADING -> {
                updateStoryLoadingState(
                    adapter,
                    ProgressiveImageView.Status.LOADING,
                    response.data?.first, false
                )
            }
            else -> {
                // ignore
            }
        }
    }
}
