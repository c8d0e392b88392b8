package com.library.zomato.ordering.menucart.repo

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.CalculateCart
import com.library.zomato.ordering.data.CustomAlertPopupData
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.CartCallback
import com.library.zomato.ordering.menucart.helpers.CartHelper
import com.library.zomato.ordering.menucart.datafetcher.LocalOrderMaintainer
import com.zomato.commons.polling.LifecycleAwarePoller
import com.library.zomato.ordering.menucart.models.DeliveryFlowType
import com.library.zomato.ordering.menucart.providers.ZomatoCreditsProvider
import com.library.zomato.ordering.menucart.views.CartConfigMode
import com.library.zomato.ordering.searchv14.goldtoggle.TabFloatingViewData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.AlertActionData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import com.library.zomato.ordering.data.SpecialInstructionsData
import com.library.zomato.ordering.data.PaymentsData
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.crystal.data.InstructionData
import com.zomato.ui.atomiclib.data.action.ActionSource
import androidx.lifecycle.LiveData
import com.library.zomato.ordering.data.RecommendedItemsResponse
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.rv.data.cart.ActionMappingData
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.SnippetStateStatusData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import payments.zomato.paymentkit.models.NoCvvDetailsData
import kotlin.jvm.internal.t

/**
 * The cart page's repository. It reads and writes the cart state shared with the menu through
 * [sharedModel], and holds what only the cart page has: the last cart response, the payment and
 * order-status polling state, the closing-time countdown and the page-load tracking state.
 */
class CartRepoImpl(
    var cartMode: CartMode,
    val sharedModel: CartSharedModel,
    val scope: CoroutineScope
) : CartSharedModel by sharedModel {

    /**
     * The cart page's payments kit client (a PaymentKitHelper), set when the page's view model
     * builds this repository and again when the page rebuilds its helper; [paymentsKitHelper] is
     * the same under the other name the pages set it by.
     */
    var paymentKitHelper: Any? = null
    var paymentsKitHelper: Any?
        get() = paymentKitHelper
        set(value) {
            paymentKitHelper = value
        }

    /* Cart response */

    /** The last cart response. */
    val cartDataLiveData: MutableLiveData<CartData> = MutableLiveData()

    /** [cartDataLiveData] under the names other callers read it by. */
    val cartDataLD: MutableLiveData<CartData>
        get() = cartDataLiveData
    val cartData: MutableLiveData<CartData>
        get() = cartDataLiveData

    /**
     * The state of the cart's calculate call: loading, failed, or its result (cancel time, applied
     * offers, interstitial).
     */
    val calculateCartLiveData: MutableLiveData<Resource<CalculateCart>> = MutableLiveData()

    /** The running cart fetch, if any; a page load while it runs counts as concurrent. */
    var cartFetchJob: Job? = null

    /** [cartFetchJob] under the name the view model cancels it by. */
    val fetchJob: Job?
        get() = cartFetchJob

    /** The running cart calculation, if any; a new calculation replaces it. */
    var updateJob: Job? = null

    /** The job of the running order placing, if any; cancelled with the page. */
    var parentJob: Job? = null

    /** The poller of the order status once the order was placed; stopped with the page. */
    var poller: LifecycleAwarePoller? = null

    /** When the cart was last fetched, in milliseconds; compared with the cart cache's ttl. */
    var lastCartFetchTime: Long = 0L

    /** Whether the cart page is on screen (foreground mode). */
    var isCartPageVisible: Boolean = false

    /** Section id to its adapter position in the last curated list, for scroll-to-section. */
    var sectionIndexMap: HashMap<String, Int> = HashMap()

    /** The delivery instruction typed on the cart page; null when there is none. */
    var specialInstruction: String? = null

    /** Whether the page was opened before the user picked an address (the address is asked later). */
    val isPreAddress: Boolean
        get() = initModel.isPreAddress

    /**
     * Replaces the cart line that has the same picks as [orderItem] with it; a quantity of 0 or less
     * removes the line (and the item, once it has no lines left). [source] tells where the change was
     * made, for example "cart".
     */
    fun updateOrderItem(orderItem: OrderItem, source: String?) {
        val itemId = orderItem.item_id ?: return
        val lines = selectedItems[itemId] ?: ArrayList<OrderItem>().also {
            if (orderItem.quantity > 0) selectedItems[itemId] = it
        }
        val index = lines.indexOfFirst { it === orderItem || CartHelper.CartItemsCounter.isSameItem(it, orderItem) }
        if (orderItem.quantity > 0) {
            orderItem.total_cost = orderItem.unit_cost * orderItem.quantity
            if (index >= 0) lines[index] = orderItem else lines.add(orderItem)
        } else {
            if (index >= 0) lines.removeAt(index)
            if (lines.isEmpty()) selectedItems.remove(itemId)
        }
    }

    /** Whether the cart holds no units at all. */
    val isCartEmpty: Boolean
        get() = CartSharedModel.getCartItemCount(this) == 0

    /** The local subtotal: the sum of the cart lines' total costs. */
    val cartSubtotal: Double
        get() = CartSharedModel.getCartSubtotal(this)

    /** [cartSubtotal] under the name the cooking-instruction tracking reads it by. */
    val subTotal: Double
        get() = cartSubtotal

    /** Whether the cart already held something, that is whether this is not a new cart. */
    fun isCartInitiated(): Boolean = CartSharedModel.getCartItemCount(this) > 0

    /** Whether the menu was opened in the single-serve delivery flow. */
    val isFlowSingleServe: Boolean
        get() = initModel.deliveryFlowType == DeliveryFlowType.SINGLE_SERVE

    /** Whether the order is picked up by the user instead of delivered. */
    fun isPickupFlow(): Boolean = initModel.isPickup

    /**
     * Adds one unit of [orderItem] to the line with the same picks, or as a new line. [source] is
     * where the item was added from (for example a super add-on rail); it is kept on the item by the
     * caller.
     */
    fun incrementItemAmount(orderItem: OrderItem, source: String? = null) {
        addOrUpdateItem(orderItem, 1)
    }

    /** Whether the user has to enter a PIN for the delivery address; told by the menu's shared state. */
    val isPinRequired: Boolean
        get() = (sharedModel as? MenuCartSharedModelImpl)?.isPinRequired ?: false

    /** The cart's action states: a checkbox id to whether it is checked and the action ids of that state. */
    val checkBoxStateMap: HashMap<String, Pair<Boolean, String>> = HashMap()

    /** The contact picked for the order (the order-for-someone flow); null orders for the user. */
    var contactId: String? = null

    /** The token of the current cart, sent with the payment request. */
    var cartToken: String? = null

    /** The postback params the last cart response sent, passed on to the pages the cart opens. */
    var cartPostBackParams: String? = null

    /** Extra postback params a cart refresh event asked for, sent with the following cart requests. */
    var additionalPostbackParams: String? = null

    /** Keeps the extra postback params of a cart refresh event; null drops the previous ones. */
    fun updateAdditionalPostbackParams(params: String?) {
        additionalPostbackParams = params
    }

    /** Set while a gold unlock is in progress, so the gold card follows the gold status. */
    var isToUseGoldStatus: Boolean = false

    /** The offer-unlock popups the cart page has shown. */
    val shownOfferUnlockPopups: ArrayList<CustomAlertPopupData> = ArrayList()

    /** Records that the cart page showed [data]; null is ignored. */
    fun onOfferUnlockPopupShown(data: CustomAlertPopupData?) {
        data?.let { shownOfferUnlockPopups.add(it) }
    }

    /** Tracking ids of the current cart and of its payment. */
    var cartTrackingId: String? = null
    var paymentTrackingId: String? = null

    /** Where the rider tip was picked, for tip tracking. */
    var tipSource: String? = null

    /* Payment, credits and promos */

    /** The chosen payment method and what the page reads from it. */
    override val paymentDataProvider: CartPaymentDataProvider = sharedModel.paymentDataProvider

    /** The Zomato credits state: whether to use them and the balance info the payment kit sent. */
    val zomatoCreditDataProvider: ZomatoCreditsProvider = ZomatoCreditsProvider()

    /** The picked and the applied promo. */
    val cartVoucherDataProvider: CartVoucherDataProvider = CartVoucherDataProvider()

    /* Page events */

    /** An alert the page shows (for example when the cart could not be loaded). */
    val alertDialogLD: MutableLiveData<ConsumableEvent<AlertData>> = MutableLiveData()

    /** An alert sent with an action; the page shows it as a cart dialog. */
    val showDialogLD: MutableLiveData<ConsumableEvent<AlertActionData>> = MutableLiveData()

    /** An action the page resolves (deeplinks, sheets) as the repository meets it. */
    val actionItemLiveData: MutableLiveData<ActionItemData?> = MutableLiveData()

    /** Sent once the cart was cleared. */
    val clearCartEvent: EventLiveData<Void> = EventLiveData()

    /** Sent when the cart page has to close. */
    val cartDismissEvent: EventLiveData<Void> = EventLiveData()

    /** Plain signals the view model passes on to the page as they are. */
    val voidEvent: EventLiveData<Void> = EventLiveData()
    val voidEvent2: EventLiveData<Void> = EventLiveData()

    /* Payment and order status */

    /**
     * True while the cart is to go on to payment by itself once the next cart response allows it;
     * the page resets it when a response did not lead to placing the order.
     */
    val autoPaymentLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /** True from the start of a payment until its result is known. */
    val isPaymentInProgress: MutableLiveData<Boolean> = MutableLiveData()

    /** The progress state shown while a payment runs; null hides it. */
    val paymentProgressData: MutableLiveData<Any?> = MutableLiveData()

    /** An intent the page has to start for the payment, with its request code (903 or 905). */
    val paymentIntentRequest: MutableLiveData<Pair<Intent, Int>> = MutableLiveData()

    /** [paymentIntentRequest] under the name other callers post intents by (for example 907). */
    val startActivityForResultLiveData: MutableLiveData<Pair<Intent, Int>>
        get() = paymentIntentRequest

    /** The response of the last make-order call, read when a payment result comes back. */
    var makeOnlineOrderResponse: MakeOnlineOrderResponse? = null

    /**
     * The order whose status is to be polled, with where the poll was started from. The owner of
     * the order-status call observes it.
     */
    val orderStatusPollRequest: MutableLiveData<Pair<MakeOnlineOrderResponse, PollingSource>> = MutableLiveData()

    /**
     * Starts polling the status of the order placed by [response]. The payment stays in progress
     * until the polled status arrives.
     */
    fun pollOrderStatus(response: MakeOnlineOrderResponse, source: PollingSource) {
        makeOnlineOrderResponse = response
        isPaymentInProgress.postValue(true)
        orderStatusPollRequest.postValue(Pair(response, source))
    }

    /* Closing-time countdown */

    /** The floating countdown shown before the restaurant closes; null hides it. */
    val tabFloatingViewData: MutableLiveData<TabFloatingViewData?> = MutableLiveData()

    /** [tabFloatingViewData] under the name the view model reads it by. */
    val tabFloatingViewLD: MutableLiveData<TabFloatingViewData?>
        get() = tabFloatingViewData

    /** The action to run once the countdown ends. */
    val closeAction: MutableLiveData<ActionItemData?> = MutableLiveData()

    /** Main-thread handler the countdown reschedules itself on, made on first use. */
    val timerHandler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

    /* Page-load tracking */

    /**
     * Tracks that the cart page was loaded and rendered: the restaurant, the time since [startTime],
     * why it was loaded and the page's config mode.
     */
    fun trackCartPageLoad(
        cartData: CartData,
        startTime: Long,
        callType: CartPageLoadCallType,
        cartConfigMode: CartConfigMode?
    ) {
        try {
            t.g.n(
                "O2CartPageLoaded",
                resId.toString(),
                (System.currentTimeMillis() - startTime).toString(),
                callType.name,
                cartConfigMode?.name,
                cartData.cartMode.name
            )
        } catch (e: Exception) {
            logTrackingError(e, "O2CartPageLoaded")
        }
    }


    /* Bill totals and the bill data helper */

    /**
     * The local order: the cart lines, tip, gold plan, bill-side toggles (OTOF, priority delivery,
     * donation, removable bill items) and the bill sections of the last calculation. The view model
     * reads it under several names; they are all this one object.
     */
    val cart: LocalOrderMaintainer = LocalOrderMaintainer()
    val cartDataHandler: LocalOrderMaintainer
        get() = cart
    val cartDataManager: LocalOrderMaintainer
        get() = cart
    val cartDataProvider: LocalOrderMaintainer
        get() = cart
    val cartHelper: LocalOrderMaintainer
        get() = cart
    val cartBillDataProvider: LocalOrderMaintainer
        get() = cart

    /** The amount to pay: the bill's total once the cart was calculated, else the local subtotal. */
    val cartTotal: Double
        get() = if (cartTotalItem != null) cart.utility.getTotalAmount() else cartSubtotal

    /** [cartTotal] formatted with the restaurant's currency, as the checkout button shows it. */
    val totalAmount: String
        get() = MenuCartUIHelper.formatAmount(cartTotal, currency ?: "", currencySuffix, true)

    /** The line of the bill that holds the total (its total_cost); null before the first calculation. */
    var cartTotalItem: OrderItem? = null

    /** Item prices before and after the item discounts, as the last bill sent them. */
    var netRawPrice: Double = 0.0
    var netItemsPrice: Double = 0.0

    /* Gold */

    /**
     * The gold state of the cart and the action (or source) that set it. Read before and after a
     * gold action to track unlocks.
     */
    override val goldState: MutableLiveData<Pair<GoldState, Int>> = sharedModel.goldState ?: MutableLiveData()

    /** Whether the gold benefit is applied to the cart (unlocked, shown or hidden). */
    val isGoldApplied: Boolean
        get() = goldState.value?.first.let { it == GoldState.UNLOCK_COMPLETED || it == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN }

    /** The discount the restaurant itself gives (salt), compared with the gold discount. */
    var saltDiscount: Double = 0.0

    /** Whether the restaurant's own discount beats the most gold can give. */
    val isSaltDiscountHigherThanGold: Boolean
        get() = saltDiscount > maxGoldDiscount

    /** The gold plan picked on the menu or the cart; null when no plan is added. */
    override var goldPlanResult: GoldPlanResult? = sharedModel.goldPlanResult

    /** The gold plan added from the cart as a cart line (one unit at the plan's cost), or null. */
    val planOrderItem: OrderItem?
        get() = goldPlanResult?.let { plan ->
            OrderItem().apply {
                item_id = plan.planId.toString()
                quantity = 1
                unit_cost = plan.cost
                total_cost = plan.cost
            }
        }

    /** The address rows the server sent for the cart header, or null. */
    fun getLocationDataList(): List<com.library.zomato.ordering.menucart.rv.data.cart.CartLocationData>? =
        cartDataLiveData.value?.locationDataList

    /** Adds the picked gold plan to the cart (null removes it) and calculates the cart again. */
    override fun updateGoldPlan(result: GoldPlanResult?) {
        goldPlanResult = result
        cart.updateGoldMemberShip(result)
        calculateCart()
    }

    /** Moves the gold state as the menu's repository does (0 starts the unlock, 2 completes it, else offers it) at once, with its [source]. */
    fun updateGoldState(state: Int, source: Int) {
        goldState.value = Pair(when (state) { 0 -> GoldState.UNLOCK_IN_PROGRESS; 2 -> GoldState.UNLOCK_COMPLETED; else -> GoldState.UNLOCK_VISIBLE }, source)
    }

    /**
     * Runs a gold action (unlock, or revert an unlock): an unlocked cart goes back to the offered
     * state, any other is unlocked. [action] is the action code (for example 2, or 9 when the
     * unlock comes with a snack bar), kept with the state. The state changes at once (this runs on
     * the main thread), so trackers that read it around the call see the change; the cart is then
     * calculated again.
     */
    fun performGoldAction(action: Int) {
        val newState = if (isGoldApplied) GoldState.UNLOCK_VISIBLE else GoldState.UNLOCK_COMPLETED
        goldState.value = Pair(newState, action)
        calculateCart()
    }

    /* One-time-or-free (OTOF) and priority delivery */

    /** A charge the user toggled on the bill, kept so that it is sent again with the next calculation. */
    data class OtOfCacheData(val otOfAmount: Double?, val itemName: String?, val isOtOfApplied: Boolean?)
    data class PriorityDeliveryCacheData(val priortyDeliveryAmount: Double?, val itemName: String?, val isPDApplied: Boolean?)

    /** The OTOF toggle picked on the bill, and the one picked on the page header. */
    var otOfCacheData: OtOfCacheData? = null
    var headerOtOfCacheData: OtOfCacheData? = null

    /** The priority-delivery toggle picked on the bill. */
    var priorityDeliveryCacheData: PriorityDeliveryCacheData? = null

    /** Keeps the OTOF pick of the bill; it is applied with the next calculation. */
    fun setOtofSelection(amount: Double, itemName: String?, isSelected: Boolean) {
        otOfCacheData = OtOfCacheData(amount, itemName, isSelected)
    }

    /** Keeps the priority-delivery pick of the bill; it is applied with the next calculation. */
    fun setPriorityDeliverySelection(amount: Double, itemName: String?, isSelected: Boolean) {
        priorityDeliveryCacheData = PriorityDeliveryCacheData(amount, itemName, isSelected)
    }

    /** Applies an OTOF toggle from a header action: it is kept and the cart is calculated again. */
    fun applyOtof(amount: Double, itemName: String, isSelected: Boolean) {
        headerOtOfCacheData = OtOfCacheData(amount, itemName, isSelected)
        calculateCart()
    }

    /** Puts a kept OTOF pick into the next request's bill items. */
    fun applyOtOfCache(amount: Double, itemName: String, isApplied: Boolean) {
        cart.addOTOF(amount, itemName, isApplied)
    }

    /** Puts a kept priority-delivery pick into the next request's bill items. */
    fun applyPriorityDeliveryCache(amount: Double, itemName: String, isApplied: Boolean) {
        cart.addPriorityDelivery(amount, itemName, isApplied)
    }

    /* Tips */

    /** The rider tip picked, the tip paid through the tips promo, and the two together. */
    var runnrTipAmount: Double? = null
    var tipsPromoAmount: Double? = null
    val totalTipAmount: Double
        get() = (runnrTipAmount ?: 0.0) + (tipsPromoAmount ?: 0.0)

    /** Whether the user picked a tip; null before the tip section was shown. */
    var isTipSelected: Boolean? = null

    /** Whether the picked tip is to be saved for future orders (the tip row's checkbox); null when not asked. */
    var isSaveTipForLaterChecked: Boolean? = null

    /** Clears the picked tip and calculates the cart again. */
    fun resetTip() {
        runnrTipAmount = null
        cart.clearTipData()
        isTipSelected = false
        tipSource = null
        calculateCart()
    }

    /* Request state */

    /** Where the cart page was opened from, sent with tracking. */
    var cartSource: String? = null

    /** The delivery instruction picked (its id) and the V2 instruction params (JSON). */
    var deliveryInstructionData: String? = null
    var deliveryInstructionV2Data: String? = null

    @JvmName("setDeliveryInstructionId")
    fun setDeliveryInstructionData(instructionId: String?) {
        deliveryInstructionData = instructionId
    }

    fun setDeliveryInstructionV2Data(data: Any?) {
        deliveryInstructionV2Data = data as? String ?: data?.let { ZomatoCrystalUtils.adapterGson.toJson(it) }
    }

    /** The contact the order is placed for (order for someone); null orders for the user. */
    var contactDetails: Any? = null

    /** Checkbox and radio states the user set on the page, by action id, sent with the next request. */
    val actionMapping: HashMap<String, ActionMappingData> = HashMap()

    fun updateActionMapping(id: String, data: ActionMappingData) {
        actionMapping[id] = data
    }

    /** Snippet states picked on the page (snippet id to state), sent with the next request. */
    val snippetStates: HashMap<String, String?> = HashMap()

    fun updateSnippetItemStateStatus(data: SnippetStateStatusData) {
        data.snippetId?.let { snippetStates[it] = data.state }
    }

    /** Records the snippet state and calculates the cart again; the caller then runs its success action. */
    fun handleRequestWithSuccessAction(data: SnippetStateStatusData) {
        updateSnippetItemStateStatus(data)
        calculateCart()
    }

    /**
     * Whether the cart's expandable (accordion type 8) section is expanded, as the user last left
     * it; null before it was toggled. Kept here so the state survives the list being curated again.
     */
    var genericDialogEvent: Boolean? = null

    /** Whether the right action of the header was tapped (the page then skips its own handling). */
    var rightActionClicked: Boolean = false

    /** Whether the address may not be changed from the cart (a locked address comes with the cart). */
    fun isAddressChangeLocked(): Boolean = cartDataLiveData.value?.userHasAddresses == false && isPreAddress

    /** The restaurant id (the shared model's property, under the getter other callers use). */
    @JvmName("resIdOfCart")
    fun getResId(): Int = resId

    /** The cart lines by item id. */
    @JvmName("selectedItemsOfCart")
    fun getSelectedItems(): HashMap<String, ArrayList<OrderItem>> = selectedItems

    /** What to do when the most allowed is reached: for "item", the cart line's own action for [itemId]. */
    fun getMaxQuantityReachedAction(type: String?, itemId: String?): ActionItemData? =
        if (type == "item" && itemId != null) selectedItems[itemId]?.firstOrNull()?.availableQuantityReachedAction else null

    /* Credits and promos */

    /** Turns the use of Zomato credits on or off and calculates the cart again. */
    fun updateZomatoCreditUsage(useCredits: Boolean) {
        zomatoCreditDataProvider.shouldUseCredits = useCredits
        calculateCart()
    }

    /** Applies (or removes) Zomato credits from a credits action. */
    fun applyZCredit(isApplied: Boolean) = updateZomatoCreditUsage(isApplied)

    /** The payment method's display name before the user changed it (for tracking the change). */
    var previousPaymentDisplayName: String? = null

    /** The restaurant (salt) offers the user applied, by offer id; sent with the next request. */
    val appliedOfferIds: LinkedHashSet<String> = LinkedHashSet()

    /**
     * Whether the offer [offerId] may be used together with the applied promo code. Only one
     * discount is applied at a time, so it may not while a promo code is applied.
     */
    fun canOfferApplyWithPromoCode(offerId: String?): Boolean =
        offerId == null || cartVoucherDataProvider.promocode.isNullOrEmpty()

    /** Applies the restaurant offer [offerId] and calculates the cart again. */
    fun applyOfferDiscount(offerId: String?) {
        offerId?.let { appliedOfferIds.add(it) }
        calculateCart()
    }

    /** Removes the restaurant offer [offerId] and calculates the cart again. */
    fun removeOfferDiscount(offerId: String?) {
        offerId?.let { appliedOfferIds.remove(it) }
        calculateCart()
    }

    /** Removes the applied promo; [source] is where it was removed from. */
    fun untagVoucher(source: String?) {
        cartVoucherDataProvider.promocode = null
        cartVoucherDataProvider.voucher = null
        cartVoucherDataProvider.promotyped = false
        calculateCart()
    }

    /** Applies [code] as the promo (null removes it) and calculates the cart again. */
    fun updatePromo(code: String?) {
        if (code == null) {
            untagVoucher("cart")
        } else {
            cartVoucherDataProvider.promocode = code
            cartVoucherDataProvider.promotyped = true
            calculateCart()
        }
    }

    /* Cart lines */

    /** Sets the quantity of a cart line (0 removes it) and tells the page which line changed. */
    fun updateItem(item: OrderItem, quantity: Int) {
        updateOrderItemQuantity(item, quantity)
        updateCartItemLD.postValue(item)
        calculateCart()
    }

    /** Writes a changed cart line back ([source] says where it was changed) and calculates again. */
    fun updateItem(item: OrderItem, source: String?) {
        updateOrderItem(item, source)
        updateCartItemLD.postValue(item)
        calculateCart()
    }

    /* Page streams */

    /** The cart line that was last changed. */
    val updateCartItemLD: MutableLiveData<OrderItem> = MutableLiveData()

    /** Sent when the cart was cleared (true) from the cart page. */
    val clearCartLD: MutableLiveData<Boolean> = MutableLiveData()

    /** The cart response, whose address section the page refreshes when the delivery address changed. */
    val addressChangeLD: MutableLiveData<CartData>
        get() = cartDataLiveData

    /** Whether the cart's shimmer shows (the view model's overlay type); false once a cart response is in. */
    val cartCountLD: MutableLiveData<Boolean> = MutableLiveData()

    /** The restaurant the cart belongs to, once known. */
    val cartResLD: MutableLiveData<Restaurant?> = MutableLiveData()

    /** Flags the page reacts to (for example whether the cart is empty). */
    val cartFlagLD: MutableLiveData<Boolean> = MutableLiveData()

    /** The result of the payment step: whether it succeeded, and a message. */
    val paymentStatusLD: MutableLiveData<Pair<Boolean, String>> = MutableLiveData()

    /** The saved card details that have no CVV (the page asks for it). */
    val noCvvDetailsLD: MutableLiveData<NoCvvDetailsData?> = MutableLiveData()

    /** Intents the page has to start, each with the request code its result comes back with. */
    val intentLD: MutableLiveData<Pair<Intent, Int>> = MutableLiveData()

    /** The result of placing the order (loading, the placed order, or the failure). */
    val actionLD: MutableLiveData<NetworkResource<MakeOnlineOrderResponse>> = MutableLiveData()

    /**
     * A request to load the cart again (the view model's generic bottom sheet observer reloads on
     * each value); not the calculate call's own state, whose every load would reload the cart.
     */
    val calculateCartLD: MutableLiveData<Resource<CalculateCart>> = MutableLiveData()

    /** Cart actions from other pages (for example quick delivery); the same stream under two names. */
    val cartActionLD: MutableLiveData<ActionItemData?> = MutableLiveData()
    val cartUpdateLD: MutableLiveData<ActionItemData?>
        get() = cartActionLD

    /** A location picked on the cart page and the source the cart is recalculated with for it. */
    class LocationSearchResult(
        val location: com.library.zomato.ordering.order.address.v2.AddressResultModel?,
        val calculateCartSource: String?
    )

    /** The last location pick of the cart page; the cart button's message names its source. */
    val locationSearchLiveData: MutableLiveData<Resource<LocationSearchResult>> = MutableLiveData()

    /** The list of the cart page, once curated. */
    val cartPageRvLD: MutableLiveData<LiveData<List<UniversalRvData>>?> = MutableLiveData()

    /* Recommendations */

    /** The recommended items shown on the cart (super add-ons). */
    val recommendationsLiveData: MutableLiveData<Resource<RecommendedItemsResponse>> = MutableLiveData()

    /** Whether the choose-sides sheet was shown on this cart (recommendations are then left as they are). */
    var chooseSidesBottomSheetShown: Boolean
        get() = chooseSidesShown
        set(value) {
            chooseSidesShown = value
        }

    /** Shows the kept recommendations again. */
    fun refreshRecommendations() {
        recommendedData?.let { recommendationsLiveData.postValue(Resource.success(it)) }
    }

    /* Minimum order value */

    /**
     * The subtotal the minimum order value is checked against when the MOV includes charges: the
     * local subtotal plus the picked bill items named in [includedCharges].
     */
    override fun getSubtotalAfterMovInclusions(includedCharges: List<String>): Double =
        cartSubtotal + listOfNotNull(
            otOfCacheData?.takeIf { it.isOtOfApplied == true && it.itemName in includedCharges }?.otOfAmount,
            priorityDeliveryCacheData?.takeIf { it.isPDApplied == true && it.itemName in includedCharges }?.priortyDeliveryAmount
        ).sum()

    /** The subtotal the MOV is checked against otherwise: without the gold plan (and free items). */
    val subtotalWithoutBxgyGoldAndFreeDishForSalt: Double
        get() = subtotalWithoutGoldPlan

    /** The last cart response, under the name the header update reads its bottom sticky snippet by. */
    val bottomStickySnippet: MutableLiveData<CartData>
        get() = cartDataLiveData

    /** Whether the cart's own header is hidden: the response brings its page header instead. */
    fun shouldHideHeader(): Boolean = cartDataLiveData.value?.pageHeader != null

    /* Limits and instructions */

    /** The first cart item over its maximum quantity, as a message; null when every item is within it. */
    fun checkLimitsAndGetErrorMessage(): String? {
        for ((itemId, lines) in selectedItems) {
            val item = menuMap[itemId] ?: continue
            val quantity = lines.sumOf { it.quantity }
            if (item.maxQuantity in 1 until quantity) {
                return ResourceHelper.getString(R.string.limit_exceeded, item.maxQuantity.toString())
            }
        }
        return null
    }

    /** Whether some cart item is over its maximum quantity (no more may be added then). */
    val isInvalidCartQuantity: Boolean
        get() = checkLimitsAndGetErrorMessage() != null

    /** Where the coupon of the delivery-instruction snippet was applied from; null when none was. */
    var isCouponApplied: ActionSource? = null

    /** The special-instructions section of the last calculation (its placeholder, item-level id); null before one. */
    val specialInstructions: SpecialInstructionsData?
        get() = calculateCartLiveData.value?.data?.specialInstructions

    /** The id the calculated cart gave the item-level cooking instructions, sent back with the next request. */
    var itemLevelInstructionsIdentifier: String? = null

    /**
     * Sets the cooking instructions the user wrote: the n-th instruction goes to the n-th cart line
     * (in cart order). [identifier] is kept for the next request.
     */
    fun updateItemInstructions(instructions: List<InstructionData>, identifier: String?) {
        itemLevelInstructionsIdentifier = identifier
        selectedItems.values.flatten().forEachIndexed { index, line ->
            instructions.getOrNull(index)?.let { line.instruction = it }
        }
    }

    /* Cart calls */

    /** The cart page's calls; made on first use. */
    private val cartApiService: CartApiService by lazy { ZomatoCrystalUtils.createRetrofitService(CartApiService::class.java) }

    /**
     * The cart request's params: the restaurant, the cart lines, the picks made on the page (promo,
     * payment, credits, tip, instructions, bill items, checkbox and snippet states, gold plan) and
     * the postback params of the last response.
     */
    fun buildRequestParams(extra: Map<String, String?> = emptyMap()): HashMap<String, String> {
        val gson = ZomatoCrystalUtils.adapterGson
        val params = HashMap<String, String>()
        fun put(key: String, value: Any?) {
            value?.toString()?.let { params[key] = it }
        }
        put("res_id", resId)
        put("service_type", serviceType)
        put("cart_mode", cartMode.name)
        cart.updateDishes(selectedItems)
        put("order", gson.toJson(cart.getCleanedUpOrder(isGoldApplied)))
        put("voucher_code", cartVoucherDataProvider.promocode)
        put("payment_method_type", paymentDataProvider.selectedPaymentType)
        put("payment_method_id", paymentDataProvider.paymentMethodId)
        put("use_credits", zomatoCreditDataProvider.shouldUseCredits)
        put("special_instructions", specialInstruction)
        put("delivery_instruction", deliveryInstructionData)
        put("delivery_instruction_v2", deliveryInstructionV2Data)
        put("contact_id", contactId)
        put("cart_token", cartToken)
        put("postback_params", cartPostBackParams)
        put("additional_postback_params", additionalPostbackParams)
        put("tip_amount", runnrTipAmount)
        put("item_level_instructions_identifier", itemLevelInstructionsIdentifier)
        put("save_tip_for_later", isSaveTipForLaterChecked)
        if (actionMapping.isNotEmpty()) put("action_mapping", gson.toJson(actionMapping.values))
        if (snippetStates.isNotEmpty()) put("snippet_states", gson.toJson(snippetStates))
        put("gold_plan_id", goldPlanResult?.planId)
        if (appliedOfferIds.isNotEmpty()) put("applied_offer_ids", gson.toJson(appliedOfferIds))
        extra.forEach { (key, value) -> put(key, value) }
        return params
    }

    /**
     * Fetches the cart and posts it. A load while another runs cancels the running one (and is
     * tracked as concurrent). [isCheckoutCall] tells the server the user is about to check out,
     * [sectionToUpdate] names the only section to refresh, [checkoutType] the picked checkout tab.
     */
    fun loadCart(
        isCheckoutCall: Boolean = false,
        sectionToUpdate: String? = null,
        callType: CartPageLoadCallType = CartPageLoadCallType.CART_INTERACTION,
        checkoutType: String? = null
    ) {
        val startTime = System.currentTimeMillis()
        val type = if (cartFetchJob?.isActive == true) CartPageLoadCallType.CONCURRENT else callType
        cartFetchJob?.cancel()
        calculateCartLiveData.postValue(Resource.loading(null))
        val params = buildRequestParams(
            mapOf(
                "is_checkout_call" to isCheckoutCall.toString(),
                "section_to_update" to sectionToUpdate,
                "checkout_type" to checkoutType
            )
        )
        cartFetchJob = scope.launch(Dispatchers.IO) {
            try {
                val data = cartApiService.getCart(params)
                if (data == null) {
                    calculateCartLiveData.postValue(Resource.error(null, null))
                    return@launch
                }
                data.cartMode = cartMode
                data.requestTriggerTimestamp = startTime
                data.cartPageLoadCallType = type
                lastCartFetchTime = System.currentTimeMillis()
                cartDataLiveData.postValue(data)
                cartCountLD.postValue(false)
                calculateCart()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e(TAG, "Cart load failed", e)
                calculateCartLiveData.postValue(Resource.error(e.message, null))
            }
        }
    }

    /**
     * Answer of the unavailable-items dialog: every cart line of the [items] that can no longer be
     * ordered is taken out of the cart. With [shouldRefreshCart] the cart is loaded again (the user
     * goes on choosing items); otherwise the bill of the remaining cart is calculated, so the order
     * can go on without them.
     */
    fun handleUnavailableItems(items: List<OrderItem>?, shouldRefreshCart: Boolean) {
        items?.forEach { item ->
            val itemId = item.item_id ?: return@forEach
            selectedItems.remove(itemId)
        }
        if (shouldRefreshCart) refreshCart() else calculateCart()
    }

    /** Loads the cart again after a change on the page; [source] is where the change was made. */
    fun refreshCart(source: String? = null) {
        if (source != null) cartSource = source
        loadCart()
    }

    /** Calculates the bill for the cart as it stands and posts the result. */
    fun calculateCart() {
        calculateCartLiveData.postValue(Resource.loading(null))
        updateJob?.cancel()
        val params = buildRequestParams()
        updateJob = scope.launch(Dispatchers.IO) {
            try {
                val result = cartApiService.calculateCart(params)
                if (result != null) {
                    proceedToCalculateCart(this@CartRepoImpl, result, null)
                } else {
                    calculateCartLiveData.postValue(Resource.error(null, null))
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e(TAG, "Cart calculation failed", e)
                calculateCartLiveData.postValue(Resource.error(e.message, null))
            }
        }
    }

    /** The order step the cart is in: checking the payment's eligibility, or making the order. */
    var orderState: OrderStates = OrderStates.PAYMENT_ELIGIBILITY

    /** Whether the order is forced (the user confirmed it despite a warning). */
    var isForcedOrder: Boolean = false

    fun updateOrderState(isForced: Boolean, state: OrderStates) {
        isForcedOrder = isForced
        orderState = state
    }

    /**
     * Places the order: the payment is in progress until the response comes; the order's status
     * is then polled. [isForced] sends the order despite a warning; [state] is the step to run.
     */
    fun placeOrder(isForced: Boolean, state: OrderStates) {
        updateOrderState(isForced, state)
        isPaymentInProgress.postValue(true)
        actionLD.postValue(NetworkResource(NetworkResource.Status.LOADING))
        parentJob = scope.launch(Dispatchers.IO) {
            try {
                val response = cartApiService.makeOrder(
                    buildRequestParams(mapOf("is_forced" to isForced.toString(), "order_state" to state.name))
                )
                if (response != null) {
                    actionLD.postValue(NetworkResource(NetworkResource.Status.SUCCESS, response))
                    pollOrderStatus(response, PollingSource.V1_PENDING)
                } else {
                    isPaymentInProgress.postValue(false)
                    actionLD.postValue(NetworkResource(NetworkResource.Status.ERROR))
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e(TAG, "Order placing failed", e)
                isPaymentInProgress.postValue(false)
                paymentStatusLD.postValue(Pair(false, e.message.orEmpty()))
                actionLD.postValue(NetworkResource(NetworkResource.Status.ERROR, error = e))
            }
        }
    }

    /** [placeOrder] under the name the make-order action uses. */
    fun makeOrder(isForced: Boolean, state: OrderStates) = placeOrder(isForced, state)

    /** Runs the order step again from a payment result ([placeOrder] with the given step). */
    fun processOrderState(isForced: Boolean, state: OrderStates) = placeOrder(isForced, state)

    /**
     * The order could not be placed (for example the payment was cancelled in the payment kit):
     * the payment is no longer in progress and the page is told why ([errorCode]).
     */
    fun handleOrderFailure(errorCode: String?) {
        isPaymentInProgress.postValue(false)
        paymentStatusLD.postValue(Pair(false, errorCode.orEmpty()))
    }

    /** Sent when the user has to verify their phone before ordering; cleared once verified. */
    val phoneVerificationEvent: MutableLiveData<Boolean?> = MutableLiveData()

    /** The user's details changed (the phone was verified): the cart is loaded again with them. */
    override fun updatePersonalDetails() {
        loadCart()
    }

    /** The cart's value as the cart's tracking events report it (the local subtotal). */
    fun getCartTrackingValue(): Double = CartSharedModel.getTrackingValue(this)

    /** A failed payment to retry with another method; the cart page opens the payment kit's retry page for it. */
    val retryPaymentLD: MutableLiveData<payments.zomato.paymentkit.retry.request.RetryPaymentMethodRequest> = MutableLiveData()

    /** The payment kit asked to retry the payment of [paymentsData] made with [instrument]. */
    fun retryPayment(
        paymentsData: PaymentsData,
        instrument: payments.zomato.commons.paymentkitutils.PaymentInstrument,
        retryPaymentRequest: payments.zomato.commons.paymentkitutils.RetryPaymentRequest?
    ) {
        retryPaymentLD.postValue(
            payments.zomato.paymentkit.retry.request.RetryPaymentMethodRequest(instrument, getRetryPaymentData(paymentsData), retryPaymentRequest)
        )
    }

    /** [cartTotal] and [cartTotalItem] under the names the order observer reads them by. */
    val totalCost: Double
        get() = cartTotal
    val totalCostItem: OrderItem?
        get() = cartTotalItem

    /** The cart's bill ([cart]) and the menu's shared cart model under the names the order observer reads. */
    val order: LocalOrderMaintainer
        get() = cart
    val menuSharedModel: CartSharedModel
        get() = sharedModel

    /** What the purchase event reports about the placed order: the restaurant, the items and the bill. */
    val purchaseTrackingData: HashMap<String, String?>
        get() = hashMapOf(
            "res_id" to resId.toString(),
            "res_name" to restaurant?.name,
            "item_count" to getCartItemCount(selectedItems).toString(),
            "items" to getCartTrackingData(),
            "subtotal" to getLocalSubtotal(selectedItems).toString(),
            "total" to cartTotal.toString(),
            "currency" to currencyCode
        )

    /** The cart's items as tracked: "item id:quantity" pairs joined by commas. */
    fun getCartTrackingData(): String =
        selectedItems.values.flatten().filter { it.quantity > 0 }.joinToString(",") { "${it.item_id}:${it.quantity}" }

    /** The bill's discounts as tracked: "name:amount" pairs joined by commas. */
    fun getDiscountTrackingData(): String =
        cart.utility.getDiscounts().joinToString(",") { "${it.item_name.orEmpty()}:${it.total_cost}" }

    companion object {
        private const val TAG = "CartRepoImpl"

        /**
         * Goes on with [calculateCart] once the payment step before it is over (a method was picked,
         * or picking failed): the result is posted, so the page shows it with the payment state of
         * that moment.
         */
        @JvmStatic
        fun proceedToCalculateCart(cartRepo: CartRepoImpl, calculateCart: CalculateCart, cartCallback: CartCallback?) {
            cartRepo.calculateCartLiveData.postValue(Resource.success(calculateCart))
        }

        /**
         * The payment kit's method request for retrying a payment, built from the cart's payments
         * data (amount, city, user and the business's payment features).
         */
        @JvmStatic
        fun getRetryPaymentData(paymentsData: PaymentsData): PaymentMethodRequest =
            PaymentMethodRequest(
                amount = paymentsData.amount?.toString(),
                cityId = paymentsData.cityId?.toString(),
                phone = paymentsData.phone,
                subscriptionSupport = paymentsData.subscriptionSupport,
                userData = paymentsData.userData,
                additionalParams = paymentsData.additionalParams,
                email = paymentsData.email,
                onlinePaymentsFlag = paymentsData.onlinePaymentFlag?.toString(),
                businessS2SFeatures = paymentsData.businessFeatures
            )

        /** A tracking call that failed is only logged, so the flow that tracked goes on. */
        @JvmStatic
        fun logTrackingError(e: Exception, eventName: String) {
            Log.e(TAG, "Tracking $eventName failed", e)
        }
    }
}
