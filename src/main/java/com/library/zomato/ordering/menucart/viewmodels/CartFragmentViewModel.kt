package com.library.zomato.ordering.menucart.viewmodels

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.bookmarks.views.actionsheets.ActionSheetObserver
import com.application.zomato.feedingindia.cartPage.view.ObserverDispatcher
import com.application.zomato.genericHeaderFragmentComponents.GenericHeaderUtils
import com.application.zomato.genericHeaderFragmentComponents.LiveDataResourceObserver
import com.application.zomato.tabbed.home.HomeLiveDataObserver
import com.application.zomato.zpl.ZplCallbackDispatcher
import com.daldelia.quickdelivery.common.helpers.LiveDataDispatcher
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet.LiveDataObserver
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.DispatchingObserver
import com.library.zomato.ordering.crystal.tips.TipsCartObserver
import com.library.zomato.ordering.data.CartOosRecommendationData
import com.library.zomato.ordering.data.CartResHeader
import com.library.zomato.ordering.data.CustomCartPopupData
import com.library.zomato.ordering.data.GenericDialogData
import com.library.zomato.ordering.data.GenericPopupData
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.location.newuser.models.NewUserLocationInitConfig
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.menucart.CartDialogHolder
import com.library.zomato.ordering.menucart.NewCartButton
import com.library.zomato.ordering.menucart.curator.CartDataCurator
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.data.GoldCardRVData
import com.library.zomato.ordering.menucart.gold.data.GoldElementData
import com.library.zomato.ordering.menucart.gold.views.GoldCartHelper
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.menucart.repo.CartMode
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.rv.data.cart.CancelDialogV2Data
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemPopupData
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData
import com.library.zomato.ordering.menucart.rv.data.cart.CartLocationData
import com.library.zomato.ordering.menucart.rv.data.cart.CartNextActionData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartPaymentMethodNotApplicableDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartSpecialInstructionsData
import com.library.zomato.ordering.menucart.rv.viewholders.CallbackDispatcher
import com.library.zomato.ordering.menucart.views.CartConfigMode
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.library.zomato.ordering.searchv14.goldtoggle.TabFloatingViewData
import com.library.zomato.ordering.utils.CanonicalNameKey
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.common.ObserverWrapper
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.crystal.data.CoroutineResultUtils
import com.zomato.library.paymentskit.PaymentKitHelper
import com.zomato.ui.atomiclib.animation.DuplicateViewAnimatorData
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRendererContract
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.data.tooltip.TooltipActionData
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageTextClickListener
import com.zomato.ui.lib.organisms.snippets.textbutton.listeners.TextButtonClickListener
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.NextActionType
import payments.zomato.paymentkit.models.NoCvvDetailsData
import payments.zomato.upibind.sushi.data.ChatEventTracker

class CartFragmentViewModel(cartMode: CartMode, var paymentSDKClient: PaymentKitHelper, val sharedModel: CartSharedModel) : ViewModel(), GoldCartHelper, TextButtonClickListener, ImageTextClickListener {

    /**
     * ViewModelProvider cannot pass constructor arguments on its own, so this factory carries
     * cartMode, the payment client and the shared model into each new instance.
     */
    class CartViewModelFactory(val cartMode: CartMode, val paymentSDKClient: PaymentKitHelper, val sharedModel: CartSharedModel) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
          // The modelClass argument is ignored, so this always builds a CartFragmentViewModel.
          // Because of type erasure the cast is unchecked, and asking for any other class fails
          // only where the caller uses the result.
          return CartFragmentViewModel(cartMode, paymentSDKClient, sharedModel) as T
        }
    }

    companion object {
        @JvmField
        val DEFAULT_REQUEST_CODE: Int = 0

        @JvmStatic
        fun isPickupMode(repo: CartRepoImpl): Boolean {
          return repo.isPickupFlow()
        }

        @JvmStatic
        fun createOkDialogData(message: String?, type: NextActionType?): CartDialogData {
          // This builds a dialog with only an OK button. The title, image and cancel text are
          // empty, and isCancellable is false, so it can only be closed through OK.
          return CartDialogData("", message, "", ResourceHelper.getString(R.string.ok), "", false, type)
        }

        @JvmStatic
        fun toCartDialogData(data: AlertActionData): CartDialogData {
          // The OK side comes from postivedialogActionItem and the cancel side from
          // negativedialogActionItem. A missing item gives a null type to parseNextActionType and
          // null click data, and its text goes through getNonNullString.
          return CartDialogData(title = data.title, message = data.message, image = data.image, okayButtonText = ListUtils.getNonNullString(data.postivedialogActionItem?.text), cancelButtonText = ListUtils.getNonNullString(data.negativedialogActionItem?.text), isCancellable = data.cancellable, okayClickCallBack = parseNextActionType(data.postivedialogActionItem?.type), cancelClickCallBack = parseNextActionType(data.negativedialogActionItem?.type), okayActionItemData = data.postivedialogActionItem?.clickActionItemData, cancelActionItemData = data.negativedialogActionItem?.clickActionItemData)
        }
    }

    /**
     * Kotlin runs property initializers in declaration order. The repo must stay above every
     * property that reads from it (voidEvent2, actionItemLiveData, clearCartEvent, the mediators),
     * or those reads would see an unset field.
     */
    val cartRepo: CartRepoImpl = CartRepoImpl(cartMode, paymentSDKClient, sharedModel, CoroutineResultUtils.coroutineScopeOf(this))
    val cartConfigMode: CartConfigMode? = sharedModel.initModel.cartConfigMode
    val booleanEvent: EventLiveData<Boolean> = EventLiveData()
    val emptyEvent: EventLiveData<Void> = EventLiveData()
    var hasPendingPayment: Boolean = false
    val cartHeaderLiveData: MutableLiveData<CartHeaderData?> = MutableLiveData()
    var cartEdited: Boolean = false
    var isCartDirty: Boolean = false
    val cartLocationLiveData: MutableLiveData<CartLocationData> = MutableLiveData()
    val headerData: MutableLiveData<CartHeaderData?> = MutableLiveData()
    val headerSnippetLiveData: MutableLiveData<HeaderSnippetDataType7?> = MutableLiveData()
    val cartButtonData: MutableLiveData<NewCartButton.CartButtonData> = MutableLiveData()
    val nextActionLiveData: MutableLiveData<CartNextActionData> = MutableLiveData()
    val locationSearchLiveData: MutableLiveData<ConsumableEvent<LocationSearchActivityStarterConfig?>> = MutableLiveData()
    val locationInitLiveData: MutableLiveData<ConsumableEvent<NewUserLocationInitConfig?>> = MutableLiveData()
    val billItemPopupEvent: MutableLiveData<ConsumableEvent<CartBillItemPopupData>> = MutableLiveData()
    val cartItemLiveData: MutableLiveData<ConsumableEvent<CartOrderItemData>> = MutableLiveData()
    val unitEvent: MutableLiveData<ConsumableEvent<Void>> = MutableLiveData()
    val cartContentsEvent: MutableLiveData<ConsumableEvent<Triple<ArrayList<CartOrderItemData>?, CartSpecialInstructionsData?, CartBillItemData?>?>> = MutableLiveData()
    val specialInstructionsData: MutableLiveData<ConsumableEvent<String>> = MutableLiveData()
    val goldCardEvent: EventLiveData<GoldCardRVData?> = EventLiveData()
    val uriEvent: MutableLiveData<ConsumableEvent<Uri>> = MutableLiveData()
    /**
     * This property and the ones at 148, 159, 225 and 226 hold the repo's own LiveData objects.
     * Whatever the repo posts on them is seen here directly.
     */
    val voidEvent2: EventLiveData<Void> = cartRepo.voidEvent2
    val errorEvent: MutableLiveData<ConsumableEvent<Pair<Int, String>?>> = MutableLiveData()
    val paymentFailureEvent: MutableLiveData<ConsumableEvent<Pair<Boolean, CartPaymentFailureData>>> = MutableLiveData()
    val refreshEvent: EventLiveData<Void> = EventLiveData()
    val goldActionEvent: MutableLiveData<ConsumableEvent<GoldActionWithTrackingData>> = MutableLiveData()
    val cartActionEvent: MutableLiveData<ConsumableEvent<CartDialogHolder>> = MutableLiveData()
    val cancelDialogEvent: MutableLiveData<ConsumableEvent<CancelDialogV2Data>> = MutableLiveData()
    val goldPlanBottomSheetEvent: MutableLiveData<ConsumableEvent<GoldPlanBottomSheetFragment.InitModel>> = MutableLiveData()
    val customPopupEvent: EventLiveData<CustomCartPopupData?> = EventLiveData()
    val genericPopupLiveData: MutableLiveData<GenericPopupData?> = MutableLiveData()
    val paymentMethodNotApplicableEvent: EventLiveData<CartPaymentMethodNotApplicableDialogData?> = EventLiveData()
    /**
     * Each value pairs an Intent with the request code it should be started with.
     */
    val intentLiveData: MediatorLiveData<Pair<Intent, Int>> = MediatorLiveData()
    val goldElementLiveData: MutableLiveData<GoldElementData?> = MutableLiveData()
    val actionItemLiveData: MutableLiveData<ActionItemData?> = cartRepo.actionItemLiveData
    val actionItemLiveData2: MutableLiveData<ActionItemData?> = MutableLiveData()
    val genericDialogEvent: EventLiveData<GenericDialogData?> = EventLiveData()
    val genericBottomSheetEvent: EventLiveData<GenericBottomSheetData> = EventLiveData()
    val tooltipEvent: EventLiveData<TooltipActionData> = EventLiveData()
    
    /**
     * This holds a LiveData of rows, not the rows themselves. An observer has to observe the inner
     * LiveData to get the list.
     */
    val universalRvLiveData: MediatorLiveData<LiveData<List<UniversalRvData>>> = MediatorLiveData()
    val headerDataLiveData: MutableLiveData<CartHeaderData?> = MutableLiveData()
    val cartResHeaderLiveData: MutableLiveData<CartResHeader?> = MutableLiveData()
    val booleanLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val bottomStickyData: MutableLiveData<CartLocationData?> = MutableLiveData()
    val clearCartEvent: EventLiveData<Void> = cartRepo.clearCartEvent
    val duplicateAnimatorLiveData: MutableLiveData<DuplicateViewAnimatorData> = MutableLiveData()
    val scheduleSelectorLiveData: MutableLiveData<Pair<OrderScheduleSelectorFragment.InitModel, OrderScheduleSelectorFragment.ScheduleSelectionListener>> = MutableLiveData()
    val deeplinkEvent: MutableLiveData<ConsumableEvent<DeeplinkActionData>> = MutableLiveData()
    val oosRecommendationLiveData: MutableLiveData<CartOosRecommendationData?> = MutableLiveData()
    /**
     * All three flags start true and are plain vars, so the fragment can switch them off.
     */
    var shouldShowLoader: Boolean = true
    var shouldShowBill: Boolean = true
    var shouldRefreshOnResume: Boolean = true
    /**
     * As a set, each item id is held at most once, however many times it is added.
     */
    val pendingItemIds: HashSet<String> = HashSet()
    /**
     * Kotlin lambdas compare by identity. Adding the same lambda instance twice stores it once,
     * but two separately created lambdas with the same body are both kept.
     */
    val pendingActions: HashSet<() -> Unit> = HashSet()
    val defaultSource: String = "cart_addon"
    val itemToggleStates: HashMap<String, Boolean> = HashMap()
    val quickDeliveryObserver: DispatchingObserver = DispatchingObserver(this, 19)
    val genericBottomSheetObserver: LiveDataObserver = LiveDataObserver(this, 27)
    val cartEventListener: CallbackDispatcher = CallbackDispatcher(this, 1)
    /**
     * -1 lies outside every valid list index.
     */
    var lastSelectedIndex: Int = -1
    /**
     * The curator reads the next action from nextActionLiveData each time it asks, not once at
     * construction. Before any value is posted it gets null.
     */
    val cartDataCurator: CartDataCurator = CartDataCurator(cartRepo, object : CartDataCurator.NextActionProvider {
        override fun getNextActionType(): NextActionType? {
          return nextActionLiveData.value?.nextActionType
        }
    })
    val cartItemUpdateLiveData: MediatorLiveData<*> = ChatEventTracker.map(cartRepo.updateCartItemLD, CartViewModelMapper(this, 1))
    val clearCartLiveData: MediatorLiveData<*> = ChatEventTracker.map(cartRepo.clearCartLD, androidx.camera.core.g0(10))
    val addressChangeLiveData: MediatorLiveData<*> = ChatEventTracker.map(cartRepo.addressChangeLD, androidx.room.c(this, 4))
    /**
     * A MediatorLiveData observes its sources only while it has an active observer. This flag is
     * not recomputed from cartDataLD when nothing is watching it.
     */
    val locationAvailableLiveData: MediatorLiveData<Boolean?> = MediatorLiveData<Boolean?>().also { mediator ->
        mediator.addSource(cartRepo.cartDataLD, TipsCartObserver(mediator, 4))
    }
    val paymentStatusLiveData: MediatorLiveData<Pair<Boolean, String>> = MediatorLiveData<Pair<Boolean, String>>().also { mediator ->
        mediator.addSource(cartRepo.paymentStatusLD, HomeLiveDataObserver(mediator, 4))
    }
    val locationSetLiveData: MediatorLiveData<Boolean?> = MediatorLiveData<Boolean?>().also { mediator ->
        mediator.addSource(cartRepo.cartDataLD, LiveDataDispatcher(mediator, 3))
    }
    val locationChangeLiveData: MediatorLiveData<Boolean?> = MediatorLiveData<Boolean?>().also { mediator ->
        mediator.addSource(cartRepo.cartDataLD, ActionSheetObserver(mediator, 6, this))
    }
    val alertDialogLiveData: MediatorLiveData<AlertData?> = MediatorLiveData<AlertData?>().also { mediator ->
        mediator.addSource(cartRepo.alertDialogLD, ObserverWrapper<AlertData> { data -> mediator.value = data })
    }
    val goldStateLiveData: MediatorLiveData<ConsumableEvent<List<UniversalRvData>>> = MediatorLiveData<ConsumableEvent<List<UniversalRvData>>>().also { mediator ->
        mediator.addSource(cartRepo.goldState, CartViewModelObserver(this, 0))
    }
    val cartPageRvLiveData: MediatorLiveData<LiveData<List<UniversalRvData>>?> = MediatorLiveData<LiveData<List<UniversalRvData>>?>().also { mediator ->
        mediator.addSource(cartRepo.cartPageRvLD, ObserverDispatcher(this, 8, mediator))
    }
    val recommendedRailData: MutableLiveData<ViewRendererContract.RecommendedRailRenderData> = MutableLiveData()
    val cartTitleLiveData: MediatorLiveData<*> = GenericHeaderUtils.mapLiveData(12, cartRepo.cartDataLD)
    val cartLocationTitleLiveData: MediatorLiveData<*> = ChatEventTracker.map(cartRepo.cartDataLD, androidx.room.b(11))
    val cartLiveData: MediatorLiveData<*> = ChatEventTracker.map(cartRepo.cartDataLD, androidx.camera.core.g0(9))
    val cartTripleEvent: MutableLiveData<ConsumableEvent<Triple<Int, String?, String?>>> = MutableLiveData()
    val cartFlagLiveData: MediatorLiveData<*> = ChatEventTracker.map(cartRepo.cartFlagLD, androidx.camera.lifecycle.b(6))
    val stringEvent: MediatorLiveData<ConsumableEvent<String>> = MediatorLiveData()
    /**
     * Each AlertActionData from the repo becomes a fresh ConsumableEvent holding the dialog built
     * by toCartDialogData.
     */
    val cartDialogLiveData: MediatorLiveData<ConsumableEvent<CartDialogData>> = MediatorLiveData<ConsumableEvent<CartDialogData>>().also { mediator ->
        mediator.addSource(cartRepo.showDialogLD, ObserverWrapper<AlertActionData> { data -> mediator.value = ConsumableEvent(toCartDialogData(data)) })
    }
    /**
     * Two sources feed the same value, so whichever of cartDataLD or cartCountLD emitted last
     * decides the current count.
     */
    val integerLiveData: MediatorLiveData<Int> = MediatorLiveData<Int>().also { mediator ->
        mediator.addSource(cartRepo.cartDataLD, TipsCartObserver(mediator, 3))
        mediator.addSource(cartRepo.cartCountLD, HomeLiveDataObserver(mediator, 3))
    }
    val tabFloatingViewLiveData: MediatorLiveData<TabFloatingViewData?> = MediatorLiveData<TabFloatingViewData?>().also { mediator ->
        mediator.addSource(cartRepo.tabFloatingViewLD, LiveDataDispatcher(mediator, 2))
    }
    val cartResLiveData: MediatorLiveData<*> = ChatEventTracker.map(cartRepo.cartResLD, CartViewModelMapper(this, 0))
    val noCvvDetailsLiveData: MediatorLiveData<NoCvvDetailsData?> = MediatorLiveData<NoCvvDetailsData?>().also { mediator ->
        mediator.addSource(cartRepo.noCvvDetailsLD, LiveDataResourceObserver(mediator, 2))
    }
    val voidEvent: EventLiveData<Void> = cartRepo.voidEvent
    val cartDismissEvent: EventLiveData<Void> = cartRepo.cartDismissEvent
    val onlineOrderLiveData: MutableLiveData<ConsumableEvent<MakeOnlineOrderResponse?>> = MutableLiveData()
    val actionHandler: CartViewModelObserver = CartViewModelObserver(this, 1)

    /**
     * This block runs after the property initializers above it, including actionHandler and the
     * observers it registers. Moving it higher would register fields that are not yet assigned.
     */
    init {
        // observeForever has no lifecycle owner, so these subscriptions stay active until they are
        // removed explicitly.
        cartRepo.actionLD.observeForever(actionHandler)
        // The intents emitted by the repo reach intentLiveData only while intentLiveData itself
        // has an active observer.
        intentLiveData.addSource(cartRepo.intentLD, ZplCallbackDispatcher(this, 24))
        cartRepo.calculateCartLD.observeForever(genericBottomSheetObserver)
        cartRepo.cartActionLD.observeForever(quickDeliveryObserver)
        // Listens for cart events broadcast through the event bus
        EventBus.register(CanonicalNameKey, cartEventListener)
    }
}
