/*
 * Runs a dine-in checkout cart screen. It loads and refreshes cart data on background threads. It
 * turns taps on options, tips, alerts and bill items into request parameters or LiveData events,
 * and sends checkout and payment steps through DinePaymentHelper. Full loads and indexed refreshes
 * both call fetchCartPageData, which builds a request from the deeplink query map, the selected
 * payment instrument, the current config and any pending optionParams, then hands the result to
 * the repository as a PageLoadedResult. optionParams is state shared between the tap handlers and
 * the fetch, and is always accessed while holding its own lock. isCheckoutInProgress makes
 * checkout, payment and action dispatch return early; it is set when the checkout progress is
 * posted and cleared on payment failure, on payment cancellation, or by the progress data's second
 * callback.
 */
package com.library.zomato.ordering.dine.checkoutCart.domain

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.R
import com.google.android.play.core.assetpacks.h1
import com.google.gson.JsonObject
import com.library.zomato.ordering.data.tips.TipPopup
import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartPageData
import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartPageModel
import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutRefreshTypes
import com.library.zomato.ordering.dine.commons.DineAddTipActionData
import com.library.zomato.ordering.dine.commons.DineRefreshCartActionData
import com.library.zomato.ordering.dine.commons.DineSelectTipActionData
import com.library.zomato.ordering.dine.commons.DineTipSection
import com.library.zomato.ordering.dine.commons.cart.DineCartPaymentFailureUIData
import com.library.zomato.ordering.dine.commons.snippets.bottomSheet.ZDineBottomSheetData
import com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1.ZDineCheckoutBillItemType1Data
import com.library.zomato.ordering.dine.commons.snippets.checkoutCartPayOptHeader.ZDineCheckoutPayOptHeaderData
import com.library.zomato.ordering.dine.commons.snippets.popup.ZDinePopupData
import com.library.zomato.ordering.dine.commons.snippets.suborderHeader.ZDineMenuSubOrderHeaderData
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.commons.common.EventLiveData
import com.zomato.crystal.data.CoroutineResultUtils
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.ui.atomiclib.animation.DuplicateViewAnimatorData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.BlockerData
import com.zomato.ui.lib.data.action.BlockerType
import com.zomato.ui.lib.snippets.GenericCartButton
import java.math.BigDecimal
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Passes itself to paymentHelper.attach during init, so it must be fully constructed before the
 * helper uses it; the helper also supplies several of the LiveData streams exposed here.
 */
class DineCheckoutCartViewModelImpl(
    private val fetcher: DineCheckoutCartFetcher,
    private val repo: DineCheckoutCartRepository,
    private val paymentHelper: DinePaymentHelper
) : ViewModel(), DineCheckoutCartViewModel, CoroutineScope {

    /**
     * Coroutines launched here run on Dispatchers.Default rather than the main thread, which is
     * why every LiveData update inside them uses postValue.
     */
    override val coroutineContext: CoroutineContext =
        CoroutineResultUtils.getViewModelScope(this).coroutineContext + Dispatchers.Default

    /**
     * Set to true before the checkout progress is posted. It is cleared by the progress data's
     * second lambda, by handlePaymentFailure and by the payment-cancelled source. While it is
     * true, onCheckoutClicked, onPaymentClicked and dispatchAction do nothing.
     */
    var isCheckoutInProgress = false

    /** The same flag under the name the blocker observer clears it by. */
    var isRequestInProgress: Boolean
        get() = isCheckoutInProgress
        set(value) {
            isCheckoutInProgress = value
        }

    /** The processing text stream, under the name the blocker observer clears it by. */
    val loaderEvent: EventLiveData<String?>
        get() = processingTextLD

    fun handleBlockerData(blockerData: BlockerData?) = handleBlocker(blockerData)
    /**
     * Holds only the latest refresh; refreshCartPage cancels a still-active one before starting
     * another.
     */
    private var refreshJob: Job? = null
    /**
     * Last fetched page, or null before the first fetch finishes, in which case the processing
     * text falls back to an empty string.
     */
    private var pageData: DineCheckoutCartPageData? = null
    /**
     * First DineTipSection in the fetched cart items, or null if there is none; in that case
     * onTipPillTapped and resetTip do nothing.
     */
    private var tipSection: DineTipSection? = null
    private var isInteractionAllowed = true
    private val progressMax = 100

    /**
     * Pending user choices keyed by option key. They are merged into every fetch and removed after
     * the fetch only if they still hold the value that was sent.
     */
    private val optionParams: HashMap<String, String> = HashMap()
    /**
     * Cleared and rebuilt on each fetch; the request receives a copy, so a later rebuild cannot
     * alter parameters already handed to the fetcher.
     */
    private val queryParams: HashMap<String, String> = HashMap(repo.getDeeplinkQueryMap().size + 8)

    /**
     * Passed as the callback of the PageLoadError that the load handler gives the repository; it
     * posts an empty processing text.
     */
    private fun loadPageError() {
        processingTextLD.postValue("")
    }

    private fun refreshError() {
        processingTextLD.postValue("")
    }

    /**
     * Catches uncaught failures from loadPage, including the payment SDK setup exception thrown in
     * fetchCartPageData, and reports them to the repository as a PageLoadError.
     */
    private inner class LoadPageExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            h1.a0(exception)
            repo.handleActionError(DineCheckoutCartErrorAction.PageLoadError { loadPageError() })
        }
    }

    private inner class RefreshCartExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // A refresh cancelled by a newer refresh is not an error
            if (exception !is DineCheckoutCartRefreshException) {
                h1.a0(exception)
                repo.handleActionError(DineCheckoutCartErrorAction.PageLoadError { refreshError() })
            }
        }
    }

    /**
     * Forwards the repository's page model and also reacts to payment helper events: a failure
     * goes to handlePaymentFailure, a cancellation clears the checkout flag and posts a null
     * processing text, and a refresh request starts refreshCartPage with no action data. As with
     * any MediatorLiveData, these sources are observed only while pageModelLD itself has an active
     * observer.
     */
    private val pageModelLD = MediatorLiveData<DineCheckoutCartPageModel>().apply {
        addSource(repo.getPageModel()) { value = it }
        addSource(paymentHelper.getPaymentFailureLD()) { handlePaymentFailure(it) }
        addSource(paymentHelper.getPaymentCancelledLD()) {
            isCheckoutInProgress = false
            processingTextLD.postValue(null)
        }
        addSource(paymentHelper.getRefreshCartLD()) { refreshCartPage(null) }
    }

    private val pageHeaderLD = MutableLiveData<Pair<ZTextData?, ZTextData?>>()
    private val actionLD = EventLiveData<ActionItemData>()
    private val popupLD = EventLiveData<ZDinePopupData>()
    private val alertLD = EventLiveData<AlertActionData>()
    private val bottomSheetLD = EventLiveData<ZDineBottomSheetData>()
    private val closeCartLD = EventLiveData<Void?>()
    private val actionProgressLD = EventLiveData<DineActionProgressData>()
    private val cartButtonDataLD = paymentHelper.getCartButtonDataLD()
    private val paymentIntentLD = paymentHelper.getStartActivityForResultLD()
    /**
     * Receives the payment processing text when payment starts, null when checkout ends by failure
     * or cancellation, and an empty string from the error callbacks.
     */
    private val processingTextLD = EventLiveData<String?>()
    private val paymentFailureLD = EventLiveData<DineCartPaymentFailureUIData>()
    private val paymentSuccessfulLD = paymentHelper.getPaymentSuccessfulLD()
    private val tipAnimationLD = MutableLiveData<DuplicateViewAnimatorData?>()

    init {
        paymentHelper.attach(this)
    }

    override fun getPageHeaderLD(): MutableLiveData<Pair<ZTextData?, ZTextData?>> = pageHeaderLD

    override fun getAlertLD(): EventLiveData<AlertActionData> = alertLD

    override fun getBottomSheetLD(): EventLiveData<ZDineBottomSheetData> = bottomSheetLD

    override fun getTipAnimationLD(): MutableLiveData<DuplicateViewAnimatorData?> = tipAnimationLD

    override fun getPaymentFailureLD(): EventLiveData<DineCartPaymentFailureUIData> = paymentFailureLD

    override fun getPaymentSuccessfulLD(): EventLiveData<String> = paymentSuccessfulLD

    override fun getPopupLD(): EventLiveData<ZDinePopupData> = popupLD

    override fun getProcessingTextLD(): EventLiveData<String?> = processingTextLD

    override fun getActionLD(): EventLiveData<ActionItemData> = actionLD

    override fun getActionProgressLD(): EventLiveData<DineActionProgressData> = actionProgressLD

    override fun getCartButtonDataLD(): LiveData<GenericCartButton.CartButtonData> = cartButtonDataLD

    override fun getPageModel(): LiveData<DineCheckoutCartPageModel> = pageModelLD

    override fun getPaymentIntentLD(): EventLiveData<Pair<Intent, Int>> = paymentIntentLD

    override fun getCloseCartLD(): EventLiveData<Void?> = closeCartLD

    /**
     * Attaches the retry and change-method callbacks before posting, so the UI can call back into
     * this view model. The flag is cleared here, which lets changePaymentAction reach
     * onPaymentClicked instead of returning early.
     */
    fun handlePaymentFailure(paymentFailureUIData: DineCartPaymentFailureUIData) {
        paymentFailureUIData.retryPaymentLambda = { retryPaymentAction() }
        paymentFailureUIData.changePaymentMethodLambda = { changePaymentAction() }
        paymentFailureLD.postValue(paymentFailureUIData)
        isCheckoutInProgress = false
        processingTextLD.postValue(null)
    }

    /**
     * Posts the processing text before asking the helper to retry, using an empty string when no
     * page is loaded.
     */
    private fun retryPaymentAction() {
        val processingText = pageData?.paymentSdkData?.processingPaymentText ?: ""
        processingTextLD.postValue(processingText)
        paymentHelper.retryPayment()
    }

    private fun changePaymentAction() {
        onPaymentClicked()
    }

    /**
     * Does its work on Dispatchers.IO. Building the request and copying the sent options happen
     * under one lock, so a tap cannot slip between them. Example: if "tip" = "20" is sent and the
     * user changes it to "30" while the request is running, optionParams["tip"] is "30", not "20",
     * after the fetch, so it is kept for the next request.
     */
    private suspend fun fetchCartPageData(): DineCheckoutCartPageData {
        var dineCheckoutCartPageData = DineCheckoutCartPageData()
        withContext(Dispatchers.IO) {
            val cartPageModel: DineCheckoutCartPageData
            val (requestParams, sentOptions) = synchronized(optionParams) {
                queryParams.clear()
                queryParams.putAll(repo.getDeeplinkQueryMap())
                // With no selected instrument, toString on the null result sends the literal text
                // "null"; the same holds for current_config when pageData is null.
                queryParams["payment_method_id"] = paymentHelper.getSelectedPaymentInstrument()?.paymentMethodId.toString()
                queryParams["payment_method_type"] = paymentHelper.getSelectedPaymentInstrument()?.paymentMethodType.toString()
                queryParams["current_config"] = pageData?.currentConfig.toString()
                queryParams.putAll(optionParams)
                Pair(HashMap(queryParams), HashMap(optionParams))
            }
            cartPageModel = fetcher.fetchCheckoutCart(requestParams)
            dineCheckoutCartPageData = cartPageModel

            // pageData and tipSection are replaced before the blocker and header are handled, so
            // later taps read the new page.
            pageData = cartPageModel
            tipSection = cartPageModel.cartItemsList?.filterIsInstance<DineTipSection>()?.firstOrNull()
            synchronized(optionParams) {
                sentOptions.forEach { (key, value) ->
                    if (optionParams[key] == value) optionParams.remove(key)
                }
            }
            // The blocker is posted before the SDK check, and the exception is thrown only when
            // there is no blocker, so a blocked page whose SDK setup failed still returns
            // normally.
            handleBlocker(cartPageModel.blockerData)
            val pageHeader = cartPageModel.pageHeader
            val title = ZTextData.create(
                21,
                pageHeader?.pageTitle,
                color = R.color.sushi_grey_400
            )

            val subtitle = ZTextData.create(
                25,
                pageHeader?.pageSubtitle
            )
            pageHeaderLD.postValue(Pair(title, subtitle))

            val isPaymentSdkSetupSuccessful = paymentHelper.setupPaymentSdk(cartPageModel.paymentSdkData)

            if (!isPaymentSdkSetupSuccessful && cartPageModel.blockerData == null)
                throw Exception("Payment sdk setup failed")
        }
        // A throw inside withContext skips this return, so the empty placeholder created at the
        // start is never returned.
        return dineCheckoutCartPageData
    }

    /**
     * ALERT posts the alert and BOTTOM_SHEET posts the converted sheet. A null blocker, a null
     * type or any other type posts nothing. Every branch yields Unit, so the expression has a
     * single type.
     */
    fun handleBlocker(blockerData: BlockerData?) = when (blockerData?.type) {
        BlockerType.ALERT -> {
            blockerData?.alert?.run { alertLD.postValue(this) }
            Unit
        }
        BlockerType.BOTTOM_SHEET -> {
            blockerData?.bottomSheet?.run { bottomSheetLD.postValue(ZDineBottomSheetData.fromBlocker(this)) }
            Unit
        }
        else -> Unit
    }

    /**
     * Cancels an active refresh using DineCheckoutCartRefreshException, which its handler ignores,
     * then launches the new one. It tells the helper a refresh started and sends any refreshIdList
     * to the repository before fetching.
     */
    fun refreshCartPage(actionData: DineRefreshCartActionData?) {
        if (refreshJob?.isActive == true) refreshJob?.cancel(DineCheckoutCartRefreshException)
        refreshJob = launch(RefreshCartExceptionHandler(CoroutineExceptionHandler)) {
            paymentHelper.onCartRefreshStarted()
            actionData?.refreshIdList?.let {
                repo.handleActionRequest(
                    DineCheckoutCartAction.RefreshCartIdsAction(
                        it
                    )
                )
            }
            val cartPageData = fetchCartPageData()
            repo.handleActionResult(DineCheckoutCartResult.PageLoadedResult(cartPageData))
        }
    }

    override fun isInteractionAllowed(): Boolean = isInteractionAllowed

    /**
     * Records the postback params under the option key, using an empty string when they are null
     * and replacing any earlier value. dispatchAction then triggers the fetch that sends them. If
     * checkout is in progress, the value stays pending for a later fetch.
     */
    override fun handleSingleSelectAction(actionItemData: ActionItemData?) {
        actionItemData ?: return
        if (actionItemData.actionData is DineRefreshCartActionData) {
            (actionItemData.actionData as DineRefreshCartActionData?)?.optionKey?.let { optionKeyStr ->
                synchronized(optionParams) {
                    optionParams[optionKeyStr] =
                        (actionItemData.actionData as DineRefreshCartActionData?)?.postbackParams ?: ""
                }
            }
        }
        dispatchAction(actionItemData)
    }

    /**
     * For a refresh action with item data, it stores a JSON object mapping each item id to "1" or
     * "0" under multiSelectKey. Example: item a selected and item b not gives {"a":"1","b":"0"}.
     * Items without an id are left out.
     */
    override fun onMultiSelectAction(
        actionItemData: ActionItemData?,
        userItemsData: ZDineCheckoutPayOptHeaderData?
    ) {
        actionItemData ?: return
        if (actionItemData.actionData is DineRefreshCartActionData && userItemsData != null) {
            userItemsData.multiSelectKey?.let { optionsKeyStr ->
                val jsonObject = JsonObject()
                userItemsData.userItems?.forEach {
                    it.id?.let { optionId ->
                        jsonObject.addProperty(optionId, if (it.isSelected) "1" else "0")
                    }
                }
                val result: String = ZomatoCrystalUtils.getGson().toJson(jsonObject)
                synchronized(optionParams) { optionParams[optionsKeyStr] = result }
            }
        }
        dispatchAction(actionItemData)
    }

    /**
     * Toggles the key: if it is already pending it is removed, otherwise it is added with the
     * postback params. Two taps before any fetch therefore cancel each other out.
     */
    override fun onOptionToggled(actionItemData: ActionItemData?) {
        actionItemData ?: return
        if (actionItemData.actionData is DineRefreshCartActionData) {
            (actionItemData.actionData as DineRefreshCartActionData?)?.optionKey?.let { optionKeyStr ->
                synchronized(optionParams) {
                    if (optionParams.containsKey(optionKeyStr)) optionParams.remove(optionKeyStr)
                    else optionParams[optionKeyStr] =
                        (actionItemData.actionData as DineRefreshCartActionData?)?.postbackParams ?: ""
                }
            }
        }
        dispatchAction(actionItemData)
    }

    override fun onBillItemClicked(data: ZDineCheckoutBillItemType1Data) {
        data.popupData?.run { popupLD.postValue(ZDinePopupData.fromPopupData(this)) }
    }

    /**
     * Only forwards the tip change to the repository; no fetch is started here.
     */
    override fun onSubOrderHeaderClicked(
        data: ZDineMenuSubOrderHeaderData,
        position: Int,
        shouldAddTip: Boolean
    ) {
        repo.handleActionRequest(
            DineCheckoutCartAction.TipAmountUpdatedAction(data, position, shouldAddTip)
        )
    }

    /**
     * Returns at once while checkout is in progress. In the progress path the flag is set before
     * the progress data is posted. The first lambda posts the processing text and starts checkout
     * through the helper; the second lambda only clears the flag, so checkout can be tapped again.
     * The direct path never sets the flag.
     */
    override fun onCheckoutClicked() {
        if (isCheckoutInProgress) return

        if (paymentHelper.shouldShowCheckoutProgress()) {
            val title =
                ZTextData.create(
                    25,
                    pageData?.placingOrderUIData?.title
                )
            val actionProgressData = DineActionProgressData(
                progressMax,
                0,
                3000L,
                title,
                pageData?.placingOrderUIData?.button,
                ColorData("green", "300"),
                ColorData("teal", "400"),
                {
                    val processingText = pageData?.paymentSdkData?.processingPaymentText ?: ""
                    processingTextLD.postValue(processingText)
                    paymentHelper.onCheckoutClicked()
                },
                {
                    isCheckoutInProgress = false
                }
            )
            isCheckoutInProgress = true
            actionProgressLD.postValue(actionProgressData)
        } else {
            if (paymentHelper.shouldShowProcessingText()) {
                val processingText = pageData?.paymentSdkData?.processingPaymentText ?: ""
                processingTextLD.postValue(processingText)
            }
            paymentHelper.onCheckoutClicked()
        }
    }

    /**
     * Ignored while checkout is in progress; otherwise the helper call runs in a coroutine on
     * Dispatchers.Default.
     */
    override fun onPaymentClicked() {
        if (isCheckoutInProgress)
            return
        launch {
            paymentHelper.onPaymentClicked()
        }
    }

    /**
     * Unlike refreshCartPage, it does not cancel refreshJob. It reports loading started before
     * fetching, and its failures go to LoadPageExceptionHandler.
     */
    override fun loadPage() {
        launch(LoadPageExceptionHandler(CoroutineExceptionHandler)) {
            repo.handleActionRequest(DineCheckoutCartAction.LoadingStartedAction)
            val cartPageData = fetchCartPageData()
            repo.handleActionResult(DineCheckoutCartResult.PageLoadedResult(cartPageData))
        }
    }

    /**
     * For dining_refresh_cart, FULL_PAGE reloads the page and INDEXED runs an indexed refresh. Any
     * other refresh type, or data that is not DineRefreshCartActionData, does nothing. An alert is
     * posted only if its data is AlertActionData, and all other action types go to actionLD.
     */
    override fun dispatchAction(actionItemData: ActionItemData) {
        if (isCheckoutInProgress)
            return
        when (actionItemData.actionType) {
            "dining_refresh_cart" -> {
                val refreshCartAction =
                    actionItemData.actionData as? DineRefreshCartActionData ?: return
                if (refreshCartAction.refreshType == DineCheckoutRefreshTypes.FULL_PAGE) loadPage()
                else if (refreshCartAction.refreshType == DineCheckoutRefreshTypes.INDEXED) refreshCartPage(
                    refreshCartAction
                )
                return
            }
            "dine_close_cart" -> closeCartLD.postValue(null)
            "alert" -> {
                (actionItemData.actionData as? AlertActionData)?.run {
                    alertLD.postValue(this)
                }
            }
            else -> actionLD.postValue(actionItemData)
        }
    }

    /**
     * Each button's click action goes back through dispatchAction, so it is also ignored during
     * checkout; any other actionType does nothing.
     */
    override fun onAlertAction(actionType: String, data: AlertActionData) {
        if (actionType == "action_pos_button_tap")
            data.postivedialogActionItem?.run { clickActionItemData?.run { dispatchAction(this) } }
        else if (actionType == "action_neg_button_tap")
            data.negativedialogActionItem?.run { clickActionItemData?.run { dispatchAction(this) } }
    }

    /**
     * An add-tip action adds to the current amount. Example: 20.0 plus 10.0 gives 30.0, stored as
     * "30.0" under tipParamKey, or under an empty key if that is null. A select-tip action stores
     * postbackParams as text, which is "null" when they are missing. In every case, including when
     * there is no tip item, the cart refreshes with the section's common action and the animation
     * is posted.
     */
    override fun onTipPillTapped(
        title: String?,
        position: Int,
        animatorData: DuplicateViewAnimatorData?
    ) {
        tipSection?.run {
            val currentTipConfig = tipConfig
            val tipItem = items?.let { ListUtils.safeGet(position, it) }
            val refreshCartAction = tipItem?.tipClickAction?.actionData?.run { this }

            when (refreshCartAction) {
                is DineAddTipActionData -> {
                    currentTipConfig?.currentTipAmount =
                        (currentTipConfig?.currentTipAmount ?: 0.0) + (refreshCartAction.amount
                            ?: 0.0)
                    synchronized(optionParams) {
                        optionParams[currentTipConfig?.tipParamKey ?: ""] =
                            currentTipConfig?.currentTipAmount.toString()
                    }
                    repo.handleActionRequest(DineCheckoutCartAction.TipAddedAction(currentTipConfig))
                }
                is DineSelectTipActionData -> {
                    synchronized(optionParams) {
                        optionParams[currentTipConfig?.tipParamKey ?: ""] =
                            refreshCartAction.postbackParams.toString()
                    }
                    repo.handleActionRequest(DineCheckoutCartAction.TipSelectedAction(position, refreshCartAction.title))
                }
            }
            refreshCartPage(commonTipItemTapClickAction?.actionData as? DineRefreshCartActionData)
            tipAnimationLD.postValue(animatorData)
        }
    }

    /**
     * Left empty: payment state changes do not reach this view model.
     */
    override fun onPaymentStateChanged(
        paymentProgressBool: Boolean,
        isOtpRequired: Boolean,
        loadingText: String?,
        amountUpdated: Double?,
        isPaymentFailed: Boolean?,
        previousAmount: Double?
    ) {
    }

    /**
     * Left empty: tip changes come through onTipPillTapped and resetTip instead.
     */
    override fun onTipAmountChanged(
        tipAmount: BigDecimal,
        tipPopup: TipPopup?,
        isTipRemoved: Boolean,
        isTipVisibilityChanged: Boolean?,
        cartTotalAmount: Double?,
        isTipEnabled: Boolean?,
        tipLabelUpdatedData: DuplicateViewAnimatorData?
    ) {
    }

    override fun onLoadingStateChanged(isLoading: Boolean) {
    }

    /**
     * The helper handles the result first. A cart refresh follows only for request codes 900 and
     * 23436 with RESULT_OK.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        launch {
            paymentHelper.handleActivityResult(requestCode, resultCode, data)

            // Refresh the cart after a successful result for these request codes
            if (requestCode == 900 ||
                requestCode == 23436
            ) {
                if (resultCode == Activity.RESULT_OK)
                    refreshCartPage(null)
            }
        }
    }

    /**
     * Sets the amount to 0.0, so the pending tip parameter becomes "0.0" rather than being
     * removed. It then tells the repository, refreshes the cart and turns interaction back on.
     */
    override fun resetTip() {
        tipSection?.run {
            tipConfig?.currentTipAmount = 0.0
            synchronized(optionParams) {
                optionParams[tipConfig?.tipParamKey ?: ""] = tipConfig?.currentTipAmount.toString()
            }
            repo.handleActionRequest(DineCheckoutCartAction.TipResetAction)
            refreshCartPage(commonTipItemTapClickAction?.actionData as? DineRefreshCartActionData)
            isInteractionAllowed = true
        }
    }

    /**
     * isInteractionAllowed holds the opposite of the flag passed in.
     */
    override fun disableInteraction(isDisable: Boolean) {
        isInteractionAllowed = !isDisable
    }
}
