/*
 * Loads a dining payment status page from a repository, publishes its parts through LiveData for
 * the screen, and keeps polling while the server reports the payment as pending. loadPage starts a
 * coroutine that calls fetchStatus, which merges query parameters, fetches on IO and passes the
 * result to handleResult. handleResult publishes the page, may schedule another fetch, and then
 * tracks the outcome. pageData holds the latest page, so later fetches and applyPageData read it.
 * One-time actions go out through two EventLiveData streams chosen by dispatchAction.
 */
package com.application.zomato.zomatoPayV2.statusPage.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.application.zomato.pro.common.utils.NitroUtils
import com.application.zomato.zomatoPayV2.statusPage.data.ZPayDiningStatusPageBottomContainer
import com.application.zomato.zomatoPayV2.statusPage.data.ZPayDiningStatusPageData
import com.application.zomato.zomatoPayV2.statusPage.data.ZPayDiningStatusPageHeader
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.crystal.data.CoroutineResultUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.organisms.snippets.animatedsnippets.type1.ZAnimatedSnippetDataType1
import payments.zomato.wallet.PaymentActionHandler

import java.util.HashMap
import java.util.Locale

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ZPayDiningStatusVMImpl(private val initModel: ZPayDiningStatusInitModel?, private val repository: ZPayDiningStatusDataSource, private val curator: ZPayDiningStatusRepository) : ViewModel(), PaymentStatusInteractor, CoroutineScope {

    private val nitroOverlayLD = MutableLiveData<NitroOverlayData>()
    private val rvItemsLD = MutableLiveData<List<UniversalRvData>>()
    private val headerLD: MutableLiveData<ZPayDiningStatusPageHeader> = MutableLiveData()
    private var pageData : ZPayDiningStatusPageData? = null
    private val bottomContainerLD = MutableLiveData<ZPayDiningStatusPageBottomContainer>()
    /**
     * Each item carries the review action together with the payload that was given to
     * dispatchAction.
     */
    private val postOrderReviewEvents : EventLiveData<Pair<PostOrderReviewActionData,Any?>> = EventLiveData()
    private val actionItemEvents: EventLiveData<ActionItemData?> = EventLiveData()
    private val animatedSnippetLD : MutableLiveData<ZAnimatedSnippetDataType1> = MutableLiveData()

    /**
     * Set before each polling fetch, so a later result with no further polling can be told apart
     * from an ordinary load.
     */
    private var pollingActive = false

    /**
     * Any exception in a coroutine launched by loadPage, including nested polling fetches, ends up
     * here and shows an error overlay whose retry calls loadPage again with the same map.
     */
    private inner class LoadPageExceptionHandler(private val map : Map<String,String>) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            h1.a0(exception)
            nitroOverlayLD.postValue(NitroUtils.errorOverlay { loadPage(map) })
        }
    }

    /**
     * Launched work starts on Dispatchers.Default inside the ViewModel scope, so cancelling that
     * scope also stops any pending poll delay.
     */
    private val scopeContext: CoroutineContext = CoroutineResultUtils.getViewModelScope(this).coroutineContext + Dispatchers.Default
    override val coroutineContext: CoroutineContext
        get() = scopeContext

    private suspend fun handleResult(result : ZPayDiningStatusPageData?) {
        handleResultInternal(result)
        // A null result returns here, so nothing is tracked and no event is posted.
        handleStatusPolling(result ?: return)
        when(result.status){
            "success"-> UiKitTracker.tracker.trackEvent(result,"pay_success")
            "failure"->UiKitTracker.tracker.trackEvent(result,"pay_failure")
            else-> {

            }
        }
        // Because polling nests fetches inside this method, tracking and this post run for the
        // innermost result first, then unwind outward.
        EventBus.post(CommonsEvent(PaymentActionHandler.defaultInstance, null))
    }

    private suspend fun fetchStatus(map : Map<String,String>){
        withContext(Dispatchers.IO) {
            val queryParams = HashMap<String,String>()
            // initModel.map is added after the caller's map, so its values win on duplicate keys.
            queryParams.putAll(map)
            initModel?.map?.let {
                queryParams.putAll(it)
            }
            // Echoes postback_params from the previous page, so each poll sends what the server
            // returned last time.
            pageData?.postbackParams?.let { queryParams["postback_params"] = it }
            // Without an initModel, this falls back to "cashless/payment_details" and a non-map
            // body.
            val result = repository.fetchStatusPage(
                queryParams,
                Locale.getDefault().language,
                initModel?.apiUrl ?: "cashless/payment_details",
                initModel?.isPostBodyMap ?: false
            )
            handleResult(result)
        }
    }

    /**
     * LiveData.value must be set on the main thread, hence the switch to Main. Curation runs
     * before it, on the caller's thread.
     */
    private suspend fun handleResultInternal(result: ZPayDiningStatusPageData?) {
        result?.let {
            pageData = result
            val curatedData=curator.curateItems(it.items)
            withContext(Dispatchers.Main){
                nitroOverlayLD.value = NitroUtils.overlay(show = true)
                bottomContainerLD.value = it.bottomContainer
                rvItemsLD.value =  curatedData
                // With an animated view, the snippet header is used, falling back to the page
                // header, and the success action is not dispatched here; applyPageData can do it
                // later.
                it.animatedView?.let {snippetData ->
                    animatedSnippetLD.value = ZAnimatedSnippetDataType1.create(snippetData)
                    headerLD.value = snippetData.header ?: it.header
                } ?: run {
                    dispatchAction(it.successAction, null)
                    headerLD.value = it.header
                }
            }
        }
    }

    /**
     * For example, status "pending", retryCount 2 and a null delayInMillis waits 5000 ms and
     * fetches again. A delay of 0 or a retryCount of 0 stops polling.
     */
    private suspend fun handleStatusPolling(data: ZPayDiningStatusPageData){
        // Poll again only while the payment is pending and retries are configured
        val polling= data.polling?.takeIf { data.status == "pending" && (it.retryCount?:0)>0 &&  (it.delayInMillis?: 5000L)>0}
        polling?.let {
            val queryParams = HashMap<String,String>()
            queryParams.put("page_visit",PageVisit.POLLING.name)
            delay(polling.delayInMillis ?: 5000L)
            // This method suspends until the nested fetch and its own handling finish.
            pollingActive=true
            fetchStatus(queryParams)
        } ?: run {
            if(pollingActive) {
                pollingActive = false
                // If the last poll is still pending, for example because retryCount is 0,
                // "polling_finished" is not tracked.
                if(data.status!="pending") {
                    UiKitTracker.tracker.trackEvent(data, "polling_finished")
                }
            }
        }
    }


    override fun getPageData(): ZPayDiningStatusPageData? = pageData

    override fun getBottomContainerLD(): MutableLiveData<ZPayDiningStatusPageBottomContainer> = bottomContainerLD

    /**
     * Does the steps skipped for animated pages: dispatches the success action and sets the header
     * from the stored page. It uses setValue, so it must run on the main thread.
     */
    override fun applyPageData() {
        pageData?.successAction?.let { dispatchAction(it, null) }
        headerLD.value = pageData?.header
    }

    override fun getAnimatedSnippetLD(): MutableLiveData<ZAnimatedSnippetDataType1> = animatedSnippetLD

    override fun getHeaderLD(): MutableLiveData<ZPayDiningStatusPageHeader> = headerLD

    override fun getNitroOverlayLD(): MutableLiveData<NitroOverlayData> = nitroOverlayLD

    override fun getRvItemsLD(): LiveData<List<UniversalRvData>> = rvItemsLD

    /**
     * postValue lets this run from any thread. A null actionData, or one whose inner data is not a
     * review action, goes to actionItemEvents unchanged.
     */
    override fun dispatchAction(actionData: ActionItemData?, payload : Any?) {
        val data=actionData?.actionData
         if (data is PostOrderReviewActionData){
             postOrderReviewEvents.postValue(Pair(data,payload))
        }else {
             actionItemEvents.postValue(actionData)
        }
    }

    override fun getActionItemLD(): EventLiveData<ActionItemData?> = actionItemEvents

    /**
     * The loading overlay is posted before the coroutine starts, so it appears even if the fetch
     * fails at once.
     */
    override fun loadPage(map: Map<String, String>) {
        nitroOverlayLD.postValue(NitroUtils.loadingOverlay())
        launch(LoadPageExceptionHandler(map)) {
            fetchStatus(map)
        }
    }

    override fun getPostOrderReviewLD() = postOrderReviewEvents

    override fun trackButtonTap(buttonData: ButtonData?) {
        buttonData?.let {
            UiKitTracker.tracker.trackEvent(it,"tap")
        }
    }

}
