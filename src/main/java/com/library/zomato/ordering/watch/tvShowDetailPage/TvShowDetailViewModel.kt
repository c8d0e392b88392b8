/*
 * Turns the repository's fetch result into page state for a TV show detail screen: each public
 * LiveData maps repository.fetchLiveData to one slice of the data, such as the bottom sheet, its
 * tabs, the active tab's seasons, or the video state and config. Snippet clicks from the tab
 * fragment and the first playback both search the fetched tabs for an episode. They build a list
 * of full-screen player entries from the type-20 snippets of that season or tab and post it, with
 * a start position, on fullScreenPage. Every method that reads fetchLiveData.value uses !!, so it
 * needs a fetch result to have been posted first. Clearing the view model cancels the repository's
 * pending call.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import androidx.lifecycle.ViewModel

import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.watch.VideoV14EventsTracker
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Data
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1PageData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.EventLiveData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import payments.zomato.upibind.sushi.data.transformLiveData

class TvShowDetailViewModel(private val repository: TvShowDetailRepository) :
    ViewModel(), TvShowDetailTabFragment.TvShowDetailListener {

    val overlayData = NitroOverlayData()

    /** What the page does when asked from the list (a retry after a failed load). */
    interface PageListener {
        fun onRetryClicked()
    }

    /** The page's listener; set by the page before its list can ask for a retry. */
    lateinit var listener: PageListener
    /**
     * Takes the tab at activeTabIndex, or tab 0 when no index is sent, and emits that tab's
     * activeSeason. For example, activeTabIndex 2 gives the third tab's activeSeason.
     */
    val activeSeasonData =
        repository.fetchLiveData.transformLiveData {
            val index = it.data?.bottomSheetData?.activeTabIndex ?: 0
            ListUtils.getItemOrNull(index, it.data?.bottomSheetData?.tabs)?.activeSeason
        }
    val bottomSheetData =
        repository.fetchLiveData.transformLiveData { it.data?.bottomSheetData }
    val snippetData =
        repository.fetchLiveData.transformLiveData { it.data?.snippetData }
    val playbackState =
        repository.fetchLiveData.transformLiveData { it.data?.playbackState }
    val videoState =
        repository.fetchLiveData.transformLiveData { it.data?.videoState }
    val videoConfig =
        repository.fetchLiveData.transformLiveData { it.data?.videoConfig }
    val tabsData =
        repository.fetchLiveData.transformLiveData { it.data?.bottomSheetData?.tabs }
    val episodeIndexData =
        repository.fetchLiveData.transformLiveData { it.data?.bottomSheetData?.activeTabEpisodeIndex }
    /**
     * Uses the same tab choice as activeSeasonData but emits that tab's whole season list.
     */
    val seasonData =
        repository.fetchLiveData.transformLiveData {
            val index = it.data?.bottomSheetData?.activeTabIndex ?: 0
            ListUtils.getItemOrNull(index, it.data?.bottomSheetData?.tabs)?.seasons
        }

    /**
     * The !! throws a NullPointerException if this is called before the repository has posted a
     * fetch result.
     */
    fun getClevertapTrackingData(): List<TrackingData?>? =
        repository.fetchLiveData.value!!.data?.headerData?.clevertapTrackingDataList

    fun getTrackingData(): List<TrackingData?>? =
        repository.fetchLiveData.value!!.data?.headerData?.trackingDataList

    val fullScreenPage = EventLiveData<FullScreenVideoPlayer1PageData>()

    /**
     * A position of -1 is turned into 0. The whole fetched page data is passed along, with the
     * negation of the global mute preference as the last argument.
     */
    fun postFullScreenPage(position: Int, playerList: ArrayList<FullScreenVideoPlayer1Data>) {
        fullScreenPage.value =
            FullScreenVideoPlayer1PageData(
                if (position == -1) 0 else position,
                playerList,
                repository.fetchLiveData.value!!.data,
                VideoPreferences.isMuted.not()
            )
    }

    /**
     * Searches episodes inside every tab's seasons first, then tab-level snippets, and the first
     * match wins. The index counts only type-20 snippets, so it matches the position in the player
     * list, which skips other snippet types. For example, with snippets [header, ep1, ep2],
     * clicking ep2 gives epIndex 1, and the list [ep1, ep2] opens at ep2.
     */
    override fun onSnippetClick(data: ImageTextSnippetDataType20?) {
        VideoV14EventsTracker.trackSnippetClick(
            pageType = "collection_page",
            baseTrackingData = data?.trackingDataList,
            clevertapTrackingDataList = data?.cleverTapTrackingDataList
        )
        repository.fetchLiveData.value!!.data?.bottomSheetData?.tabs?.forEach { tab ->
            tab.seasons?.forEach { season ->
                // Finds episode index
                season.snippets?.filter { it.snippetData is ImageTextSnippetDataType20 }?.forEachIndexed { epIndex, episode ->
                    if (episode.snippetData is ImageTextSnippetDataType20 && episode.snippetData == data) {
                        openSeasonPlayer(season, epIndex)
                        // This is a non-local return out of the inline forEach, so it ends
                        // onSnippetClick and the tab-level search never runs.
                        return
                    }
                }
            }
        }

        // Finds episode index (in case of snippet in snippets array)
        repository.fetchLiveData.value!!.data?.bottomSheetData?.tabs?.forEach { tab ->
            tab.snippets?.filter { it.snippetData is ImageTextSnippetDataType20 }?.forEachIndexed { index, snippet ->
                if (snippet.snippetData is ImageTextSnippetDataType20 && snippet.snippetData == data) {
                    // The index here counts only type-20 snippets, matching the order used by
                    // buildVideoPlayerList.
                    postFullScreenPage(index, buildVideoPlayerList(tab))
                    return
                }
            }
        }
    }

    override fun onSnippetViewed(data: ImageTextSnippetDataType20?) {
        VideoV14EventsTracker.trackSnippetImpression(
            pageType = "collection_page",
            baseTrackingData = data?.trackingDataList
        )
    }

    /**
     * Every tab that has a season at its activeSeasonIndex (default 0) posts a page at that
     * season's activeEpisodeIndex (default 0) and tracks a playback start, once per such tab.
     * Afterwards, the first tab whose own snippets include a type-20 snippet posts its list at
     * position 0, and the return stops further tabs.
     */
    fun initializeVideoPlayback() {

        // Initializes Video Playback
        repository.fetchLiveData.value!!.data?.bottomSheetData?.tabs?.forEach { tab ->
            tab.seasons?.let { seasons ->
                val activeSeason =
                    ListUtils.getItemOrNull(tab.activeSeasonIndex ?: 0, seasons)
                activeSeason?.let {
                    openSeasonPlayer(
                        it,
                        activeSeason.activeEpisodeIndex ?: 0
                    )
                    VideoV14EventsTracker.trackVideoPlaybackStart(
                        baseTrackingData = getTrackingData(),
                        clevertapTrackingDataList = getClevertapTrackingData()
                    )
                }
            }
        }

        repository.fetchLiveData.value!!.data?.bottomSheetData?.tabs?.forEach { tab ->
            if (tab.snippets?.any { it.snippetData is ImageTextSnippetDataType20 } == true) {
                postFullScreenPage(0, buildVideoPlayerList(tab))
                VideoV14EventsTracker.trackVideoPlaybackStart(
                    baseTrackingData = getTrackingData(),
                    clevertapTrackingDataList = getClevertapTrackingData()
                )
                return
            }
        }
    }

    /**
     * Only type-20 snippets become players, which is why callers pass an episode index counted
     * over those snippets alone. Each player keeps its snippet as parentData, copies the snippet's
     * video, is marked fullscreen, and gets autoplay 1 when it has a full-screen config.
     */
    private fun openSeasonPlayer(season: TvShowDetailsBottomSheetSeason, epIndex: Int) {
        val playerList = ArrayList<FullScreenVideoPlayer1Data>()
        season.snippets?.forEach {
            val snippetData = it.snippetData as? ImageTextSnippetDataType20
            if (snippetData != null) {
                val player = FullScreenVideoPlayer1Data().apply {
                    parentData = snippetData
                    setFrom(snippetData.video)
                    // This runs after setFrom, so it records whatever aspectRatio setFrom left.
                    originalAspectRatio = aspectRatio
                    fullscreen = true
                    fullScreenVideoConfig?.apply {
                        autoplay = 1
                    }
                }
                playerList.add(player)
            }
        }
        postFullScreenPage(epIndex, playerList)
    }

    companion object {

        /**
         * Builds the same players as openSeasonPlayer, but from a tab's top-level snippets. It
         * lives in the companion object so it can be called without a view model instance.
         */
        fun buildVideoPlayerList(tab: TvShowDetailsBottomSheetTab): ArrayList<FullScreenVideoPlayer1Data> {

            val playerList = ArrayList<FullScreenVideoPlayer1Data>()
            tab.snippets?.forEach {
                val snippetData = it.snippetData as? ImageTextSnippetDataType20
                if (snippetData != null) {
                    val player = FullScreenVideoPlayer1Data().apply {
                        parentData = snippetData
                        setFrom(snippetData.video)
                        originalAspectRatio = aspectRatio
                        fullscreen = true
                        fullScreenVideoConfig?.apply {
                            autoplay = 1
                        }
                    }
                    playerList.add(player)
                }
            }
            return playerList
        }
    }

    override fun onCleared() {
        // The call may be null, in which case nothing is cancelled; otherwise the in-flight
        // request stops after this view model is gone.
        repository.call?.cancel()
        super.onCleared()
    }
}
