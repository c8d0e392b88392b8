package com.library.zomato.ordering.menucart.viewmodels

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.bookmarks.views.actionsheets.SwitchingObserver
import com.application.zomato.tabbed.home.HomeLiveDataObserver
import com.application.zomato.zpl.ZplCallbackDispatcher
import com.daldelia.quickdelivery.common.helpers.LiveDataDispatcher
import com.daldelia.quickdelivery.common.helpers.ResultObserver
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet.LiveDataObserver
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.DispatchingObserver
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.ScreenEventObserver
import com.library.zomato.ordering.api.ApiListenerRegistry
import com.library.zomato.ordering.crystal.tips.TipsCartObserver
import com.library.zomato.ordering.data.BottomButtons
import com.library.zomato.ordering.data.CustomAlertPopupData
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.ItemTimeStampData
import com.library.zomato.ordering.data.MenuColorConfig
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.data.SearchBottomSheetColorConfig
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuCategory
import com.library.zomato.ordering.home.BookmarkDelegate
import com.library.zomato.ordering.home.BookmarkStateListener
import com.library.zomato.ordering.menucart.MenuHelper
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.data.GoldElementData
import com.library.zomato.ordering.menucart.gold.data.GoldUnlockPopupData
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.menucart.helpers.CartHelper2
import com.library.zomato.ordering.menucart.helpers.OfferSnackBarData
import com.library.zomato.ordering.menucart.linkeddish.AddedLinkedDishInfoModel
import com.library.zomato.ordering.menucart.models.CallServerStateData
import com.library.zomato.ordering.menucart.models.MenuCheckoutButtonData
import com.library.zomato.ordering.menucart.models.MenuModel
import com.library.zomato.ordering.menucart.models.MenuSearchScrollToAction
import com.library.zomato.ordering.menucart.models.MenuTabsLayoutUiData
import com.library.zomato.ordering.menucart.repo.MenuRepository
import com.library.zomato.ordering.menucart.rv.data.DynamicCartCategoryData
import com.library.zomato.ordering.menucart.rv.data.FavoriteCategoryData
import com.library.zomato.ordering.menucart.rv.data.MenuAccordionUpdateData
import com.library.zomato.ordering.menucart.rv.data.MenuFabData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemMaxQuantityAllowedPayload
import com.library.zomato.ordering.menucart.rv.data.StepperPayload
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.BaseQuickNavStripData
import com.library.zomato.ordering.menucart.tracking.MenuTracker
import com.library.zomato.ordering.menucart.tracking.MenuTrackingHelper
import com.library.zomato.ordering.menucart.utils.MiniCartCurator
import com.library.zomato.ordering.menucart.views.PromoDetailsFragment
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.library.zomato.ordering.searchv14.filterv14.FilterInteractionListener
import com.library.zomato.ordering.utils.createChannel
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.CoroutineResultUtils
import com.zomato.ui.android.fab.MenuFab
import com.zomato.ui.android.fab.MenuFabButtonData
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.data.tab.SearchBarData
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Holds the menu screen's state as LiveData streams. Repo streams are joined into mediators as
 * properties initialize, in declaration order, before init runs.
 */
class MenuFragmentViewModelImpl(
    val repo: MenuRepository,
    val dataCurator: CartHelper2,
    val miniCartCurator: MiniCartCurator,
    val menuTracker: MenuTracker?,
    private val interaction: MenuInteraction
) : ViewModel(), FilterInteractionListener, MenuCartViewModel2, MenuModel.MenuFilterListener, BookmarkStateListener {

    val curatedItems                  = MediatorLiveData<ArrayList<UniversalRvData>>()
    val bottomButtonsLD               = MutableLiveData<BottomButtons>()
    val snippetResponseLD             = MutableLiveData<SnippetResponseData>()
    val triggerEvent                  = EventLiveData<Void>()
    val notifyEvent                   = EventLiveData<Void>()
    val restaurantEvent               = MutableLiveData<ConsumableEvent<Restaurant>>()
    val menuCheckoutButtonLD          = MutableLiveData<MenuCheckoutButtonData>()
    var quickNavStripLiveData         = MutableLiveData<BaseQuickNavStripData>()
    val offerSnackBarLD               = MutableLiveData<OfferSnackBarData>()
    val offerSnackBarActionLD         = MutableLiveData<Pair<ActionItemData, OfferSnackBarData>>()
    val searchBarLiveData             = MutableLiveData<SearchBarData>()
    val curatedRvData                 = MutableLiveData<UniversalRvData>()
    val fabButtonLiveData             = MutableLiveData<MenuFabButtonData>()
    val menuFabLiveData               = MutableLiveData<MenuFabData>()
    val bottomSheetColorLiveData      = EventLiveData<SearchBottomSheetColorConfig>()
    val clearEvent2                   = EventLiveData<Void>()
    val refreshEvent                  = EventLiveData<Void>()
    val bottomSheetLiveData           = MutableLiveData<ConsumableEvent<GenericBottomSheetData>>()
    val promoDetailsLD                = MutableLiveData<ConsumableEvent<PromoDetailsFragment.InitModel>>()
    val indexEvent                    = MutableLiveData<ConsumableEvent<Int>>()
    val bundleEvent                   = MutableLiveData<ConsumableEvent<Bundle>>()
    val alertActionLD                 = MutableLiveData<AlertActionData>()
    val textEvent                     = MutableLiveData<ConsumableEvent<String>>()
    val messageLiveData               = MediatorLiveData<ConsumableEvent<String>>()
    val loadCachedCartEvent           = MediatorLiveData<ConsumableEvent<Void>>()
    val goldUnlockPopupEvent          = MutableLiveData<ConsumableEvent<GoldUnlockPopupData>>()
    val customAlertPopupEvent         = MutableLiveData<ConsumableEvent<CustomAlertPopupData>>()
    val customizationData             = MutableLiveData<ConsumableEvent<CustomizationHelperData>>()
    val customizationEvent            = MutableLiveData<ConsumableEvent<CustomizationHelperData>>()
    val customizationHelperSwapLD     = MutableLiveData<ConsumableEvent<CustomizationHelperData>>()
    private val comboCustomizationData     = MutableLiveData<ConsumableEvent<CustomizationHelperData>>()
    val customizationBottomSheetData  = MutableLiveData<ConsumableEvent<CustomizationHelperData>>()
    val callServerStatus              = MutableLiveData<ConsumableEvent<CustomizationHelperData>>()
    val customizationHelperErrorLD    = MutableLiveData<ConsumableEvent<CustomizationHelperData>>()
    val customizationHelperReplaceLD  = MutableLiveData<ConsumableEvent<CustomizationHelperData>>()
    private val videoPlaybackLD           = MutableLiveData<ConsumableEvent<Pair<BaseVideoData, PlaybackInfo>>>()
    val goldElementLD                 = MutableLiveData<GoldElementData>()
    private val restaurantNameLD          = MutableLiveData<ConsumableEvent<Pair<String, Restaurant>>>()
    val toggleEvent                   = EventLiveData<Boolean>()
    val visibilityEvent               = EventLiveData<Boolean>()
    val goldActionLiveData                = MediatorLiveData<ConsumableEvent<GoldActionWithTrackingData>>().apply {
        // Inside apply, "this" is the mediator and this@MenuFragmentViewModelImpl is the view
        // model. The observer gets both while properties declared further down are still unset, so
        // it must not read them during construction.
        addSource(repo.getActionItemDataLD(), GoldStateObserver(this, this@MenuFragmentViewModelImpl))
    }
    val goldPlanBottomSheetEvent      = MutableLiveData<ConsumableEvent<GoldPlanBottomSheetFragment.InitModel>>()
    private val actionEvent               = MutableLiveData<ConsumableEvent<ActionItemData>>()
    val stringEvent                   = MutableLiveData<ConsumableEvent<String>>()
    val resetEvent                    = EventLiveData<Void>()
    val updateEvent                   = EventLiveData<Void>()
    private val menuTabsLD                = MutableLiveData<ConsumableEvent<MenuTabsLayoutUiData>>()
    /**
     * This is a var, so assigning a new MutableLiveData leaves observers of the old instance
     * without further updates. The same holds for quickNavStripLiveData.
     */
    var curationSource: MutableLiveData<Pair<Boolean, String>> = MutableLiveData()
    val consumableVoidEvent           = MutableLiveData<ConsumableEvent<Void>>()
    val pairStringIntLD               = MutableLiveData<Pair<String, Int>>()
    val overlayLD                     = MediatorLiveData<NitroOverlayData>()
    private val fabListLD                 = MutableLiveData<Pair<MenuFab.FabListData, String>>()
    val fabListUpdateLD               = MutableLiveData<Pair<MenuFab.FabListData, String>>()
    val searchKeyLiveData             = MutableLiveData<String>()
    val searchTextLD                  = MutableLiveData<String>()
    val pairStringBooleanLD           = MutableLiveData<ConsumableEvent<Pair<String, Boolean>>>()
    val callServerStateLD             = MutableLiveData<Pair<HashMap<String, CallServerStateData>, String>>()
    val flagLD                        = MutableLiveData<Boolean>()
    /**
     * Starts with a value, so an observer gets Pair(1, null) at once instead of waiting for the
     * first update. The String part may stay null.
     */
    val categoryTabLiveData           = MutableLiveData<Pair<Int, String?>>(Pair(1, null))
    private val colorConfigLiveData       = MutableLiveData<MenuColorConfig>()
    val orderScheduleEvent            = EventLiveData<Pair<OrderScheduleSelectorFragment.InitModel, OrderScheduleSelectorFragment.Listener>>()
    val closeEvent                    = EventLiveData<Void>()
    val actionDataEvent               = EventLiveData<ActionData>()
    val navigateEvent                 = EventLiveData<Void>()
    val textDataLD                    = MutableLiveData<TextData>()
    private val dismissEvent2             = EventLiveData<Void>()
    val navigationUrlEvent            = EventLiveData<String>()
    private var dataHelper                = SingletonHolder(repo)
    private var cartHelper                = MenuHelper(repo)
    private val booleanLDZ                = MutableLiveData<Boolean>()
    /**
     * Work posted here runs on the main thread whatever thread posts it, which is where setValue
     * on the LiveData fields is allowed.
     */
    private val handler                   = Handler(Looper.getMainLooper())
    /**
     * With replay = 0 and no extra buffer, a value emitted while nothing collects is dropped, and
     * a collector that starts later never sees earlier values.
     */
    val eventFlow                     = MutableSharedFlow<Any>(replay = 0)
    private val categoryData              = MutableLiveData<DynamicCartCategoryData>()
    /**
     * "menu" is the starting category until another is set.
     */
    private var currentCategory: String= "menu"
    /**
     * The Handler is built on first access, not at construction, and the default lazy mode builds
     * it only once even if first accessed from several threads.
     */
    private val lazyDelegate                    = lazy { Handler(Looper.getMainLooper()) }
    val trackItemNullEvent             = "TRACK_ITEM_NULL_EVENT"
    /**
     * Membership depends on MenuItemData's equals and hashCode, so changing fields those use after
     * insertion can hide an item from lookups.
     */
    private var favoriteItems                = HashSet<MenuItemData>()
    private var itemTimeStampMap = HashMap<String, ItemTimeStampData>()
    private val cartDelegate                    = CartDelegate(repo)
    private val homeHelper                      = BookmarkDelegate(this)
    private val accordionUpdateLiveData         = MutableLiveData<MenuAccordionUpdateData>()
    /**
     * Starts true until a curation source other than the default is applied.
     */
    private var isDefaultCurationSource          = true
    private val addOrRemoveFavCategoryEvent = MediatorLiveData<FavoriteCategoryData>().apply {
        addSource(
            repo.getAddOrRemoveItemFromFavCategory(),
            SwitchingObserver(this@MenuFragmentViewModelImpl, 8, this)
        )
    }
    /**
     * The repo's LiveData is fetched once here. If the repo later hands out a different instance,
     * this field keeps the old one.
     */
    private val disableMenuItemLD: LiveData<StepperPayload> = repo.getDisableMenuItemLD()
    /**
     * Six repo sources of different value types feed one mediator typed Any, so whoever observes
     * it has to branch on the runtime type of each value. Only the latest emission from any source
     * is held.
     */
    private val updateItemEvent               = MediatorLiveData<Any>().apply {
        addSource(repo.getUpdateItemLD(), ItemUpdateObserver(this@MenuFragmentViewModelImpl, this, 0))
        addSource(repo.getIntermediateItemUpdateLD(), CartItemsObserver(this@MenuFragmentViewModelImpl, this, 0))
        addSource(repo.getGoldState(), GoldStateObserver(this@MenuFragmentViewModelImpl, this))
        // Here "this" is the mediator, not the view model, because the call sits inside apply.
        addSource(repo.getUpdateProMenuItemLD(), TipsCartObserver(this, 6))
        addSource(repo.getBookmarkItemLD(), HomeLiveDataObserver(this, 6))
        addSource(repo.getTitleLiveData(), LiveDataDispatcher(this, 5))
    }

    /**
     * Max-quantity and inventory changes both land in this one mediator, so an observer sees
     * whichever arrived last.
     */
    private val maxQuantityData               = MediatorLiveData<MenuItemMaxQuantityAllowedPayload>().apply {
        addSource(repo.getMaxQuantityLiveData(), ItemUpdateObserver(this@MenuFragmentViewModelImpl, this, 1))
        addSource(repo.getMenuCartInventoryChangedLiveData(), CartItemsObserver(this@MenuFragmentViewModelImpl, this, 1))
    }

    private val pageTitleLiveData             = MediatorLiveData<Pair<String, String>>().apply {
        addSource(repo.getUpdateSnackBarLD(), TipsCartObserver(this, 5))
    }

    private val checkoutLD                        = MediatorLiveData<Boolean>().apply {
        addSource(repo.getUpdateMenuCheckoutLD(), HomeLiveDataObserver(this, 5))
    }

    private val linkedDishLD                        = MediatorLiveData<AddedLinkedDishInfoModel>()

    private val addedLinkedDishLiveData             = MediatorLiveData<AddedLinkedDishInfoModel>()

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var freebieTracker: MenuTrackingHelper

    private val actionChannel                       = createChannel()
    val categoryLiveData                        = MutableLiveData<ZMenuCategory>()
    private var pendingScrollAction:MenuSearchScrollToAction? = null
    private val clearEvent                            = EventLiveData<Void>()
    private val loadingLiveData                       = MutableLiveData<Boolean>()
    private var hasPendingAction                   = false
    val cartCountData                           = MutableLiveData<Int>()
    private val selectedMenuLiveData                = MutableLiveData<ZMenu>()
    private var curatorModelHolder                : MenuModel?         = null
    private var isSearchActive                       = false
    private val buttonLD: LiveData<ButtonData>       = repo.getButtonData()
    private var pendingSourceId: String? = null
    var lastSnackbarAction: String? = null
    var lastLottieOfferId: String? = null

    /**
     * repo.getMenuInfoLiveData() also feeds overlayLD in init. A source joins each mediator
     * separately and only emits into it while that mediator has an active observer.
     */
    private val resourceStatusLD                      = MediatorLiveData<ConsumableEvent<Resource.Status>>().apply {
        addSource(repo.getMenuInfoLiveData(), LiveDataDispatcher(this, 4))
    }

    val recommendedItemData                  = MediatorLiveData<UniversalRvData>().apply {
        addSource(repo.getSnippetUpdateLD(), ResultObserver(this, 1))
    }

    // Runs after every property above is set, so registered listeners see a fully built view model.
    init {
        ApiListenerRegistry.register(homeHelper)
        // overlayLD takes two sources, so its value is whichever source emitted last. Adding the
        // same source to one mediator again with a different observer would throw
        // IllegalArgumentException.
        overlayLD.addSource(repo.getMenuInfoLiveData(), LiveDataObserver(this, 28))
        overlayLD.addSource(repo.getGoldUnlockStatusChangeEvent(), DispatchingObserver(this, 20))
        messageLiveData.addSource(repo.getToastEvent(), ScreenEventObserver(this, 22))
        loadCachedCartEvent.addSource(repo.getLoadCachedCart(), ZplCallbackDispatcher(this, 25))
        ApiListenerRegistry.register(repo)
        repo.menuInterstitialFlowHelper.scope = CoroutineResultUtils.scopeOf(this)
    }

    /**
     * setValue must run on the main thread or LiveData throws IllegalStateException. Calls from
     * other threads need to go through handler or postValue. Each call wraps the data in a fresh
     * ConsumableEvent.
     */
    override fun showBottomSheet(data: GenericBottomSheetData) {
        (bottomSheetLiveData as? MutableLiveData<ConsumableEvent<GenericBottomSheetData>>)?.setValue(ConsumableEvent(data))
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
