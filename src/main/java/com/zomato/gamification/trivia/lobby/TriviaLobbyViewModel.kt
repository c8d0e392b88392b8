/*
 * Holds the trivia lobby screen's state. Its LiveData streams are transforms of the lobby
 * repository's lobby, state, config and status data and of the generic page response, and
 * TriviaLobbyTransformation writes parts of those responses into its plain fields as it maps them.
 * fetchData asks the repository for the lobby, and resultLD stores each server timestamp;
 * startCountdown pairs that with endTimestamp to build a TriviaCountdownTimer that feeds
 * countdownLD. cacheVideo hands a CacheProgressListener to the shared ExoPlayerVideoCaching, which
 * fills cachingProgress. onCleared stops the repository's poller, empties both handlers and
 * unhooks that listener.
 */
package com.zomato.gamification.trivia.lobby

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.vr.SnippetLiveDataUtils
import com.application.zomato.genericHeaderFragmentComponents.LiveDataMapUtils
import com.application.zomato.tabbed.home.MediatorSourceObserver
import com.daldelia.quickdelivery.common.helpers.LiveDataDispatcher
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.EventTable
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.gamification.GamificationCurator
import com.zomato.gamification.GamificationOverlayUtils
import com.zomato.gamification.trivia.generic.TriviaGenericViewModel
import com.zomato.gamification.trivia.models.TriviaGenericPageConfig
import com.zomato.gamification.trivia.models.TriviaPollingData
import com.zomato.gamification.trivia.models.TriviaQuizActionData
import com.zomato.gamification.trivia.models.TriviaToolbarData
import com.zomato.gamification.trivia.models.TriviaVideoConfig
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.utils.ExoPlayerVideoCaching
import payments.zomato.upibind.sushi.data.LiveDataTransformer
import java.util.HashMap
import kotlin.Pair

class TriviaLobbyViewModel(
    config: TriviaGenericPageConfig,
    val lobbyRepo: TriviaLobbyRepository,
    override val curator: GamificationCurator
) : TriviaGenericViewModel(config, lobbyRepo, curator) {

    // Plain fields, so they do not clash with the overridden getters below
    @JvmField
    val overlayLD: MediatorLiveData<NitroOverlayData> = LiveDataTransformer.transformLiveData(lobbyRepo.lobbyData) { resource ->
        when (resource.status) {
            Resource.Status.ERROR -> GamificationOverlayUtils.getErrorOverlayData(
                1,
                resource.message ?: ResourceUtils.getString(R.string.something_went_wrong_generic)
            ) { fetchData() }
            Resource.Status.LOADING -> GamificationOverlayUtils.getLoadingOverlayData(true)
            Resource.Status.SUCCESS -> GamificationOverlayUtils.getLoadingOverlayData(false)
        }
    }
    @JvmField
    val ctaLD = LiveDataTransformer.transformLiveData(lobbyRepo.lobbyData, androidx.camera.view.a(this, 9))
    val secondaryLD = LiveDataTransformer.transformLiveData(lobbyRepo.lobbyData, androidx.camera.view.l(this, 12))
    @JvmField
    val toolbarLD = LiveDataMapUtils.mapIntLiveData(22, lobbyRepo.lobbyData)
    @JvmField
    val footerLD = LiveDataTransformer.transformLiveData(lobbyRepo.lobbyData, androidx.room.b(19))
    /**
     * Mode 1: a successful page response copies the lobby fields (see eventDuration) into this
     * view model and emits the event timeline; any other status emits null. transformLiveData
     * returns a MediatorLiveData, as overlayLD's type shows, and that only pulls from its source
     * while observed, so those fields are written only while pollingLD has an observer.
     */
    val pollingLD = LiveDataTransformer.transformLiveData(genericRepo.getPageResponseLD(), TriviaLobbyTransformation(this,1))
    val statusLD = LiveDataTransformer.transformLiveData(lobbyRepo.stateData, androidx.room.c(this, 13))
    val timelineLD = SnippetLiveDataUtils.mapLiveData(21, genericRepo.getPageResponseLD())
    /**
     * Listens to two sources, the lobby data and the generic page response, and only while videoLD
     * itself is observed.
     */
    val videoLD : MediatorLiveData<NetworkVideoData> = MediatorLiveData<NetworkVideoData>().apply { addSource(lobbyRepo.lobbyData, MediatorSourceObserver(this, 12)) }.apply {
           addSource(genericRepo.getPageResponseLD(), LiveDataDispatcher(this,8))
    }
    val configLD = LiveDataTransformer.transformLiveData(lobbyRepo.configData, androidx.room.b(18))
    /**
     * Mode 0: each status response sets serverTimestamp and emits it; a response with null data
     * sets it to null.
     */
    val resultLD = LiveDataTransformer.transformLiveData(lobbyRepo.status, TriviaLobbyTransformation(this,0))
    val animationLD = LiveDataTransformer.transformLiveData(lobbyRepo.lobbyData, androidx.camera.lifecycle.b(11))
    /**
     * Percentage cached, computed as cachedLength / totalLength × 100 and posted by
     * CacheProgressListener.
     */
    val cachingProgress = MutableLiveData<Float>()
    /**
     * Last server time from resultLD's transform, used as the start point for startCountdown.
     */
    var serverTimestamp: Long? = null
    /** When the game starts and ends, when its pre-game phase starts (server times, ms), and whether its video streams over Akamai; from the lobby response. */
    var gameStartTimestamp: Long? by this::endTimestamp // the lobby's countdown runs to the game's start
    var gameEndTimestamp: Long? = null
    var preGameTimestamp: Long? = null
    var shouldUseAkamai: Boolean? = null
    /**
     * gameStartTimestamp delegates to this property, so both names read and write one value.
     * startCountdown counts down to it.
     */
    var endTimestamp: Long? = null
    var eventStartTime: Long? = null
    /**
     * eventDuration, videoConfig, toolbarData, gameId, completionAction and countDownAnimation
     * change only when a successful page response passes through pollingLD's transform. Otherwise
     * they keep their last values.
     */
    var eventDuration: Long? = null
    var isEventVisible: Boolean? = null
    var videoConfig: TriviaVideoConfig? = null
    var toolbarData: TriviaToolbarData? = null
    var quizActions: HashMap<String, TriviaQuizActionData>? = null
    var completionAction: ActionItemData? = null
    var resultConfig: TriviaResultConfig? = null
    /** The result screen's config for after the game, from the lobby response. */
    var postResultConfig: TriviaResultConfig? = null
    /** What the page does with the lobby's pre-result config (shows the result); set by the page. */
    var resultCallback: ((TriviaResultConfig) -> Unit)? = null
    var pageId: String? = null
    var gameId: String? = null
    /**
     * Runs on the main looper; onCleared removes everything still queued on it.
     */
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    var lobbyState: TriviaLobbyState? = TriviaLobbyState.WAITING
    /**
     * Each startCountdown cancels the previous timer before replacing it, so an old timer stops
     * posting to countdownLD.
     */
    var countdownTimer: TriviaCountdownTimer? = null
    var lastUpdateTime: Long? = null
    var isCountdownActive: Boolean = false
    /**
     * Makes cacheVideo ignore further calls until CacheProgressListener reaches 100 and clears it.
     */
    var isVideoCaching: Boolean = false
    
    var pollingData: TriviaPollingData? = null
    var countDownAnimation: AnimationData? = null
    var pageType : String? = null
    val apiCallLD = MutableLiveData<Pair<ApiCallActionData, ApiCallActionCallback>>()
    val rvItemsLD = MutableLiveData<List<UniversalRvData>>()
    val actionLD =  SingleLiveEvent<Pair<ActionItemData,ApiCallActionCallback>>()
    /**
     * ApiCallActionListener posts failure messages here, and they may be null.
     */
    val errorLD = SingleLiveEvent<String>()
    /**
     * Milliseconds left, posted by TriviaCountdownTimer every second and 0 at the end.
     */
    val countdownLD = MutableLiveData<Long>()
    var isRefreshing : Boolean = false
    var isPolling : Boolean = false
    /** The user's saved lobby preferences, as the server sent them. */
    var userPreferenceMap: HashMap<String, Any>? = null
    /** The lobby's intro animation, played once the preferences are known. */
    var animationData: AnimationData? = null
    /** The number of players in the lobby, as last polled. */
    var currentCount: Long? = null
    /** Milliseconds left before the game starts, shown on the loader button's timer. */
    var remainingTime: Long? = null
    /** Set once the bottom button's loader is stopped; later caching progress is not shown. */
    var isLoaderStopped: Boolean = false
    /** Runs the loader button's delayed steps; a fully cached video drops them. */
    val loaderHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Remembered so that onCleared can tell whether the shared ExoPlayerVideoCaching listener is
     * still the one this view model installed.
     */
    private var cacheListener: CacheProgressListener? = null
    override fun getToolbarLD() = toolbarLD
    override fun getFooterLD() = footerLD

    override fun getCtaLD() = ctaLD

    companion object {
        const val INITIAL_CODE = 0

        /**
         * The overlay the lobby page shows for [resource], as [overlayLD] gives it: an error overlay
         * whose action fetches the lobby again, the loader while loading, no loader once loaded; a
         * null resource gives null.
         */
        @JvmStatic
        fun buildOverlayData(viewModel: TriviaLobbyViewModel, resource: Resource<*>?): NitroOverlayData? {
            resource ?: return null
            return when (resource.status) {
                Resource.Status.ERROR -> GamificationOverlayUtils.getErrorOverlayData(
                    1,
                    resource.message ?: ResourceUtils.getString(R.string.something_went_wrong_generic)
                ) { viewModel.fetchData() }
                Resource.Status.LOADING -> GamificationOverlayUtils.getLoadingOverlayData(true)
                Resource.Status.SUCCESS -> GamificationOverlayUtils.getLoadingOverlayData(false)
            }
        }

        /**
         * The cast to T is unchecked, so modelClass must be TriviaLobbyViewModel or one of its
         * supertypes. Each call builds a new view model from the same config, repository and
         * curator.
         */
        class TriviaLobbyViewModelFactory(
            val config: TriviaGenericPageConfig,
            val repo: TriviaLobbyRepository,
            val curator: GamificationCurator
        ) : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return TriviaLobbyViewModel(config, repo, curator) as T
            }
        }
    }

    override fun getOverlayLD(): LiveData<NitroOverlayData> {
        return overlayLD
    }

    /**
     * Uses the current pageType and pageId, which stay null until something sets them. The error
     * overlay's action calls this again.
     */
    override fun fetchData() {
        lobbyRepo.fetchLobbyData(pageType, pageId)
    }

    override fun onCleared() {
        super.onCleared()
        // The poller may be null, in which case nothing is stopped.
        lobbyRepo.poller?.explicitStop()
        mainHandler.removeCallbacksAndMessages(null)
        loaderHandler.removeCallbacksAndMessages(null)
        // If another listener has replaced this one in the shared ExoPlayerVideoCaching since
        // cacheVideo ran, that listener is left in place.
        if (ExoPlayerVideoCaching.progressListener === cacheListener) ExoPlayerVideoCaching.progressListener = null
        cacheListener = null
    }

    fun cacheVideo(videoData: NetworkVideoData) {
        // A second call while caching is in progress returns at once.
        if (isVideoCaching) return
        // A null url does nothing and leaves isVideoCaching false.
        videoData.url?.let { videoUrl ->
            val startTime = System.currentTimeMillis()
            val builder = EventTable.Builder()
            builder.eventName = "trivia_video_caching"
            builder.action = "caching_started"
            builder.source = "source_lobby"
            builder.value = videoUrl
            JumboTracker.track(builder.build())
            // Registered before startCaching so that the first progress reports reach it.
            val listener = CacheProgressListener(this,startTime, videoUrl)
            cacheListener = listener
            ExoPlayerVideoCaching.progressListener = listener
            ExoPlayerVideoCaching.startCaching(videoUrl)
            isVideoCaching = true
        }
    }

    fun isVideoCachingInProgress(): Boolean {
        return (cachingProgress.value ?: 0f) >= 0 && cachingProgress.value ?: 0f < 100f
    }

    fun startCountdown() {
        val startMillis = serverTimestamp
        val endMillis = endTimestamp
        // If either time is still unknown, returns and leaves any existing timer as it is.
        if (startMillis == null || endMillis == null) return
        // Example: a serverTimestamp of 1,000,000 and an endTimestamp of 1,060,000 give 60,000 ms,
        // which the timer counts down in 1,000 ms steps.
        val millisUntilFinished = endMillis - startMillis
        countdownTimer?.cancel()
        countdownTimer = TriviaCountdownTimer(millisInFuture = millisUntilFinished, viewModel = this)
    }
}
