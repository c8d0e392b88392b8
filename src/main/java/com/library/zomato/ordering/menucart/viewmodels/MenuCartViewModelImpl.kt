/*
 * A ViewModel for a menu-and-cart screen, built on a shared cart model (menuRepository), that
 * turns activity results, API data callbacks, location updates and filter changes into LiveData
 * events for the host screen to observe. start() reads the init model's extras and mode, then
 * opens in menu mode (0) or cart mode (1), restoring a fetched saved cart into selectedItems. It
 * then registers for API and location callbacks, which onCleared later unregisters after
 * cancelling the coroutine scope. Many interface getters return the same underlying LiveData under
 * different names, so one post can reach several observers. Cart saves are queued on a background
 * thread shared by every instance.
 */
package com.library.zomato.ordering.menucart.viewmodels

import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.feedingindia.cartPage.view.ObserverDispatcher
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent
import com.library.zomato.ordering.api.ApiListenerRegistry
import com.library.zomato.ordering.data.GsonGenericAddAddressResponse
import com.library.zomato.ordering.data.MenuRefreshPageData
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.home.ViewActionRunnable
import com.library.zomato.ordering.location.LocationFacade
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.newuser.ui.fragments.NewUserLocationActivityResult
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.location.search.SearchType
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.db.SavedCart
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.repo.MenuCartRepository
import com.library.zomato.ordering.menucart.repo.SavableMenuCartRepository
import com.library.zomato.ordering.menucart.repo.OosRecommendationRepo
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.zomato.android.zcommons.baseClasses.ActivityResultData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.Resource
import kotlinx.coroutines.cancel
import com.zomato.crystal.data.CoroutineResultUtils
import com.zomato.crystal.data.InstructionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import kotlinx.coroutines.CoroutineScope

/**
 * mode decides the screen's role: 1 makes it a cart screen that is pro eligible, refreshes the
 * cart on location changes and can finish when empty. Any other value opens the menu unless
 * start() restores a saved cart.
 */
class MenuCartViewModelImpl(
    val menuRepository: CartSharedModel, val mode: Int): ViewModel(), MenuCartProHost, MenuCartViewModel {

    /** Set by the host screen to the one that dismisses its overlay; until then nothing is shown over it. */
    override var overlayHandler: MenuCartViewModel.OverlayHandler = MenuCartViewModel.OverlayHandler {}

    /** Set when the screen opens to pick replacements for an out-of-stock cart item. */
    override var catalogueId: String? = null

    override val dataSource = CartSimilarItemsDataSource()

    /** The changed cart is saved (see [saveCart]). */
    override fun onCartItemUpdate() = saveCart()

    /**
     * Both handlers live in the companion, so every instance in the process shares one thread and
     * one Handler.
     */
    companion object {
        // The thread is only created here; it is started the first time savedCartHandler is read.
        val threadHandler = lazy {
            HandlerThread("DBHandlerThread")
        }

        // On first access the thread is started and a Handler is bound to its looper, so saveCart
        // posts from any instance run one after another on that thread, in posting order.
        val savedCartHandler: Lazy<Handler> = lazy {
            threadHandler.value.apply {
                start()
            }.let {
                Handler(it.looper)
            }
        }

        // True only for the order-menu and quick-meals-menu sources; a null source never matches,
        // so it gives false.
        @JvmStatic
        fun isMenuSource(source: String?) = LocationSearchSource.ORDER_MENU.source == source ||
                LocationSearchSource.QUICK_MEALS_MENU.source == source
    }

    /**
     * The scope is tied to this view model and cancelled in onCleared, so work launched on it
     * stops when the screen's model is cleared.
     */
    private val coroutineScope = CoroutineResultUtils.scopeOf(this)

    /**
     * create ignores modelClass and casts unchecked, so this factory must only be asked for
     * MenuCartViewModelImpl.
     */
    class Factory(val model: CartSharedModel, val mode: Int): ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return MenuCartViewModelImpl(model, mode) as T
        }
    }

    override fun getViewModelScope(): CoroutineScope = coroutineScope

    /* Data providers */
    val openMenuEvent: EventLiveData<Void> = EventLiveData()
    val showCartEvent: EventLiveData<Boolean> = EventLiveData()
    val resetEvent: EventLiveData<Void> = EventLiveData()
    val showDineoutEvent: EventLiveData<Boolean> = EventLiveData()
    val dineoutMapEvent: EventLiveData<HashMap<String, String>> = EventLiveData()

    /**
     * Receives the activity results that onActivityResult does not handle itself.
     */
    override val activityResultEvent: MutableLiveData<ConsumableEvent<ActivityResultData>> =
        MutableLiveData()

    /**
     * Several of these fields are exposed again below under other names; cartRefreshLiveData, for
     * example, is also voidEvent and getCartEvents(). Fields written with value = must be set on
     * the main thread, as LiveData's setValue requires.
     */
    val statusLiveData = MutableLiveData<ConsumableEvent<Resource.Status>>()
    val addressUpdateLiveData = MutableLiveData<ConsumableEvent<Any>>()
    val menuRefreshLiveData = MutableLiveData<ConsumableEvent<Any>>()
    val cartRefreshLiveData = MutableLiveData<ConsumableEvent<Any>>()
    val clearCartLiveData = MutableLiveData<ConsumableEvent<Any>>()
    val actionLiveData = MutableLiveData<ConsumableEvent<ActionItemData>>()
    val instructionsLiveData = MutableLiveData<ConsumableEvent<List<InstructionData>>>()

    /**
     * Wraps the same shared model; getRepository() returns it.
     */
    val cartRepo = SavableMenuCartRepository(menuRepository)

    /**
     * The source is added at construction, but MediatorLiveData only relays item status alerts
     * while the mediator itself has an active observer.
     */
    override val mediatorLiveData: MediatorLiveData<Any> = MediatorLiveData<Any>().apply {
        addSource(menuRepository.itemStatusChangeAlertLD, ObserverDispatcher(this, 10, this@MenuCartViewModelImpl))
    }

    /**
     * resetEvent is also proSaveEvent and getDismissSheetsEvent(), so all three observers fire.
     */
    override fun showProBanner() {
        resetEvent.value = null
    }

    /**
     * Computed once at construction from mode.
     */
    override val isProEligible = mode == 1

    override val loadingEvent: EventLiveData<Void>
        get() = openMenuEvent

    /**
     * Logs a MenuDropOff analytics event with the cart's item count, subtotal and discounted
     * subtotal, each as a string; trackMenuDropOff also lands here.
     */
    override fun showProMessage(source: String?) {
        val resId = menuRepository.resId.toString()
        val items = menuRepository.getCartItemCount(menuRepository.selectedItems).toString()
        val subTotal = menuRepository.getLocalSubtotal(menuRepository.selectedItems).toString()
        val discountedSubTotal = menuRepository.getDiscountedSubtotal(menuRepository.selectedItems).toString()

        val builder = AnalyticsEvent.builder()
        builder.eventName = "MenuDropOff"
        builder.resId = resId
        builder.source = source
        builder.action = "back_button"
        builder.itemCount = items
        builder.subtotal = subTotal
        builder.discountedSubtotal = discountedSubTotal
        JumboTracker.track(builder.build())
    }

    override fun resolveAction(actionItemData: ActionItemData) {
        actionLiveData.value = ConsumableEvent(actionItemData)
    }

    override fun resetProState() {
        clearCartLiveData.value = ConsumableEvent(Any())
    }

    /**
     * Routes checkout by order type. A dineout "packages" flow posts a navigation map. Any other
     * dineout flow posts true to showDineoutEvent, and status is ignored for both dineout cases.
     * Every other order type posts status to showCartEvent. postValue lets callers use any thread.
     */
    override fun setProCheckoutEnabled(status: Boolean) {
        if(menuRepository.initModel.orderType == OrderType.DINEOUT) {
            if("packages" == menuRepository.initModel.flowType()) {
                val extras = hashMapOf<String, String>()
                // The init model's extras are copied into a new map before source and res_id are
                // written, so those two keys override any same keys in the extras.
                extras.putAll(menuRepository.initModel.extras ?: hashMapOf())
                extras["source"] = "dineout_packages_menu"
                extras["res_id"] = menuRepository.resId.toString()
                dineoutMapEvent.postValue(extras)
            } else {
                showDineoutEvent.postValue(true)
            }
        } else {
            showCartEvent.postValue(status)
        }
    }

    override fun onGoldPlanSelected(result: GoldPlanResult) {
        menuRepository.updateGoldPlan(result)
    }

    override fun onItemsSelected(dish: ArrayList<InstructionData>) {
        instructionsLiveData.value = ConsumableEvent(dish)
    }

    override val cartEvent: EventLiveData<Boolean>
        get() = showCartEvent

    override val dineoutEvent: EventLiveData<Boolean>
        get() = showDineoutEvent

    /**
     * Posts a ViewActionRunnable to the shared background handler, so the save runs later, off the
     * main thread.
     */
    override fun saveCart() {
        // Instant carts are not saved
        if(menuRepository.menuInfo?.savedCartIdentifier != SavedCartIdentifier.INSTANT_CART) {
            savedCartHandler.value.post(ViewActionRunnable(this, 9))
        }
    }

    override val proSaveEvent: EventLiveData<Void>
        get() = resetEvent

    /* Event Livedata */
    override val actionItemEvent: LiveData<ConsumableEvent<ActionItemData>>
        get() = actionLiveData

    /**
     * Uses setValue, so this and onOrderStatusChanged must be called on the main thread.
     */
    override fun setResourceStatus(status: Resource.Status) {
        statusLiveData.value = ConsumableEvent(status)
    }

    /* Live data watchers */
    override val genericEvent: LiveData<ConsumableEvent<Any>>
        get() = addressUpdateLiveData
    override val resourceStatusEvent: LiveData<ConsumableEvent<Resource.Status>>
        get() = statusLiveData

    override val instructionsEvent: LiveData<ConsumableEvent<List<InstructionData>>>
        get() = instructionsLiveData

    override val voidEvent: LiveData<ConsumableEvent<Any>>
        get() = cartRefreshLiveData

    override val dismissEvent: LiveData<ConsumableEvent<Any>>
        get() = menuRefreshLiveData

    override val navigationEvent: EventLiveData<HashMap<String, String>>
        get() = dineoutMapEvent

    override val proErrorEvent: LiveData<ConsumableEvent<Any>>
        get() = clearCartLiveData

    /**
     * Checks the result's request code. 111 with a user address applies it directly, and 111 with
     * a new-user location result is first converted to an AddressResultModel. 300 refreshes
     * personal details only if the intent flags phone verification complete and the shared pref
     * also marks the phone verified. Anything else is forwarded through activityResultEvent.
     */
    override fun onActivityResult(result: ActivityResultData) {
        val resultCode = result.requestCode
        val data = result.data
        if (resultCode == 111
            && (data?.hasExtra("extra_user_address") ?: false)
        ) {
            applyLocation(data?.getSerializableExtra("extra_user_address") as? AddressResultModel, false)
        } else if (resultCode == 111
            && (data?.hasExtra("extra_nu_location_result") ?: false)
        ) {
            val locResult = data?.getSerializableExtra("extra_nu_location_result") as? NewUserLocationActivityResult
            applyLocation(locResult?.let {
                AddressResultModel(userAddress = it.userAddress, zomatoLocation = it.zomatoLocation)
            }, false)
        } else if (resultCode == 300 &&
            (data?.extras?.getBoolean("phone_verification_complete", false) == true)
            && SharedPrefsHelper.getBoolean("is_phone_verified", false)) {
            // The refresh goes through onPageRefreshed(null), so it lands on the menu or the cart
            // depending on which is observed.
            menuRepository.updatePersonalDetails()
            onPageRefreshed(null)
        } else {
            activityResultEvent.postValue(ConsumableEvent(result))
        }
    }

    /**
     * Undoes what start() set up: cancels the coroutine scope and removes the API and location
     * listeners.
     */
    override fun onCleared() {
        super.onCleared()
        coroutineScope.coroutineContext.cancel(null)
        ApiListenerRegistry.unregister(this)
        LocationFacade.instance.removeListener(this)
    }

    // 1801: current location changed, 2403: address added from the cart
    override fun onDataLoaded(
        type: Int,
        id: Int,
        entity_id: Int,
        data: Any?,
        res: String?,
        source: String?,
        refresh: Boolean
    ) {
        when(type) {
            1801 -> {
                // Acts only for a menu source with refresh set and an id equal to the currently
                // selected address. The new location is read from LocationFacade, not from data.
                if (isMenuSource(source) && refresh && id == userAddressId) {
                    applyLocation(AddressResultModel(zomatoLocation = LocationFacade.location), true)
                }
            }

            2403 -> {
                // If data is some other type, container is null and the check below does nothing.
                val container = data as? GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer
                if (isMenuSource(source) && refresh) {
                    // entity_id is compared with userAddressId before selectedLocation is
                    // overwritten on the next line.
                    if (container?.responseContainer?.userAddress != null && entity_id == userAddressId) {
                        menuRepository.selectedLocation = AddressResultModel(userAddress = container.responseContainer?.userAddress)
                        applyLocation(AddressResultModel(userAddress = container.responseContainer?.userAddress), true)
                    }
                }
            }
        }
    }

    /**
     * Notifies only when the address is non-null and the repository's updateLocation returns true.
     * Mode 1 gets a cart refresh, while other modes get addressUpdateLiveData, which also feeds
     * menuEventsLiveData, genericEvent and getOrderEvents().
     */
    private fun applyLocation(addressResultModel: AddressResultModel?, deleted: Boolean) {
        if(addressResultModel != null && menuRepository.updateLocation(addressResultModel, deleted)) {
            (if(mode == 1) cartRefreshLiveData else addressUpdateLiveData).value = ConsumableEvent(Any())
        }
    }

    /**
     * Falls back in order: the user address id, then the location's addressId, then 0. With no
     * user address and addressId 42 the result is 42; with neither the result is 0.
     */
    private val userAddressId: Int
        get() = menuRepository.selectedLocation.userAddress?.id ?: menuRepository.selectedLocation.zomatoLocation?.addressId ?: 0

    override fun onLocationFailed() {

    }

    /**
     * A null location is still wrapped and passed on; whether anything changes is left to
     * updateLocation.
     */
    override fun onLocationReceived(location: ZomatoLocation?) {
        applyLocation(AddressResultModel(zomatoLocation = location), false)
    }

    override fun onStatusChanged(type: Int, id: Int, data: Any?) {

    }

    /**
     * While the menu refresh is observed, whether directly or through an active
     * menuEventsLiveData, it gets data or a placeholder object. Otherwise the cart refresh fires
     * and data is dropped.
     */
    override fun onPageRefreshed(data: MenuRefreshPageData?) {
        if (menuRefreshLiveData.hasActiveObservers()) {
            menuRefreshLiveData.value = ConsumableEvent(data ?: Any())
        } else {
            cartRefreshLiveData.value = ConsumableEvent(Any())
        }
    }

    override fun getRepository(): MenuCartRepository? = cartRepo

    override fun isProMembershipAdded(): Boolean = menuRepository.isProMembershipAdded

    override fun getProSaveAmount(): Double? = menuRepository.proSaveAmount

    /**
     * Arguments are positional. The restaurant id, the ORDER_MENU source and the select-address
     * title are the only values taken from outside; ORDER_MENU is one of the two sources
     * isMenuSource accepts.
     */
    override fun getLocationSearchConfig(): LocationSearchActivityStarterConfig? =
        LocationSearchActivityStarterConfig(
            SearchType.INVALID,
            false,
            false,
            false,
            false,
            null,
            menuRepository.resId,
            null,
            null,
            LocationSearchSource.ORDER_MENU,
            ResourceHelper.getString(R.string.select_address),
            false,
            false,
            false,
            false,
            null,
            true
        )

    override val apiRepository: CartSharedModel
        get() = menuRepository

    /**
     * A new Bundle is built on each read, including through getCartDetailsData(). locationId is
     * added only when the selected user address has a delivery subzone id.
     */
    override val savedState: Bundle
        get() = Bundle().apply {
            putBoolean("searchRestaurants",
                true
            )
            menuRepository.selectedLocation.userAddress?.deliverySubzoneId?.let {
                putInt("locationId", it)
            }
        }

    /**
     * Example: extras {use_saved_cart: "true", flow_type: "instant"} give the INSTANT_CART
     * identifier and fetch that saved cart. If the cart is found, or mode is 1, the model is set
     * to mode 1 and the cart is shown; otherwise it is set to mode 0 and the menu opens. Without
     * use_saved_cart "true", no fetch happens.
     */
    override fun start() {
        val instantCartUsed: Boolean = menuRepository.initModel.extras?.let {
            "true" == it["use_saved_cart"]
        } ?: false
        val isInstantFlow: Boolean = menuRepository.initModel.extras?.let {
            "instant" == it["flow_type"]
        } ?: false
        val isMFO: Boolean = menuRepository.initModel.extras?.let {
            "meals_for_one" == it["source"]
        } ?: false
        val identifier: SavedCartIdentifier? = if(isInstantFlow)
            SavedCartIdentifier.INSTANT_CART
        else if(isMFO)
            SavedCartIdentifier.MFO_CART
        else null
        val savedCart: SavedCart? = if(instantCartUsed) {
            menuRepository.fetchSavedCart(identifier)
        } else null

        if(mode != 1 && savedCart == null) {
            menuRepository.setMode(0)
            openMenuEvent.value = null
        } else {
            menuRepository.setMode(1)
            // Dishes are grouped by item_id and appended to any list already present, so existing
            // selections are kept.
            savedCart?.order?.let {
                it.dishes?.forEach { dish ->
                    if(menuRepository.selectedItems.containsKey(dish.item_id)){
                        menuRepository.selectedItems[dish.item_id]?.add(dish)
                    } else {
                        menuRepository.selectedItems[dish.item_id] = arrayListOf(dish)
                    }
                }
            }
            // Besides the cart event, this makes cartModeLiveData report FOREGROUND when it is
            // observed.
            showCartEvent.value = null
        }
        // Registration comes after the mode is chosen and is undone in onCleared.
        ApiListenerRegistry.register(this)
        LocationFacade.instance.addListener(this)
    }

    /* The host activity's view of this model (MenuCartViewModel) */

    private val orderStatusLiveData = MutableLiveData<Any?>()
    private val closeScreenLiveData = MutableLiveData<Any?>()
    /** A checkout (or a cart restored at start) brings the cart to the foreground. */
    private val cartModeLiveData = MediatorLiveData<Any?>().apply {
        // Any value on showCartEvent, including null or false, maps to FOREGROUND.
        addSource(showCartEvent) { value = com.library.zomato.ordering.menucart.repo.CartMode.FOREGROUND }
    }
    private val nextButtonLiveData = MutableLiveData<Any?>()

    /** What the menu page reacts to: its refreshes and the address changes made in menu mode. */
    private val menuEventsLiveData = MediatorLiveData<ConsumableEvent<Any>>().apply {
        addSource(menuRefreshLiveData) { value = it }
        addSource(addressUpdateLiveData) { value = it }
    }

    /**
     * No out-of-stock recommendation repository is provided by this model.
     */
    override fun getOosRecommendationRepo(): OosRecommendationRepo? = null

    /**
     * reloadCart() is the same call.
     */
    override fun refreshCart() {
        cartRefreshLiveData.value = ConsumableEvent(Any())
    }

    override fun reloadCart() = refreshCart()

    override fun reloadMenuCart(bundle: Bundle?) {
        // A null bundle is replaced by a placeholder, so observers never receive a null payload.
        menuRefreshLiveData.value = ConsumableEvent(bundle ?: Any())
    }

    /**
     * Filters are replaced, not merged; a null list leaves no filters selected. The page refresh
     * follows.
     */
    override fun applyFilters(filters: ArrayList<String>?) {
        menuRepository.selectedFilters.clear()
        filters?.let { menuRepository.selectedFilters.addAll(it) }
        onPageRefreshed(null)
    }

    override fun onOrderStatusChanged(status: Resource.Status) = setResourceStatus(status)

    override fun onGoldPlanResult(result: GoldPlanResult) = onGoldPlanSelected(result)

    override fun onSheetDismissed(refresh: Boolean) {
        // Nothing is refreshed when the sheet closes with refresh false.
        if (refresh) onPageRefreshed(null)
    }

    override fun trackMenuDropOff(page: String) = showProMessage(page)

    /** A cart-only screen has nothing left to show once its cart is empty. */
    override fun shouldFinishActivity(): Boolean =
        mode == 1 && menuRepository.getCartItemCount(menuRepository.selectedItems) == 0

    override fun getCartDetailsData(): Bundle? = savedState

    /**
     * Both casts are unchecked but hold at runtime because the generic types are erased.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getDismissSheetsEvent(): LiveData<Any?> = resetEvent as LiveData<Any?>

    @Suppress("UNCHECKED_CAST")
    override fun getHideCartEvent(): LiveData<Any?> = openMenuEvent as LiveData<Any?>

    override fun getCloseScreenEvent(): LiveData<Any?> = closeScreenLiveData

    override fun getOrderStatusEvent(): LiveData<Any?> = orderStatusLiveData

    override fun getNextButtonEvent(): LiveData<Any?> = nextButtonLiveData

    override fun getCartModeLiveData(): LiveData<Any?> = cartModeLiveData

    override fun getInstructionsEvents(): LiveData<ConsumableEvent<List<InstructionData>>>? = instructionsLiveData

    override fun getMenuEvents(): LiveData<ConsumableEvent<Any>>? = menuEventsLiveData

    override fun getPaymentEvents(): LiveData<ConsumableEvent<Any>>? = clearCartLiveData

    override fun getCartEvents(): LiveData<ConsumableEvent<Any>>? = cartRefreshLiveData

    override fun getOrderEvents(): LiveData<ConsumableEvent<Any>>? = addressUpdateLiveData

    override fun getCartStatus(): LiveData<ConsumableEvent<Resource.Status>>? = statusLiveData

    override fun getCartActionItems(): LiveData<ConsumableEvent<ActionItemData>>? = actionLiveData

    override fun getResultLiveData(): MutableLiveData<ConsumableEvent<ActivityResultData>>? = activityResultEvent
}
