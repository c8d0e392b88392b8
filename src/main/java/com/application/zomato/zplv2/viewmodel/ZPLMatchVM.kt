package com.application.zomato.zplv2.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.zomato.zplv2.data.ZPLMatchAPIResponse
import com.application.zomato.zplv2.data.ZPLMatchHeaderData
import com.application.zomato.zplv2.data.ZPLMatchInitModel
import com.library.zomato.ordering.home.curator.HomeCurator
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.gamification.trivia.models.TriviaToolbarData
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ActionItemCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ActionProgressListener
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.Request

/**
 * The match page: loads it (LOADING shows the full-page loader, an error the retry page), splits
 * it into toolbar, header, rows and alert, and while the match is live polls it for updates that
 * replace the rows in place. Taps on rows come back as actions to run ([actionItemDataLD]) or
 * calls to make ([apiCallActionLD]).
 */
class ZPLMatchVM(
    val initModel: ZPLMatchInitModel?,
    private val repository: ZPLMatchRepository,
    private val listener: Listener?,
    val interactionProvider: SnippetInteractionProvider?
) : ViewModel() {

    /** The screen: told when a bookmark toggled on the page has been saved or has failed. */
    interface Listener {
        fun updateBookmarkState(resId: String, result: Any?, sourceId: String, success: Boolean)
    }

    companion object {
        /** Used when the page asks to be polled without saying how often. */
        const val DEFAULT_POLLING_INTERVAL_MILLIS = 10_000L
    }

    private val curator = HomeCurator()

    /** The last page, with its polling data; a page without polling data stops the polling. */
    val pollingResponse = MutableLiveData<ZPLMatchAPIResponse?>()
    /** Rows that changed since the page was shown, matched by id. */
    val updateItemsLD = MutableLiveData<List<UniversalRvData?>>()
    val navigationData = MutableLiveData<TriviaToolbarData?>()
    val headerLD = MutableLiveData<ZPLMatchHeaderData?>()
    val overlayLD = MutableLiveData<NitroOverlayData?>()
    val itemsLD = MutableLiveData<List<UniversalRvData>?>()
    val customAlertLD = SingleLiveEvent<AlertData?>()
    val actionItemDataLD = SingleLiveEvent<Pair<ActionItemData?, ActionProgressListener?>>()
    val apiCallActionLD = SingleLiveEvent<Pair<ApiCallActionData?, ActionProgressListener?>>()

    private var lastParams: Map<String, String> = emptyMap()
    private var loadJob: Job? = null
    private var pollingJob: Job? = null

    /** Loads the page; the params (for example after a refresh event) are kept for later polls. */
    @JvmOverloads
    fun getData(params: Map<String, String>? = null) {
        lastParams = params ?: emptyMap()
        loadJob?.cancel()
        overlayLD.value = NitroOverlayData().apply {
            overlayType = NitroOverlayData.OVERLAY_TYPE_SHIMMER
            sizeType = 1
        }
        loadJob = viewModelScope.launch {
            handleResponse(repository.fetchMatch(lastParams), firstLoad = true)
        }
    }

    private fun handleResponse(resource: Resource<ZPLMatchAPIResponse>, firstLoad: Boolean) {
        val response = resource.data
        if (resource.status != Resource.Status.SUCCESS || response == null) {
            // A failed poll keeps the page as it is; a failed first load shows the retry page.
            if (firstLoad) {
                overlayLD.value = NitroOverlayData().apply {
                    overlayType = NitroOverlayData.OVERLAY_TYPE_NO_CONTENT
                    ncvType = 1
                    sizeType = 1
                    ncvRefreshClickListener = android.view.View.OnClickListener { getData(lastParams) }
                }
            }
            return
        }
        val rows: List<UniversalRvData> = curator.curate(response.results)
        if (firstLoad) {
            navigationData.value = response.toolbarData
            headerLD.value = response.headerData
            itemsLD.value = rows
            // The header's own loader (its lottie) hides the shimmer; without a header nothing
            // would, so it goes now.
            if (response.headerData?.lottieData?.url.isNullOrBlank()) removeShimmer()
        } else {
            response.toolbarData?.let { navigationData.value = it }
            updateItemsLD.value = rows
        }
        response.alertData?.let { customAlertLD.value = it }
        pollingResponse.value = response
    }

    /** Hides the full-page loader. */
    fun removeShimmer() {
        overlayLD.value = NitroOverlayData().apply { overlayType = NitroOverlayData.OVERLAY_TYPE_NONE }
    }

    /**
     * Polls the page's polling url at its interval while [owner] is started. Nothing happens when
     * the last page asked for no polling or a poll is already running.
     */
    fun startLobbyPolling(owner: LifecycleOwner) {
        val polling = pollingResponse.value?.pollingData ?: return
        val url = polling.apiData?.url ?: return
        if (pollingJob?.isActive == true) return
        val interval = polling.pollingInterval?.takeIf { it > 0 } ?: DEFAULT_POLLING_INTERVAL_MILLIS
        val params = HashMap(lastParams).apply { polling.apiData?.postParams?.let { putAll(it) } }
        pollingJob = viewModelScope.launch {
            while (isActive) {
                delay(interval)
                if (!owner.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) continue
                handleResponse(repository.poll(url, params), firstLoad = false)
                if (pollingResponse.value?.pollingData == null) break
            }
        }
    }

    fun stopLobbyPolling() {
        pollingJob?.cancel()
        pollingJob = null
    }

    /**
     * Runs a row's action: an api call goes to [apiCallActionLD], anything else to
     * [actionItemDataLD]; [callback] hears how it goes.
     */
    @JvmOverloads
    fun handleActionItemData(action: ActionItemData?, callback: ActionItemCallback? = null) {
        action ?: return
        val progress = callback?.let { ProgressForwarder(it) }
        val apiData = action.actionData as? ApiCallActionData
        if (apiData != null) {
            apiCallActionLD.value = Pair(apiData, progress)
        } else {
            actionItemDataLD.value = Pair(action, progress)
        }
    }

    /**
     * Saves a bookmark toggled on the page through the toggle's own call; the screen is told the
     * new state once it is saved, or the old one when saving fails. A toggle without a call is
     * only flipped on screen.
     */
    fun checkAndUpdateBookmarkState(data: ToggleButtonData?, sourceId: String): Boolean {
        data ?: return false
        val resId = data.id ?: return false
        val newState = !data.isSelected
        val apiData = data.clickAction?.actionData as? ApiCallActionData
        if (apiData == null) {
            data.isSelected = newState
            listener?.updateBookmarkState(resId, data, sourceId, newState)
            return true
        }
        apiCallActionLD.value = Pair(apiData, object : ActionProgressListener {
            override fun onStarted() {}

            override fun onSuccess(response: APICallMultiActionResponse?) {
                data.isSelected = newState
                listener?.updateBookmarkState(resId, response, sourceId, newState)
            }

            override fun onFailure(response: APICallMultiActionResponse?, request: Request?) {
                listener?.updateBookmarkState(resId, response, sourceId, !newState)
            }
        })
        return true
    }

    override fun onCleared() {
        stopLobbyPolling()
        super.onCleared()
    }

    /** Passes the progress of an action on to the callback of the row that started it. */
    private class ProgressForwarder(private val callback: ActionItemCallback) : ActionProgressListener {
        override fun onStarted() = callback.onStarted()
        override fun onSuccess(response: APICallMultiActionResponse?) = callback.onSuccess(response)
        override fun onFailure(response: APICallMultiActionResponse?, request: Request?) =
            callback.onFailure(response, request)
    }
}
