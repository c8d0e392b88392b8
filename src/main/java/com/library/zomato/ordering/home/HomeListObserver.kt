/*
 * Turns LiveData values into updates on a HomeListFragment, with the constructor's kind fixing how
 * each value is cast and handled. Kinds 0 and 1 reload the page, the second only for a search
 * refresh event. Kind 2 lays out the tab snippet switcher and the list's top padding. Kind 3
 * pushes a sound flag to the rows that listen for it, and any other kind handles a stories
 * resource. Each branch reads and writes the fragment's views, adapter and view model directly.
 * Each observer must only receive values of the type its kind expects, since any other type fails
 * the casts.
 */
package com.library.zomato.ordering.home

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.R
import com.library.zomato.ordering.referralScratchCard.RefreshPageData
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.zStories.ZStoriesActivity
import com.library.zomato.ordering.zStories.ZStoriesPiggybackWrapper
import com.library.zomato.ordering.zStories.data.ZStoriesResponseData
import com.library.zomato.ordering.zStories.data.ZStoryPiggybackData
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisibleScrollListener
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.SoundChangedPayload
import com.zomato.ui.lib.data.OpenStoryClickActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data

class HomeListObserver(val fragment: HomeListFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                fragment.loadInitialData()
            }

            1 -> {
                // Events whose data isn't RefreshPageData become null and are ignored, and so is
                // any page other than search.
                val data = ((value as CommonsEvent).data as? RefreshPageData)
                if (data?.page == "search") {
                    fragment.loadInitialData()
                }
            }

            2 -> {
                // A non-null snippet shows the static switcher, with the view model as its
                // listener. A null value hides the switcher.
                val data = value as BaseTabSnippet?
                if (data != null) {
                    fragment.mSnippetSwitcherStatic?.run {
                        visibility = View.VISIBLE
                    }
                    fragment.mSnippetSwitcherStatic?.listener = fragment.viewModel
                    fragment.mSnippetSwitcherStatic?.data = data

                    fragment.setupProgressViewOffsetForSwipeUi(false)

                    // The container's top padding is the macro spacing when the switcher shows and
                    // the micro spacing when it is hidden. The other three sides keep their
                    // current values.
                    val padding = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                    fragment.tabSnippetContainer?.setPadding(
                        fragment.tabSnippetContainer?.paddingStart ?: 0,
                        padding,
                        fragment.tabSnippetContainer?.paddingEnd ?: 0,
                        fragment.tabSnippetContainer?.paddingBottom ?: 0
                    )
                } else {
                    val padding = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                    fragment.tabSnippetContainer?.setPadding(
                        fragment.tabSnippetContainer?.paddingStart ?: 0,
                        padding,
                        fragment.tabSnippetContainer?.paddingEnd ?: 0,
                        fragment.tabSnippetContainer?.paddingBottom ?: 0
                    )
                    fragment.mSnippetSwitcherStatic?.visibility = View.GONE
                }

                // The list's top inset starts from the fragment's micro spacing. While tab UI is
                // active it also clears the tab bar: a type 5 snippet adds the type 5 height, and
                // every other case, null included, adds the type 3 height.
                var paddingTop = fragment.microSpacing
                if (fragment.viewModel.isTabUiActive()) {
                    paddingTop += (if (data is TabSnippetType5Data) {
                        ResourceHelper.getDimensionPixelOffset(R.dimen.tab_snippet_type_5_height)
                    } else {
                        ResourceHelper.getDimensionPixelOffset(R.dimen.tab_snippet_type_3_height)
                    })
                }

                fragment.mRecyclerView?.setPadding(
                    fragment.mRecyclerView?.paddingLeft ?: 0,
                    paddingTop,
                    fragment.mRecyclerView?.paddingRight ?: 0,
                    fragment.mRecyclerView?.paddingBottom ?: 0
                )
            }

            3 -> {
                // A null flag is ignored. Otherwise rows are only updated when the list uses a
                // LinearLayoutManager.
                val hasSound = (value as Boolean?)
                if (hasSound != null) {
                    val layoutManager = fragment.mRecyclerView?.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        // Collects the adapter positions of items that implement
                        // CompletelyVisibleScrollListener. For items [video, text, video] this
                        // yields [0, 2].
                        val itemList = fragment.adapter.itemList.
                        mapIndexedNotNull(
                            { index, universalRvData ->
                                index.takeIf { universalRvData is CompletelyVisibleScrollListener }
                            }
                        )


                        // Each position is notified with a SoundChangedPayload, so holders can
                        // apply the sound state as a partial bind instead of a full rebind.
                        itemList.forEachIndexed { _, itemPass ->
                            fragment.adapter.notifyItemChanged(itemPass.toInt(), SoundChangedPayload(hasSound))
                        }
                    }
                }
            }

            else -> {
                // data.data is read as a Pair of the tapped story id and the ZStoriesResponseData.
                val data = value as Resource<*>
                when(data.status) {
                    Resource.Status.SUCCESS -> {
                        // Builds one piggyback entry per story in the view model, in the same
                        // order. Stories that aren't type 17 still take a slot but contribute no
                        // id or post body.
                        val list = ArrayList<ZStoryPiggybackData>()
                        fragment.viewModel.zStories.forEach {
                            list.add(
                                ZStoryPiggybackData(
                                    0,
                                    (it as? V2ImageTextSnippetDataType17)?.id ?: "",
                                    ((it as? V2ImageTextSnippetDataType17)?.clickAction?.actionData as? OpenStoryClickActionData)?.postBody
                                )
                            )
                        }

                        (data.data as Pair<*, *>?)?.run {
                            (second as ZStoriesResponseData?)?.run {
                                (storyCollections)?.run {
                                    // A missing or empty collection list attaches nothing. Each
                                    // collection is stored as lockDownStoryData on the first entry
                                    // with the same story id, and collections that match no entry
                                    // are dropped.
                                    if (isNotEmpty()) this else null
                                }?.forEach {
                                    list.find { postback ->
                                        postback.storyId == it.id
                                    }?.lockDownStoryData = it
                                }
                            }
                        }

                        if (list.size > 0) {
                            var startPosition = 0
                            // Scans only rails whose first item is a type 17 snippet. Because any
                            // stops at the first rail that contains the tapped id, startPosition
                            // ends as that id's index in that rail; for example, tapping s2 in
                            // [s1, s2, s3] gives 1.
                            val openForLocked = fragment.adapter.itemList.any { item ->
                                var isLocked = false
                                if(item is HorizontalRvData && item.horizontalListItems?.let { ListUtils.getItemOrNull(0, it) } is V2ImageTextSnippetDataType17) {
                                    startPosition = item.horizontalListItems?.indexOfFirst { storyItem ->
                                        (storyItem as? V2ImageTextSnippetDataType17)?.id == (data.data as Pair<*, *>?)?.first as String?
                                    } ?: 0
                                    item.horizontalListItems?.let {
                                        isLocked = it.any { storyItem ->
                                            (storyItem as? V2ImageTextSnippetDataType17)?.id == (data.data as Pair<*, *>?)?.first as String?
                                        }
                                    }
                                }
                                isLocked
                            }

                            if(openForLocked) {
                                fragment.activity?.run {
                                    // The stories screen is started only while the host activity
                                    // is neither finishing nor destroyed.
                                    val activity = if(!isFinishing and !isDestroyed) this else null
                                    activity?.let {
                                        ZStoriesActivity.start(
                                            it,
                                            ZStoriesPiggybackWrapper(
                                                list,
                                                startPosition
                                            )
                                        )
                                    }
                                }
                            }
                            // On this path the parent receives the same resource a second time,
                            // 200 ms later, in addition to the immediate call at the end of this
                            // branch. A null uiHandler skips the delayed call.
                            fragment.uiHandler?.postDelayed({
                                fragment.getFromParent(HomeListFragment.HomeHeaderCallbacks::class.java)?.onStoriesResponse(data)
                            }, 200)
                        }
                    }
                    Resource.Status.LOADING -> {
                        // Marks the tapped story's image as loading, using the id carried in the
                        // pair's first slot.
                        fragment.updateProgressiveImage(
                            ProgressiveImageView.Status.LOADING,
                            (data.data as Pair<*, *>?)?.first as String?
                        )
                    }

                    Resource.Status.ERROR -> {
                        // On error the image goes back to unclicked, using the story id stored in
                        // the view model rather than anything in the resource.
                        fragment.updateProgressiveImage(
                            ProgressiveImageView.Status.UNCLICKED,
                            fragment.viewModel.clickedZStoryId
                        )
                    }
                }

                // Every status, including those handled above, is forwarded once right away to the
                // parent's header callbacks.
                fragment.getFromParent(HomeListFragment.HomeHeaderCallbacks::class.java)?.onStoriesResponse(data)
            }
        }
    }
}
