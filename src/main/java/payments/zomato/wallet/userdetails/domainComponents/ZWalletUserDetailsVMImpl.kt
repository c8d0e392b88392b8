/*
 * Drives both pages of the wallet user details flow from one view model. fetchUserDetails loads
 * the details page into pageData and the header, snippet and footer LiveData. The footer's
 * checkout button reaches submitUserDetails through onButtonClicked. A submit answer that carries
 * a polling page goes to handlePollingResponse, which schedules itself again through pollingJob
 * until a response has a success action or a request fails. All three requests build their params
 * with requestParams, so once pageData is set its postback params go with the submit and with
 * every poll. The pages only observe LiveData, every update is posted with postValue, and an
 * exception thrown inside a launch goes to that launch's handler.
 */
package payments.zomato.wallet.userdetails.domainComponents

import androidx.camera.camera2.internal.DispatchingCallback
import androidx.camera.camera2.internal.MultiCallbackRouter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.HeaderData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import payments.zomato.wallet.commons.utils.ZWalletAPIData
import payments.zomato.wallet.commons.utils.ZWalletUtil
import payments.zomato.wallet.dashboard.domainComponents.DashboardRepository
import payments.zomato.wallet.userdetails.data.FooterData
import payments.zomato.wallet.userdetails.data.ZWalletPollingResponse
import payments.zomato.wallet.userdetails.data.ZWalletUserDetailsResponseContainer

/** The same view model under the name the polling page's retry uses. */
typealias WalletUserDetailsVMImpl = ZWalletUserDetailsVMImpl

/**
 * The wallet user details flow, shared by its two pages: loads the details page, submits it, then
 * shows the polling page and polls the wallet's set-up until the server gives its success action.
 */
class ZWalletUserDetailsVMImpl(
    private val repository: DashboardRepository,
    private val service: ZWalletUserDetailsService,
    private val initData: ZWalletAPIData? = null
) : ViewModel(), UserDetailsViewModel {

    companion object {
        /** How long to wait between two polls, in ms (the polling settings carry no interval). */
        const val POLL_INTERVAL = 3000L
    }

    /** The details page last loaded. */
    var pageData: ZWalletUserDetailsResponseContainer? = null
        private set

    /** The polling page last shown; replayed by a retry of its error state. */
    var pollingResponse: ZWalletPollingResponse? = null
        private set

    /** False while the polling page holds back the back press. */
    var isBackAllowed = true
        private set

    /**
     * Stops a second submit while one is still out. It is changed only through
     * setSubmitInProgress, so submitInProgressLD always matches it.
     */
    private var isSubmitInProgress = false
    /**
     * The one scheduled poll. handlePollingResponse cancels it before it schedules another and
     * when a success action arrives, so only one poll is ever scheduled.
     */
    private var pollingJob: Job? = null

    /**
     * The details page's overlay. This one object is changed and posted again for progress, none
     * and error, so the fields set here stay through all those states.
     */
    val overlayData = NitroOverlayData().apply {
        sizeType = 5
        progressBarType = 1
    }
    /**
     * A separate overlay for the polling page, so an error there never changes the details page's
     * overlay.
     */
    val pollingOverlayData = NitroOverlayData().apply {
        sizeType = 5
        progressBarType = 1
    }

    val overlayLD = MutableLiveData<NitroOverlayData>()
    val rvItemsLD = MutableLiveData<List<UniversalRvData>>()
    val headerLD = MutableLiveData<HeaderData?>()
    val footerLD = MutableLiveData<FooterData?>()
    val submitInProgressLD = MutableLiveData<Boolean>()
    /**
     * Actions for the details page's host: taps on buttons other than submit and, when a submit
     * returns no polling page, the flow's success action.
     */
    val actionLD = MutableLiveData<ActionItemData?>()
    val messageLD = MutableLiveData<String>()
    /**
     * Set for each polling response. The details page watches it and swaps in the polling page on
     * the first value that is not null.
     */
    val pollingLD = MutableLiveData<ZWalletPollingResponse?>()
    val pollingOverlayLD = MutableLiveData<NitroOverlayData?>()
    /**
     * Either the polling page's footer button action or a response's success action; only the
     * polling page observes it.
     */
    val pollingActionLD = MutableLiveData<ActionItemData?>()

    /**
     * Any exception from the page load shows the same error overlay as a reply whose status is
     * failed.
     */
    private val pageExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        showPageError(throwable.message)
    }

    /**
     * An exception from the submit turns the button back on and posts its message if there is one.
     * Unlike a page error, the overlay is not changed.
     */
    private val submitExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        setSubmitInProgress(false)
        throwable.message?.let { messageLD.postValue(it) }
    }

    /**
     * An exception from a poll shows the polling page's error state, and the exception's message
     * is not shown.
     */
    private val pollingExceptionHandler = CoroutineExceptionHandler { _, _ ->
        showPollingError()
    }

    /** The page's extras, source and user, and the params the page asked to send back. */
    private fun requestParams(): HashMap<String, String> {
        // Later entries overwrite earlier ones. extraParams go in first, so an extras key "source"
        // set to "a" becomes "b" when initData.source is "b". pageData is still null before the
        // first load, so that request carries no postback params.
        val params = HashMap<String, String>()
        initData?.extraParams?.let { params.putAll(it) }
        initData?.source?.let { params["source"] = it }
        initData?.userId?.let { params["user_id"] = it.toString() }
        pageData?.postbackParams?.let { params["postback_params"] = it }
        return params
    }

    /** Loads the details page (again, from its error state's retry). */
    fun fetchUserDetails() {
        // The progress overlay is posted before the request, so the page shows loading at once.
        overlayData.overlayType = NitroOverlayData.OVERLAY_TYPE_PROGRESS
        overlayLD.postValue(overlayData)
        viewModelScope.launch(pageExceptionHandler) {
            val result = service.fetchUserDetails(
                ZWalletUtil.createRequestBody(requestParams()),
                ZWalletUtil.userDetailsUrl,
                ZWalletUtil.getRequestHeaders()
            )
            val body = result.body()
            // A reply that is not 2xx, an empty body, or a body whose status is "failed" all end
            // in the error overlay. The server's message is used before the HTTP reason phrase.
            if (!result.isSuccessful || body == null || body.status == "failed") {
                showPageError(body?.message ?: result.message())
                return@launch
            }
            // pageData is stored before anything is posted. onButtonClicked compares taps with its
            // footer button by identity, and requestParams reads its postback params.
            pageData = body
            overlayData.overlayType = NitroOverlayData.OVERLAY_TYPE_NONE
            overlayLD.postValue(overlayData)
            headerLD.postValue(body.headerData)
            // Only results whose snippetData is a UniversalRvData are shown and the rest are
            // dropped. A missing list posts an empty list, so old items do not stay on screen.
            rvItemsLD.postValue(body.results?.mapNotNull { it.snippetData as? UniversalRvData }.orEmpty())
            footerLD.postValue(body.footerData)
        }
    }

    /**
     * A null or empty message posts no toast, but the error overlay is shown either way.
     */
    private fun showPageError(message: String?) {
        if (!message.isNullOrEmpty()) messageLD.postValue(message)
        overlayData.overlayType = NitroOverlayData.OVERLAY_TYPE_NO_CONTENT
        overlayData.noContentViewData = ZWalletUtil.getErrorNoContentViewData()
        overlayData.ncvRefreshClickListener = MultiCallbackRouter(this, 9)
        overlayLD.postValue(overlayData)
    }

    override fun onButtonClicked(buttonData: ButtonData) {
        when {
            // Matching uses ===, so only the exact ButtonData objects held in pageData or
            // pollingResponse count; an equal copy falls to the else branch. The checkout button
            // is checked first.
            buttonData === pageData?.footerData?.checkoutButtonData -> submitUserDetails()
            // A button with no clickAction does nothing here or in the else branch.
            buttonData === pollingResponse?.footerButtonData -> buttonData.clickAction?.let { pollingActionLD.postValue(it) }
            else -> buttonData.clickAction?.let { actionLD.postValue(it) }
        }
    }

    private fun setSubmitInProgress(inProgress: Boolean) {
        isSubmitInProgress = inProgress
        submitInProgressLD.postValue(inProgress)
    }

    /** Sends the details; the answer's polling page follows, or the flow's success action when none. */
    fun submitUserDetails() {
        // A second call while a submit is out returns at once. The flag is cleared before the body
        // is checked, so a failed submit can be sent again.
        if (isSubmitInProgress) return
        setSubmitInProgress(true)
        viewModelScope.launch(submitExceptionHandler) {
            val result = repository.submitUserDetails(requestParams())
            val body = result.body()
            setSubmitInProgress(false)
            // The failure message is posted only when it is not empty. Unlike the page load, no
            // overlay is changed, so the form stays on screen.
            if (!result.isSuccessful || body == null || body.status == "failed") {
                (body?.message ?: result.message())?.takeIf { it.isNotEmpty() }?.let { messageLD.postValue(it) }
                return@launch
            }
            // A polling page starts the poll loop. Without one, the flow ends at once with
            // initData's success action, or else the checkout button's own click action; if both
            // are null, nothing happens.
            val polling = body.pollingResponse
            if (polling != null) {
                handlePollingResponse(polling, true)
            } else {
                (initData?.successAction ?: pageData?.footerData?.checkoutButtonData?.clickAction)?.let {
                    actionLD.postValue(it)
                }
            }
        }
    }

    /**
     * Shows [response] on the polling page. Its success action ends the flow; without one the set-up
     * is polled again after a while when [shouldPoll].
     */
    fun handlePollingResponse(response: ZWalletPollingResponse, shouldPoll: Boolean) {
        // True only for the first polling page this view model shows, so the back-press hold below
        // starts once and not on every poll.
        val isFirstShown = pollingResponse == null
        pollingResponse = response
        pollingLD.postValue(response)
        // The polling page may hold back the back press for a while after it first shows.
        val backDelay = response.backButtonDelayTime
        // backButtonDelayTime is in seconds, so a value of 5 holds the back press for 5000 ms. A
        // null value, zero or a negative value leaves back allowed.
        if (isFirstShown && backDelay != null && backDelay > 0) {
            isBackAllowed = false
            viewModelScope.launch {
                delay(backDelay * 1000L)
                isBackAllowed = true
            }
        }
        // Clears any earlier error overlay, so a good poll after a failed one shows the page
        // again.
        pollingOverlayData.overlayType = NitroOverlayData.OVERLAY_TYPE_NONE
        pollingOverlayLD.postValue(pollingOverlayData)
        val successAction = response.successAction
        // A success action ends the loop. Back is allowed again even while the hold is still
        // running, the scheduled poll is cancelled, and the action is sent to the polling page.
        if (successAction != null) {
            isBackAllowed = true
            pollingJob?.cancel()
            pollingActionLD.postValue(successAction)
            return
        }
        // When shouldPoll is false, the response is only shown and no poll is scheduled.
        if (!shouldPoll) return
        pollingJob?.cancel()
        // Each poll waits POLL_INTERVAL first. The first status request goes out 3 s after the
        // submit answer, and each later one 3 s after the previous answer was handled.
        pollingJob = viewModelScope.launch(pollingExceptionHandler) {
            delay(POLL_INTERVAL)
            val result = service.fetchPollingStatus(
                ZWalletUtil.createRequestBody(requestParams()),
                ZWalletUtil.userDetailsStatusUrl,
                ZWalletUtil.getRequestHeaders()
            )
            val body = result.body()
            // A failed poll stops the loop: nothing more is scheduled until handlePollingResponse
            // is called again.
            if (!result.isSuccessful || body == null || body.status == "failed") {
                body?.message?.takeIf { it.isNotEmpty() }?.let { messageLD.postValue(it) }
                showPollingError()
                return@launch
            }
            // A good reply with no polling page reuses the current one, so the page stays as it is
            // and polling goes on.
            handlePollingResponse(body.pollingResponse ?: response, true)
        }
    }

    private fun showPollingError() {
        // Back is allowed again on error, so a hold that is still running cannot keep the user on
        // a failed page.
        isBackAllowed = true
        pollingOverlayData.overlayType = NitroOverlayData.OVERLAY_TYPE_NO_CONTENT
        pollingOverlayData.noContentViewData = ZWalletUtil.getErrorNoContentViewData()
        pollingOverlayData.ncvRefreshClickListener = DispatchingCallback(this, 12)
        pollingOverlayLD.postValue(pollingOverlayData)
    }
}
