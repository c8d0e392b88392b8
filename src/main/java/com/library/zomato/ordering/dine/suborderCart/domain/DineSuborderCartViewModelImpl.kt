/*
 * Loads the dine suborder cart sheet, runs its actions and places the suborder. It sends the
 * restaurant id and the dishes picked on the menu to the server and turns the answer into a page
 * model. Taps arrive through ActionHandler or through the alert and result callbacks. They pass
 * the isPlaceOrderInProgress and isBlockerRequestInProgress guards and end as events posted for
 * the sheet. Some results go to MutableLiveData that this class observes forever from init, each
 * through its own dispatcher object; onCleared removes those observers. Network work runs in
 * coroutines on Dispatchers.Default, and their exception handlers turn a failure into an error
 * overlay or an error dialog.
 */
package com.library.zomato.ordering.dine.suborderCart.domain

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.zpl.ObserverDispatcher
import com.application.zomato.zpl.ZplCallbackDispatcher
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet.LiveDataObserver
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.DispatchingObserver
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.ScreenEventObserver
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.library.zomato.ordering.dine.DineApiService
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.checkoutCart.data.DinePaymentUserModel
import com.library.zomato.ordering.dine.commons.DineRefreshCartActionData
import com.library.zomato.ordering.dine.commons.cart.DineCartPaymentFailureUIData
import com.library.zomato.ordering.dine.commons.snippets.bottomSheet.ZDineBottomSheetData
import com.library.zomato.ordering.dine.suborderCart.data.DineSuborderCartPageData
import com.library.zomato.ordering.dine.suborderCart.data.DineSuborderCartPageModel
import com.library.zomato.ordering.dine.tableReview.view.DineTableReviewInitModel
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.commons.common.EventLiveData
import com.zomato.crystal.data.CoroutineResultUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.BlockerData
import com.zomato.ui.lib.data.action.BlockerType
import com.zomato.ui.lib.snippets.GenericCartButton
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The dine suborder cart sheet's view model: it loads the cart for the dishes picked on the menu
 * ([selectionHolder]), runs the sheet's actions and places the suborder on the table's running
 * order. Work runs on Dispatchers.Default, so LiveData is posted.
 */
class DineSuborderCartViewModelImpl(
    val selectionHolder: CartSharedModel,
    private val service: DineApiService,
    private val viewInteraction: WeakReference<DineSuborderCartViewInteraction>
) : ViewModel(), DineSuborderCartViewModel, CoroutineScope {

    /**
     * Dispatchers.Default is added to the scope's context, so every launch here runs off the main
     * thread; that is why each LiveData update in this class uses postValue.
     */
    override val coroutineContext: CoroutineContext =
        CoroutineResultUtils.getViewModelScope(this).coroutineContext + Dispatchers.Default

    companion object {
        /**
         * Request code sent with the phone verification intent; handleActivityResult places the
         * suborder only when this code comes back with RESULT_OK.
         */
        const val REQUEST_CODE_PHONE_VERIFICATION = 2828
        /**
         * Corner radius for the top of the first dish row and the bottom of the last, so the
         * picked dishes read as one rounded block.
         */
        private const val DISH_BLOCK_RADIUS = 24f

        /** Shows the payment failure view, whose retry places the suborder again. */
        @JvmStatic
        fun handlePaymentFailure(viewModel: DineSuborderCartViewModelImpl, data: DineCartPaymentFailureUIData) {
            // The failure view keeps these lambdas and runs them later, after
            // isPlaceOrderInProgress has been cleared below, so a retry gets past placeSuborder's
            // guard. Changing the payment method reloads the whole page instead.
            data.retryPaymentLambda = { viewModel.placeSuborder() }
            data.changePaymentMethodLambda = { viewModel.loadPage() }
            viewModel.isPlaceOrderInProgress = false
            // Null hides the processing overlay before the failure view is shown.
            viewModel.loadingOverlayLiveData.postValue(null)
            viewModel.paymentFailureLD.postValue(data)
        }
    }

    /** Asks the cart button's taps to be handled ([DineSuborderCartActionRequest]). */
    inner class ActionHandler {
        /**
         * CartButtonAction is the only subtype of the sealed request, so every request ends in
         * onCartButtonClicked.
         */
        fun handleActionRequest(request: DineSuborderCartActionRequest) {
            when (request) {
                is DineSuborderCartActionRequest.CartButtonAction -> onCartButtonClicked(request.event)
            }
        }
    }

    val actionHandler = ActionHandler()

    /**
     * The last page loadPage fetched. onCartButtonClicked reads the placing-order texts from it
     * and placeSuborder reads the processing text. Before the first load both are missing, so a
     * tap places the suborder straight away.
     */
    var pageData: DineSuborderCartPageData? = null
    /**
     * Set when a place-order answer carries a blocker; while it is true, cart button taps are
     * dropped.
     */
    var isBlockerRequestInProgress = false
    /**
     * Keeps two place-order requests from running at once. It is set at the start of
     * placeSuborder. It is cleared when the answer arrives, when the request throws, in
     * handlePaymentFailure, or by the progress data's second lambda.
     */
    var isPlaceOrderInProgress = false

    /** While true, a back press asks first (the alert's positive button lets it go). */
    var shouldHijackBackEvent = false

    /**
     * Each model posted here sets only the update flags of the sections it carries, so the sheet
     * redraws just those parts.
     */
    private val pageModelLD = MutableLiveData<DineSuborderCartPageModel>()
    private val progressLD = EventLiveData<DineActionProgressData>()
    val messageLD = MutableLiveData<String?>()
    private val phoneVerificationLD = EventLiveData<DinePaymentUserModel>()
    private val tableReviewLD = EventLiveData<DineTableReviewInitModel>()
    private val alertLD = EventLiveData<AlertActionData?>()
    private val bottomSheetLD = EventLiveData<ZDineBottomSheetData>()
    private val errorDialogLD = EventLiveData<DineSuborderCartErrorDialogData>()
    /**
     * Gets null when a suborder succeeds without table parameters; the payload is not read.
     */
    private val hostActionLD = EventLiveData<Any?>()

    /** Dismisses the sheet. */
    val goBack = EventLiveData<Any?>()
    private val actionLD = EventLiveData<ActionItemData>()
    private val specialInstructionsLD = EventLiveData<Bundle>()
    /**
     * The intent paired with the request code to start it with.
     */
    private val startForResultLD = EventLiveData<Pair<Intent, Int>>()

    /** The "processing" text over the sheet; null hides it. */
    val loadingOverlayLiveData = MutableLiveData<String?>()
    val paymentFailureLD = EventLiveData<DineCartPaymentFailureUIData?>()
    private val paymentSuccessfulLD = EventLiveData<String?>()

    /** Sources this view model follows itself (each through its dispatcher case). */
    val cartClickLD = MutableLiveData<GenericCartButton.CartClickEvent>()
    /**
     * Gets the success message of a placed suborder. blockerLD gets the blocker of a refused one.
     * backConfirmedLD gets the positive tap on a back alert while back is hijacked.
     */
    val suborderPlacedLD = MutableLiveData<String?>()
    val blockerLD = MutableLiveData<BlockerData?>()
    val paymentFailureSourceLD = MutableLiveData<DineCartPaymentFailureUIData>()
    val backConfirmedLD = MutableLiveData<Any?>()

    /**
     * Each observer is built from this view model and the dispatcher case it stands for; one
     * observer per source below.
     */
    private val cartClickObserver = ObserverDispatcher(this, 18)
    private val suborderPlacedObserver = ZplCallbackDispatcher(this, 14)
    private val blockerObserver = LiveDataObserver(this, 16)
    private val paymentFailureObserver = DispatchingObserver(this, 11)
    private val backConfirmedObserver = ScreenEventObserver(this, 13)

    init {
        // These registrations have no lifecycle owner to end them, so onCleared removes each one
        // before the view model goes away.
        cartClickLD.observeForever(cartClickObserver)
        suborderPlacedLD.observeForever(suborderPlacedObserver)
        blockerLD.observeForever(blockerObserver)
        paymentFailureSourceLD.observeForever(paymentFailureObserver)
        backConfirmedLD.observeForever(backConfirmedObserver)
    }

    override fun onCleared() {
        cartClickLD.removeObserver(cartClickObserver)
        suborderPlacedLD.removeObserver(suborderPlacedObserver)
        blockerLD.removeObserver(blockerObserver)
        paymentFailureSourceLD.removeObserver(paymentFailureObserver)
        backConfirmedLD.removeObserver(backConfirmedObserver)
        super.onCleared()
    }

    /**
     * Read-only views of the private streams, for the sheet to observe.
     */
    override val pageModel: LiveData<DineSuborderCartPageModel> = pageModelLD
    override val startPlaceOrderProgress: LiveData<DineActionProgressData> = progressLD
    override val showToast: LiveData<String?> = messageLD

    /**
     * The star-projected getters hand out typed streams. The sheet has to cast these payloads to
     * DinePaymentUserModel, DineTableReviewInitModel and ZDineBottomSheetData to read them.
     */
    override fun getCartActionLD(): LiveData<*> = phoneVerificationLD
    override fun getNavigationEventLD(): LiveData<*> = tableReviewLD
    override fun getSuborderEventLD(): LiveData<AlertActionData?> = alertLD
    override fun getUiEventLD(): LiveData<*> = bottomSheetLD
    override fun getActionEventLD(): LiveData<DineSuborderCartErrorDialogData> = errorDialogLD
    override fun getSheetEventLD(): LiveData<*> = hostActionLD
    override fun getNavigationDataLD(): LiveData<*> = goBack
    override fun getActionDataLD(): LiveData<ActionItemData> = actionLD
    override fun getSheetDataLD(): LiveData<Bundle> = specialInstructionsLD
    override fun getNavigationStateLD(): LiveData<Pair<Intent, Int>> = startForResultLD
    override fun getStatusEventLD(): LiveData<String?> = loadingOverlayLiveData
    override fun getPaymentFailureLD(): LiveData<DineCartPaymentFailureUIData?> = paymentFailureLD
    override fun getPaymentSuccessfulLD(): LiveData<String?> = paymentSuccessfulLD

    /** The restaurant and the picked dishes, as both requests send them. */
    private fun requestBody(): JsonObject = JsonObject().apply {
        // Both fetchSuborderCart and placeSuborder send this body. The picked items of all map
        // entries are joined into one list, so lists of 2 and 1 items go out as 3 items.
        addProperty("res_id", selectionHolder.resId)
        add("items", Gson().toJsonTree(selectionHolder.selectedItems.values.flatten()))
    }

    /**
     * The query params of the cart's init model, or an empty map when it has none.
     */
    private fun requestParams(): Map<String, String> = selectionHolder.initModel.queryParams ?: emptyMap()

    override fun loadPage() {
        // The loading overlay is posted before the request, and only its flag is set, so the other
        // sections stay as they are.
        pageModelLD.postValue(
            DineSuborderCartPageModel(updateNitroOverlay = true, nitroOverlayData = DineUtils.getLoadingOverlayData())
        )
        // If the fetch throws, the sheet shows the error overlay, whose retry calls loadPage
        // again; pageData then keeps its previous page.
        launch(CoroutineExceptionHandler { _, _ ->
            pageModelLD.postValue(
                DineSuborderCartPageModel(
                    updateNitroOverlay = true,
                    nitroOverlayData = DineUtils.getErrorOverlayData { loadPage() }
                )
            )
        }) {
            val data = service.fetchSuborderCart(requestParams(), requestBody())
            // pageData is stored before the blocker is handled, so later taps see the new texts. A
            // blocker is shown alongside the page, not in place of it.
            pageData = data
            handleBlockerData(data.blockerData)
            pageModelLD.postValue(buildPageModel(data))
        }
    }

    private fun buildPageModel(data: DineSuborderCartPageData): DineSuborderCartPageModel {
        val banner = data.cartButtonBanner
        val button = data.cartButton
        // Without a cart button from the server, BottomButtonData holds null and the bar is
        // hidden. A null isDisabled counts as enabled.
        val cartButtonData = button?.let {
            GenericCartButton.CartButtonData(
                GenericCartButton.CheckoutSectionData(it.title, it.subtitle, it.actionText)
            ).apply {
                showPaymentMethod = false
                textData = it.bottomText
                isDisabled = it.isDisabled == true
            }
        }
        // All four update flags are set, so a loaded page replaces every section and hides the
        // overlay. The dish rows come first, then the server's sections; any section that is not
        // UniversalRvData is dropped.
        return DineSuborderCartPageModel(
            updateNitroOverlay = true,
            nitroOverlayData = DineUtils.getHideOverlayData(),
            updateRvItems = true,
            rvItems = dishRows() + data.items.orEmpty().filterIsInstance<UniversalRvData>(),
            updateCartButtonBanner = true,
            cartButtonBanner = banner?.let {
                DineSuborderCartPageModel.CartButtonBanner(
                    imageData = it.image,
                    title = it.title,
                    subtitle = it.subtitle,
                    gradientColorData = it.gradient
                )
            },
            updateBottomButton = true,
            bottomButtonData = DineSuborderCartPageModel.BottomButtonData(cartButtonData)
        )
    }

    /** The picked dishes, one stepper row each, in the order they were picked; the block's ends are rounded. */
    private fun dishRows(): List<UniversalRvData> {
        val rows = selectionHolder.selectedItems.values.flatten().map {
            CartOrderItemData(it, selectionHolder.currency, selectionHolder.currencySuffix)
        }
        // With one dish, that row gets both radii. With none, both lookups give null and nothing
        // is set.
        rows.firstOrNull()?.topRadius = DISH_BLOCK_RADIUS
        rows.lastOrNull()?.bottomRadius = DISH_BLOCK_RADIUS
        return rows
    }

    /** Shows a blocker the server sent: an alert, or a bottom sheet. */
    fun handleBlockerData(blockerData: BlockerData?) {
        // A null blocker or any other type is ignored. A blocker whose alert or sheet is missing
        // shows nothing.
        when (blockerData?.type) {
            BlockerType.ALERT -> blockerData?.alert?.let { alertLD.postValue(it) }
            BlockerType.BOTTOM_SHEET -> blockerData?.bottomSheet?.let {
                bottomSheetLD.postValue(ZDineBottomSheetData.fromBlocker(it))
            }
            else -> Unit
        }
    }

    /** A tap on the cart button plays the placing-order progress, which then places the suborder. */
    fun onCartButtonClicked(event: GenericCartButton.CartClickEvent) {
        // Taps are dropped while an order is being placed or a blocker is pending.
        if (isPlaceOrderInProgress || isBlockerRequestInProgress) return
        val placingOrder = pageData?.placingOrderUIData
        // Without placing-order texts, the progress animation is skipped and the suborder is
        // placed at once.
        if (placingOrder == null) {
            placeSuborder()
            return
        }
        // The sheet plays this progress with the page's title and button. The first lambda then
        // places the suborder, and the second clears isPlaceOrderInProgress.
        progressLD.postValue(
            DineActionProgressData(
                100,
                0,
                3000L,
                placingOrder.title,
                placingOrder.button,
                ColorData("green", "300"),
                ColorData("teal", "400"),
                { placeSuborder() },
                { isPlaceOrderInProgress = false }
            )
        )
    }

    /** Sends the picked dishes; the answer goes to [suborderPlacedLD] or to the blocker and alert streams. */
    fun placeSuborder() {
        // A second call while a request is running returns here, so repeated taps, retries and
        // verification results cannot place twice.
        if (isPlaceOrderInProgress) return
        isPlaceOrderInProgress = true
        // Shows the processing overlay with the page's processing text while the request runs.
        loadingOverlayLiveData.postValue(pageData?.processingText ?: "")
        // If the request throws, the flag and the overlay are cleared. The error dialog has no
        // alert data; its positive button places the suborder again and its negative button does
        // nothing.
        launch(CoroutineExceptionHandler { _, _ ->
            isPlaceOrderInProgress = false
            loadingOverlayLiveData.postValue(null)
            errorDialogLD.postValue(
                DineSuborderCartErrorDialogData(null, { placeSuborder() }, { })
            )
        }) {
            val response = service.placeSuborder(requestParams(), requestBody())
            // Cleared before the branches, so whatever follows (a retried alert action, phone
            // verification) can call placeSuborder again.
            isPlaceOrderInProgress = false
            if (response.isSuccess) {
                loadingOverlayLiveData.postValue(null)
                // The message goes to the source this view model observes itself, before the
                // navigation below.
                suborderPlacedLD.postValue(response.message)
                val tableViewParams = response.tableViewParams
                // With table parameters the table review page opens; otherwise the host is told
                // and the sheet is dismissed.
                if (tableViewParams != null) {
                    tableReviewLD.postValue(DineTableReviewInitModel(tableViewParams))
                } else {
                    // Without a table page to open, the host is told the suborder went through.
                    hostActionLD.postValue(null)
                    goBack.postValue(null)
                }
            } else if (response.blockerData != null) {
                // The overlay stays up and cart taps stay blocked while the blocker goes to
                // blockerObserver.
                isBlockerRequestInProgress = true
                blockerLD.postValue(response.blockerData)
            } else {
                // A refusal without a blocker hides the overlay, then shows the error alert and
                // runs the click action, each only if the server sent it.
                loadingOverlayLiveData.postValue(null)
                response.errorAlert?.let { alertLD.postValue(it) }
                response.clickAction?.let { actionLD.postValue(it) }
            }
        }
    }

    /** Runs a tap's action: a cart refresh reloads the page, anything else goes to the sheet. */
    fun dispatchAction(actionItemData: ActionItemData?) {
        // A null action, or any action while the suborder is being placed, is ignored.
        actionItemData ?: return
        if (isPlaceOrderInProgress) return
        // A cart refresh reloads the page here; every other action is posted for the sheet to run.
        when (actionItemData.actionData) {
            is DineRefreshCartActionData -> loadPage()
            else -> actionLD.postValue(actionItemData)
        }
    }

    /** The special instructions sheet for the order, with the texts the page gave. */
    fun openSpecialInstructions(title: String?, hint: String?, subtitle: String?, instructions: String?, maxLength: Int) {
        // The texts are packed under fixed keys into the Bundle the sheet opens with; null strings
        // are stored as null.
        specialInstructionsLD.postValue(
            Bundle().apply {
                putString("title", title)
                putString("editTextHint", hint)
                putString("editTextSubtitle", subtitle)
                putString("specialInstructions", instructions)
                putInt("maxTextLength", maxLength)
            }
        )
    }

    override fun handleResultData(result: String) {
        // Only the payment success event is handled on its own; any other result reloads the page.
        when (result) {
            "dine_event_payment_success" -> paymentSuccessfulLD.postValue(null)
            else -> loadPage()
        }
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code, or a verification that did not return RESULT_OK, leaves the cart
        // as it is.
        if (requestCode == REQUEST_CODE_PHONE_VERIFICATION && resultCode == Activity.RESULT_OK) {
            placeSuborder()
        }
    }

    override fun handleAlertAction(actionType: String, extraData: AlertActionData) {
        // While back presses are hijacked, a positive tap confirms leaving through backConfirmedLD
        // instead of running the alert's own action.
        if (actionType == "action_pos_button_tap") {
            if (shouldHijackBackEvent) {
                backConfirmedLD.postValue(null)
            } else {
                dispatchAction(extraData.postivedialogActionItem?.clickActionItemData)
            }
        } else if (actionType == "action_neg_button_tap") {
            // The negative tap runs the negative item's action; dispatchAction drops it when it is
            // null.
            dispatchAction(extraData.negativedialogActionItem?.clickActionItemData)
        }
    }

    override fun onRetryClick() {
        // Only null is posted to the failure stream here; placing the suborder again goes through
        // the retryPaymentLambda that handlePaymentFailure attached.
        paymentFailureLD.postValue(null)
    }
}
