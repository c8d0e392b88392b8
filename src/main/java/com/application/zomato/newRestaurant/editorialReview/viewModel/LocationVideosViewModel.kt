/*
 * Drives a paged list of restaurant videos. The repository fetches at construction and reports
 * each page through RepositoryListener callbacks, and this class appends the pages to an
 * EditorialReviewAdapter with a header row first. Scrolling near the end requests the next page
 * until dataList reaches totalCount, after which a footer is appended. Loading, failure and retry
 * show a full-screen overlay when nothing is loaded yet, and a bottom overlay row otherwise. Video
 * and click callbacks from the adapter send analytics and forward navigation to VideosListener.
 */
package com.application.zomato.newRestaurant.editorialReview.viewModel

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.newRestaurant.editorialReview.adapter.EditorialReviewAdapter
import com.application.zomato.newRestaurant.editorialReview.model.data.EditorialReview
import com.application.zomato.newRestaurant.editorialReview.model.data.HeaderData
import com.application.zomato.newRestaurant.editorialReview.model.data.LocationVideoSnippetData
import com.application.zomato.newRestaurant.editorialReview.model.repository.EditorialReviewRepository
import com.application.zomato.tabbed.data.TrackingData
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.JumboEvent
import com.library.zomato.ordering.utils.SneakPeekVideoAnalytics
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.footer.data.FooterData
import com.zomato.ui.android.footer.viewmodel.FooterViewModel
import com.zomato.ui.android.simpleRvActivity.SimpleRvViewModel
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewMvvmAdapter
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoFrameCache
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPlayerSelector
import java.util.ArrayList

class LocationVideosViewModel(
    private val repository: EditorialReviewRepository,
    private val listener: VideosListener?,
    private val trackingData: TrackingData? = null,
    businessType: Int? = 0
) : SimpleRvViewModel(),
    EditorialReviewAdapter.AdapterListener,
    EditorialReviewRepository.RepositoryListener {

    /**
     * Set by a failed load and cleared when loading starts; while it is true, scrolling requests
     * no further pages.
     */
    private var hasError = false

    /**
     * Set when scrolling requests a page and cleared on success or failure, so only one page
     * request is outstanding at a time.
     */
    private var isLoadingMore = false

    init {
        // The listener is attached before the first fetch so its result reaches this instance;
        // onDestroy detaches it.
        repository.listener = this
        repository.fetchVideos()
    }

    override fun createAdapter(): RecyclerViewMvvmAdapter {
        // Passing this as AdapterListener routes the row callbacks below to this class.
        return EditorialReviewAdapter(this)
    }

    override fun onLoadingStarted() {
        // With no data yet, the whole screen shows the empty state; otherwise the loader goes into
        // the bottom row.
        if (repository.dataList.isEmpty()) {
            showEmptyState()
        } else {
            val overlayItem = bottomOverlayData.apply {
                overlayType = 2
            }
            // Reuse the overlay row at the bottom if one is already shown
            if (isLastItemOverlay()) {
                getAdapter().updateItem(getAdapter().getItemCount() - 1, overlayItem)
            } else {
                getAdapter().addItem(getAdapter().getItemCount(), overlayItem)
            }
        }
        // A new load starts clean, so paging can resume after an earlier failure.
        hasError = false
    }

    fun showEmptyState() {
        setOverlayData(overlayData.apply { overlayType = 3 })
    }

    override fun onVideoLagged(data: LocationVideoSnippetData, dropCount: Long, resolution: String) {
        SneakPeekVideoAnalytics.trackVideoLag(
            data.restaurant?.id ?: 0,
            1,
            dropCount,
            data.videoUrl ?: "",
            resolution
        )
    }

    override fun onVideoViewed(data: LocationVideoSnippetData) {
        SneakPeekVideoAnalytics.trackVideoView(data.restaurant?.id ?: 0, 1, data.videoUrl)
    }

    /**
     * Guards the one-time addition of the item decoration, so repeated setupRecyclerView calls do
     * not stack decorations.
     */
    private var isScrollListenerAttached = false


    override fun createScrollListener(): RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Relies on the manager from createLayoutManager, which is a LinearLayoutManager.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val totalItemCount = layoutManager.itemCount
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

            if (!hasError && !isLoadingMore) {
                // With 20 items, paging triggers once position 17 is the last visible, since 20 <=
                // 17 + 3.
                val visibleThreshold = 3

                // Load the next page when the end of the list is near
                if (totalItemCount <= lastVisibleItem + visibleThreshold) {
                    // Only while fewer items than the reported total are loaded.
                    if (repository.dataList.size < repository.totalCount) {
                        // The flag is set before posting, so further scroll events do not queue
                        // more fetches.
                        isLoadingMore = true
                        // Posting defers the fetch until after the current scroll callback.
                        recyclerView.post {
                            repository.fetchVideos()
                        }
                        // Returning skips the footer check for this scroll event.
                        return
                    }
                }
            }

            // All pages are loaded: append the footer once
            if (repository.dataList.size >= repository.totalCount && !footerAdded) {
                (getAdapter() as EditorialReviewAdapter).addItem(
                    (getAdapter() as EditorialReviewAdapter).getItemCount(),
                    FooterData(null, null, null, false)
                )
                // Keeps later scroll events from appending another footer.
                footerAdded = true
            }
        }
    }

    private var footerAdded = false

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        super.setupRecyclerView(recyclerView)

        if (!isScrollListenerAttached) {
            recyclerView.addItemDecoration(EditorialVideoItemDecoration())
            isScrollListenerAttached = true
        }

        if (recyclerView is Container) {
            // Only a Container list gets the shared video player selector.
            recyclerView.playerSelector = VideoPlayerSelector.selector
        }
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager? {
        return object : LinearLayoutManager(context) {
            override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
                object : LinearSmoothScroller(recyclerView?.context) {
                    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                        // 25 ms per inch scaled by 1.25; at 440 dpi that is about 0.071 ms per
                        // pixel, so a 1000 px scroll takes about 71 ms.
                        val milliSecondsPerInch = 25f
                        return (milliSecondsPerInch / displayMetrics.densityDpi) * 1.25f
                    }

                    override fun getVerticalSnapPreference(): Int {
                        // Aligns the target row's top with the top of the list.
                        return LinearSmoothScroller.SNAP_TO_START
                    }

                }.let {
                    it.targetPosition = position
                    startSmoothScroll(it)
                }
            }
        }
    }

    override fun onVideoSnippetClicked(data: LocationVideoSnippetData) {
        // Passes the snippet's adapter index plus one; a snippet not in the list gives indexOf -1,
        // which becomes 0.
        listener?.openVideoAtPosition((getAdapter() as EditorialReviewAdapter).items.indexOf(data) + 1)
    }


    override fun onRestaurantClicked(restaurantId: Int) {
        // Navigation happens first, then the tap is logged.
        listener?.openRestaurant(restaurantId)
        val builder = JumboEvent.builder()
        builder.tableName = "visited_restaurant_page"
        builder.type = "sneak_peek_home"
        builder.action = "tapped_restaurant"
        builder.elementType = "restaurant"
        builder.elementId = restaurantId.toString()
        builder.sectionType = "button_tap"
        builder.send()
    }

    override fun onBookmarkClicked(restaurantId: Int, isBookmarked: Boolean) {
        // A false isBookmarked logs to the bookmark table; true logs to the unbookmark table.
        if (!isBookmarked) {
            val builder = JumboEvent.builder()
            builder.tableName = "bookmarked_restaurant"
            builder.type = "sneak_peek_home_page"
            builder.action = "tapped_rest_bookmark"
            builder.elementType = "restaurant"
            builder.elementId = restaurantId.toString()
            builder.sectionType = "button_tap"
            builder.send()
        } else {
            val builder = JumboEvent.builder()
            builder.tableName = "unbookmark_restaurant"
            builder.type = "sneak_peek_home_page"
            builder.action = "restaurant_snippet_bookmark_button"
            builder.elementType = "restaurant"
            builder.elementId = restaurantId.toString()
            builder.sectionType = "button_tap"
            builder.send()
        }
    }

    override fun onVideoPlay(
        data: LocationVideoSnippetData,
        timeStamp: Long,
        videoSize: Long,
        isAutoTrigger: Boolean,
        is5SecondsWatched: Boolean
    ) {
        // A missing restaurant id becomes 0 and a missing URL an empty string.
        val id = data.restaurant?.id ?: 0
        val id_str = data.videoUrl.orEmpty()
        // Negative timestamps clamp to 0, and a negative size becomes an empty string; for
        // example, size -1 gives "" while 2048 gives "2048".
        val time = if (timeStamp < 0) 0L else timeStamp
        val videoSizeString = if (videoSize < 0) "" else videoSize.toString()
        // Auto-triggered plays and manual plays are logged through different tracker methods.
        if (isAutoTrigger) {
            SneakPeekVideoAnalytics().trackAutoPlay(1, id, id_str, time, is5SecondsWatched, videoSizeString)
        } else {
            SneakPeekVideoAnalytics.trackVideoManualPlay(
                1,
                id,
                id_str,
                time,
                is5SecondsWatched,
                videoSizeString,
                false
            )
        }
    }

    override fun onVideoPause(
        data: LocationVideoSnippetData,
        timeStamp: Long,
        videoSize: Long,
        isAutoTrigger: Boolean,
        is5SecondsWatched: Boolean
    ) {
        // Same normalisation as onVideoPlay, here applied to pause events.
        val id = data.restaurant?.id ?: 0
        val id_str = data.videoUrl.orEmpty()
        val time = if (timeStamp < 0) 0L else timeStamp
        val videoSizeString = if (videoSize < 0) "" else videoSize.toString()
        if (isAutoTrigger) {
            SneakPeekVideoAnalytics()
                .trackAutoPause(1, id, id_str, time, is5SecondsWatched, videoSizeString)
        } else {
            SneakPeekVideoAnalytics.trackManualPause(
                1,
                id,
                id_str,
                time,
                is5SecondsWatched,
                videoSizeString,
                false
            )
        }
    }

    override fun onSoundToggled(data: LocationVideoSnippetData, isSoundOn: Boolean, soundTimeStamp: Long) {
        SneakPeekVideoAnalytics.trackVideoSound(
            data.restaurant?.id ?: 0,
            data.videoUrl.orEmpty(),
            1,
            false,
            isSoundOn,
            soundTimeStamp
        )
    }

    override fun onFullScreenClicked(position: Int, playbackInfo: PlaybackInfo, data: BaseVideoData) {
        // The host opens the full-screen player, then the screen-mode change is logged with
        // position and URL.
        listener?.onVideoPlayed(position, playbackInfo, data)

        SneakPeekVideoAnalytics()
            .trackScreenMode(position, 1, data.url.orEmpty())
    }


    override fun onDataLoaded(list: ArrayList<LocationVideoSnippetData>) {
        // removeFooter and hideProgressBar run before the new rows are appended.
        removeFooter()
        hideProgressBar()
        // Clearing this lets scrolling request the following page.
        isLoadingMore = false
        // Frames are cached for each snippet that has a URL; snippets without one are skipped.
        VideoFrameCache.instance.cacheFrames(list.mapNotNull { it.videoUrl }.toMutableList())

        // An empty adapter means the first page, so the header row goes in at index 0 and the
        // page-loaded event is sent.
        if ((getAdapter() as EditorialReviewAdapter).getItemCount() == 0) {
            (getAdapter() as EditorialReviewAdapter).addItem(
                0,
                HeaderData(repository.headerText ?: "", repository.headerImageUrl ?: "")
            )
            // Sent only when trackingData was supplied.
            trackingData?.apply {
                JumboTracker.sendEvent(
                    "videos_page_loaded",
                    this.pageType,
                    this.source,
                    this.position.toString(),
                    "passive"
                )
            }
        }
        (getAdapter() as EditorialReviewAdapter).addAll(list)
        // Called after every successful page, not only the first.
        listener?.onPageLoaded()
    }

    override fun onRetryClicked(emptyOverlayData: NitroOverlayData) {
        // Shows the same loading UI as onLoadingStarted before re-fetching, but does not itself
        // clear hasError.
        if (repository.dataList.isEmpty()) {
            showEmptyState()
        } else {
            val overlayItem = bottomOverlayData.apply {
                overlayType = 2
            }
            if (isLastItemOverlay()) {
                getAdapter().updateItem(getAdapter().getItemCount() - 1, overlayItem)
            } else {
                getAdapter().addItem(getAdapter().getItemCount(), overlayItem)
            }
        }
        repository.fetchVideos()
    }

    override fun handleDeeplink(deeplink: String) {
        listener?.handleDeeplink(deeplink)
    }

    override fun onPageShown() {
    }

    override fun onShareClicked(position: Int, url: String) {
        listener?.onShareRequested(url)
        SneakPeekVideoAnalytics().trackShare(position, 1, url)
    }

    override fun onBackClicked() {
        listener?.onBackPressed()
    }

    override fun onReviewClicked(data: LocationVideoSnippetData) {
        // Both a restaurant and a non-zero id are needed; otherwise nothing is logged or opened.
        if (data.restaurant == null) return

        val id = data.restaurant?.id

        if (id == null || id == 0) return

        SneakPeekVideoAnalytics().trackViewClick(id, 1, data.videoUrl.orEmpty())
        listener?.openEditorialReview(data.editorialReview, id)
    }

    override fun onDataLoadFailed(message: String) {
        removeFooter()
        hideProgressBar()
        // Stops scroll paging until a later load starts.
        hasError = true
        isLoadingMore = false
        var nitoVisibleType = 0
        // ncvType is 1 only when the listener reports no network; a null listener leaves it 0.
        if (listener?.isNetworkUnavailable() == true) {
            nitoVisibleType = 1
        }

        // Nothing loaded yet means a full-page error overlay and a failure event; otherwise an
        // error footer goes under the loaded rows.
        if (repository.dataList.isEmpty()) {
            setOverlayData(overlayData.apply {
                overlayType = 1
                ncvType = nitoVisibleType
            })

            trackingData?.apply {
                JumboTracker.sendEvent(
                    "videos_page_load_failed",
                    this.pageType,
                    this.source,
                    this.position.toString(),
                    "passive"
                )
            }
        } else {
            showErrorFooter(nitoVisibleType)
        }

    }


    override fun onDestroy() {
        // Detaching the listener stops later repository results from calling back here; the
        // repository is also marked destroyed.
        repository.listener = null
        repository.isDestroyed = true
        super.onDestroy()
    }


    /**
     * Host screen callbacks for navigation, sharing, playback hand-off and network checks.
     */
    interface VideosListener : FooterViewModel.Interaction {
        fun onShareRequested(url: String)
        fun onVideoPlayed(position: Int, playbackInfo: PlaybackInfo, data: BaseVideoData)
        fun openEditorialReview(reviewData: EditorialReview, restaurantId: Int)
        fun isNetworkUnavailable(): Boolean
        fun onBackPressed()

        fun onPageLoaded()
        fun openRestaurant(resId: Int)
        fun openVideoAtPosition(currentPosition: Int)

    }


    companion object
}
