/*
 * Drives a restaurant menu page. It holds the LiveData, event and channel streams that the menu
 * fragment and its tab pages observe. It turns the MenuRepository's state into rows, header,
 * search bar, FAB, checkout button and offer snackbar through the MenuDataCurator. The repository
 * is the shared state: its menuInfo, curatorModel, selectedItems and menuFilter are read and
 * changed in place, and most handlers end by rebuilding one stream from them. Filter changes flow
 * through applyMenuFilter into the repository, then loadCuratorModel curates again; cart changes
 * flow through setHeaderVisibility, which rebuilds the checkout button, snackbar and unlock
 * popups. The init block registers listeners and links repository streams, and onCleared undoes
 * those registrations and stops the interstitial job.
 */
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
import com.library.zomato.ordering.menucart.helpers.MenuDataCurator
import com.library.zomato.ordering.menucart.helpers.MenuCartDataProvider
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
import com.library.zomato.ordering.menucart.views.MenuBookmarkUpdate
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
import com.library.zomato.jumbo2.tables.AnalyticsEventTable
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.OpenAddOnRecommendationModel
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.tracking.MenuFabHighlightedItemData
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.library.zomato.ordering.uikit.OrderingUiKit
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.data.action.OfferItemSelectionSheetData
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.dine.DineState
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.menucart.helpers.CartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.models.CallServerData
import com.library.zomato.ordering.menucart.models.CallServerStates
import com.library.zomato.ordering.menucart.models.MenuCollapsibleItemData
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.rv.data.customisation.AddOnsCollapsibleData
import com.library.zomato.ordering.searchv14.filterv14.SearchTrackingHelperData
import com.zomato.ui.android.utils.GlobalStateHandler
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data
import com.library.zomato.ordering.menucart.filter.MenuFilterCheckerImpl
import com.library.zomato.ordering.menucart.helpers.MenuFilterKeyHelper
import com.library.zomato.ordering.menucart.models.MenuFilter
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogTrackingData
import com.library.zomato.ordering.menucart.tracking.CartDialogTrackingHelper
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetDataType3
import java.util.LinkedHashSet
import kotlin.Pair
import com.library.zomato.ordering.data.MenuRefreshPageData
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.gold.data.OrderGoldStateData
import com.library.zomato.ordering.menucart.gold.helpers.getGoldApplicableQuantity
import com.library.zomato.ordering.menucart.gold.helpers.getSelectedTotalCost
import com.library.zomato.ordering.menucart.gold.helpers.isGoldEligible
import com.library.zomato.ordering.menucart.rv.MenuSubcategoryRailData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.QuickNavOrderItemData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.V2QuickNavStripData
import com.library.zomato.ordering.utils.PlaceholderUtils
import com.zomato.android.zcommons.data.polling.PollDataConfig
import com.zomato.commons.helpers.StringUtils
import com.zomato.commons.polling.LifecycleAwarePoller
import com.zomato.ui.atomiclib.data.text.ZTextData
import kotlinx.coroutines.channels.Channel as AbstractChannel
import android.text.TextUtils
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.ZMenuTab
import com.library.zomato.ordering.menucart.filter.MenuFilterChecker
import com.library.zomato.ordering.menucart.models.MenuCuratorModel
import com.library.zomato.ordering.menucart.repo.MenuRepoHelper
import com.library.zomato.ordering.menucart.repo.menuInventory.InventoryItemDTO
import com.library.zomato.ordering.menucart.rv.data.MenuRecommendedItemData
import com.library.zomato.ordering.menucart.tracking.MessageType
import com.zomato.commons.common.Event
import com.zomato.commons.common.SingleLiveEvent
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.data.OfferItemSelectionSheetModel
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.menucart.curator.CartItemCurator
import com.library.zomato.ordering.menucart.rv.data.MenuCategoryHeaderData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.zomato.commons.helpers.ListUtils
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.library.zomato.ordering.home.BookmarkManager
import com.library.zomato.ordering.menucart.helpers.CartHelper.CartItemsCounter
import com.library.zomato.ordering.menucart.interstitial.InterstitialConstants
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent
import com.zomato.commons.concurrency.ConcurrencyDispatchers
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.application.zomato.R
import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.data.BxgyOffer
import com.library.zomato.ordering.data.MinOrderOffer
import com.library.zomato.ordering.data.PercentageOffer
import com.library.zomato.ordering.data.VoucherOffer
import com.library.zomato.ordering.menucart.gold.helpers.GoldCartUtils
import com.library.zomato.ordering.menucart.helpers.MenuCartSubtotalHelper
import com.library.zomato.ordering.menucart.models.FormatterType
import com.library.zomato.ordering.utils.TextFormatUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.AlertData
import android.content.Context
import com.library.zomato.ordering.data.FilterActionData
import com.library.zomato.ordering.data.SnackbarStates
import com.library.zomato.ordering.searchv14.data.SearchData
import com.library.zomato.ordering.utils.ActionDispatcher
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.lib.organisms.snippets.snackbar.BaseSnackbarData
import com.zomato.ui.lib.organisms.snippets.snackbar.type1.SnackbarSnippetDataType1
import com.library.zomato.ordering.common.OrderCommonUtils
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.data.TimeStampData
import com.library.zomato.ordering.menucart.gold.data.GoldActionData
import com.library.zomato.ordering.menucart.rv.data.AccordionState
import com.library.zomato.ordering.menucart.rv.data.MenuItemWithImageLeftData
import com.zomato.gamification.trivia.lobby.AlertFactory
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionType2Data

/**
 * Built by ViewModelFactory with one repository, curator, mini-cart curator, optional tracker and
 * host listener. The menuRepository, repository and menuRepo getters below all return the same
 * repo, and menuHelper and priceHelper return dataCurator. It implements the filter, menu-model
 * and bookmark listener interfaces itself, so filter pills, dialogs, pollers and bookmark updates
 * call straight into it.
 */
class MenuFragmentViewModelImpl(
    val repo: MenuRepository,
    val dataCurator: MenuDataCurator,
    val miniCartCurator: MiniCartCurator,
    override val menuTracker: MenuTracker?,
    val interaction: MenuFilterListener
) : ViewModel(), FilterInteractionListener, MenuPageViewModel, MenuModel.MenuFilterListener, BookmarkStateListener {

    // Streams of the menu page (MenuPageViewModel); the fragment observes them.
    override val uiState: Boolean get() = !repository.menuInfo?.menuTabs.isNullOrEmpty()
    /**
     * onAccordionClicked posts to the backing stream twice per tap: an UPDATE for the header row,
     * then an ADD or REMOVE for its children. An observer must apply both in that order.
     */
    override val accordionUpdateLD: LiveData<com.library.zomato.ordering.menucart.rv.data.MenuAccordionUpdateData>
        get() = accordionUpdateLiveData
    /**
     * Filled by loadCurationData from the curator model's top snippets; left untouched when there
     * is no curator model.
     */
    override val topSnippetsLD = MutableLiveData<List<UniversalRvData>>()
    override val emptyStateLD = MutableLiveData<Boolean>()
    override val headerLD = MutableLiveData<Boolean>()
    /**
     * Only ever set to true, by setHeaderVisibility once a checkout button has been built.
     */
    override val footerLD = MutableLiveData<Boolean>()
    override val menuButtonVisibilityLD = MutableLiveData<Boolean>()
    override val swipeStateLD = MutableLiveData<Boolean>()
    override val bottomSheetStateLD = MutableLiveData<Boolean>()
    override val tapToAddMessageLD = MutableLiveData<String>()
    /**
     * Carries an index into curatedItems; onFabTapped sets it to the row of the tapped category's
     * header.
     */
    override val scrollLD = MutableLiveData<Int>()
    /**
     * Read from the repository on every access, so it follows whatever stream the repository
     * returns at that moment.
     */
    override val deliveryStateLD: LiveData<Triple<Boolean, Int, Boolean>>?
        get() = menuRepository.getDeliveryStateLiveData()
    override val snackBarEvent = MutableLiveData<ConsumableEvent<TextData>>()
    override val bottomSheetEvent: LiveData<ConsumableEvent<GenericBottomSheetData>>
        get() = bottomSheetLiveData
    override val offersEvent = MutableLiveData<ConsumableEvent<com.library.zomato.ordering.data.OffersBottomSheetData>>()
    override val vibrateEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    override val dialogEvent = MutableLiveData<ConsumableEvent<com.library.zomato.ordering.data.GenericDialogData>>()
    override val fabClickEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    override val searchEvent = MutableLiveData<ConsumableEvent<String>>()
    override val openCartEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    override val shareEvent = MutableLiveData<ConsumableEvent<String>>()
    override val snippetDialogEvent = MutableLiveData<ConsumableEvent<ActionItemData>>()
    override val statusBarEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    override val tabSelectionEvent = MutableLiveData<ConsumableEvent<String>>()
    override val subcategoryClickEvent = MutableLiveData<ConsumableEvent<com.library.zomato.ordering.menucart.rv.data.MenuSubcategoryRailItemData>>()
    override val navigationEvent = MutableLiveData<ConsumableEvent<String>>()
    /**
     * The menu's row list. loadCurationData, loadCuratorModel and setMenuItems replace it whole,
     * which notifies observers. onAccordionClicked edits the list in place, which LiveData does
     * not notice, so those edits reach the view only through the accordion stream.
     */
    val curatedItems                  = MediatorLiveData<ArrayList<UniversalRvData>>()
    val bottomButtonsLD               = MutableLiveData<BottomButtons>()
    override val snippetResponseLD    = MutableLiveData<SnippetResponseData>()
    val triggerEvent                  = EventLiveData<Void>()
    val notifyEvent                   = EventLiveData<Void>()
    val restaurantEvent               = MutableLiveData<ConsumableEvent<Restaurant>>()
    val menuCheckoutButtonLD          = MutableLiveData<MenuCheckoutButtonData>()
    /**
     * Replaced by openSearch, which setHeaderVisibility calls after every checkout update, so the
     * strip follows the cart.
     */
    var quickNavStripLiveData         = MutableLiveData<BaseQuickNavStripData>()
    val offerSnackBarActionLD         = MutableLiveData<Pair<ActionItemData, OfferSnackBarData>>()
    val searchBarLiveData             = MutableLiveData<SearchBarData>()
    val curatedRvData                 = MutableLiveData<UniversalRvData>()
    val fabButtonLiveData             = MutableLiveData<MenuFabButtonData>()
    val menuFabLiveData               = MutableLiveData<MenuFabData>()
    /**
     * Set from the menu's color config when the search bar is clicked; a menu without that config
     * posts null.
     */
    val bottomSheetColorLiveData      = EventLiveData<SearchBottomSheetColorConfig>()
    val clearEvent2                   = EventLiveData<Void>()
    /**
     * Only posted true, by onMenuHidden; exposed as the loading-visibility stream.
     */
    val refreshEvent                  = EventLiveData<Boolean>()
    val bottomSheetLiveData           = MutableLiveData<ConsumableEvent<GenericBottomSheetData>>()
    override val promoDetailsLD       = MutableLiveData<ConsumableEvent<PromoDetailsFragment.InitModel>>()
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
    override val videoPlaybackLD          = MutableLiveData<ConsumableEvent<Pair<BaseVideoData, PlaybackInfo>>>()
    override val goldElementLD: LiveData<GoldElementData>
        get() = goldElementLiveData
    private val restaurantNameLD          = MutableLiveData<ConsumableEvent<Pair<String, Restaurant>>>()
    val toggleEvent                   = EventLiveData<Boolean>()
    val visibilityEvent               = EventLiveData<Boolean>()
    /**
     * Fed from two sides: the repository's action-item stream through GoldStateObserver, and
     * onGoldActionButtonClicked(GoldActionData), which wraps the data with the restaurant id and
     * membership flag. goldActionLD exposes it with a nullable-payload cast.
     */
    val goldActionLiveData                = MediatorLiveData<ConsumableEvent<GoldActionWithTrackingData>>().apply {
        addSource(repo.getActionItemDataLD(), GoldStateObserver(this, this@MenuFragmentViewModelImpl))
    }
    val goldPlanBottomSheetEvent      = MutableLiveData<ConsumableEvent<GoldPlanBottomSheetFragment.InitModel>>()
    private val actionEvent               = MutableLiveData<ConsumableEvent<ActionItemData>>()
    val stringEvent                   = MutableLiveData<ConsumableEvent<String>>()
    val resetEvent                    = EventLiveData<Void>()
    val updateEvent                   = EventLiveData<Void>()
    val menuTabsLD                        = MutableLiveData<ConsumableEvent<MenuTabsLayoutUiData>>()
    /**
     * The first value is true once any curation ran. The second names its cause:
     * "curation_source_default" for the first loadCurationData, "curation_source_page_refresh" for
     * later ones, or whatever name loadCuratorModel was given (empty for null).
     */
    var curationSource: MutableLiveData<Pair<Boolean, String>> = MutableLiveData()
    val consumableVoidEvent           = MutableLiveData<ConsumableEvent<Void>>()
    val pairStringIntLD               = MutableLiveData<Pair<String, Int>>()
    override val overlayLD            = MediatorLiveData<NitroOverlayData>()
    private val fabListLD                 = MutableLiveData<Pair<MenuFab.FabListData, String>>()
    val fabListUpdateLD               = MutableLiveData<Pair<MenuFab.FabListData, String>>()
    val searchKeyLiveData             = MutableLiveData<String>()
    val searchTextLD                  = MutableLiveData<String>()
    val pairStringBooleanLD           = MutableLiveData<ConsumableEvent<Pair<String, Boolean>>>()
    override val callServerStateLD    = MutableLiveData<Pair<HashMap<String, CallServerStateData?>, String?>?>()
    val flagLD                        = MutableLiveData<Boolean>()
    /**
     * Starts as (1, null) before any section is chosen; onSectionAction replaces it with the
     * section index and id.
     */
    val categoryTabLiveData           = MutableLiveData<Pair<Int, String?>>(Pair(1, null))
    private val colorConfigLiveData       = MutableLiveData<MenuColorConfig>()
    val orderScheduleEvent            = EventLiveData<Pair<OrderScheduleSelectorFragment.InitModel, OrderScheduleSelectorFragment.Listener>>()
    val closeEvent                    = EventLiveData<Void>()
    val actionDataEvent               = EventLiveData<ActionData>()
    val navigateEvent                 = EventLiveData<Void>()
    override val textDataLD           = MutableLiveData<TextData>()
    private val dismissEvent2             = EventLiveData<Void>()
    val navigationUrlEvent            = EventLiveData<String>()
    /**
     * Two OfferSnackbarHelper objects are built over the same repo. This one serves
     * setHeaderVisibility, showOfferSnackbar and showActionSnackbarWithSnippet;
     * offerSnackbarHelper further down serves setCheckoutEnabled.
     */
    private var dataHelper                = OfferSnackbarHelper(repo)
    /**
     * Supplies the quick navigation strip. buildQuickNavStrip asks it afresh on each call, so the
     * tracking methods that call it several times build the strip several times.
     */
    var cartHelper                = MenuHelper(repo)
    private val booleanLDZ                = MutableLiveData<Boolean>()
    /**
     * Main-looper handler for the 400 ms follow-ups of applyFilter and dismissSearch. Each of them
     * first removes every pending callback, so in a quick burst of calls only the last call's
     * follow-up runs.
     */
    private val handler                   = Handler(Looper.getMainLooper())
    /**
     * With replay 0, a collector that starts late receives nothing emitted before it subscribed.
     */
    val eventFlow                     = MutableSharedFlow<Boolean>(replay = 0)
    val categoryData              = MutableLiveData<DynamicCartCategoryData>()
    /**
     * Starts as "menu". onSearchQuery overwrites it with the query (empty for null), and
     * restaurantId returns it as is.
     */
    private var currentCategory: String= "menu"
    /**
     * A second main-looper handler, made on first read. onCleared reads it, so it is created there
     * if nothing read it before, and is then cleared of callbacks.
     */
    val lazyDelegate                            = lazy { Handler(Looper.getMainLooper()) }
    /**
     * Written as the menuLoadingTime of the analytics event sent by addItemToCategory.
     */
    val trackItemNullEvent             = "TRACK_ITEM_NULL_EVENT"
    /**
     * Exposed as selectedItems. onMenuViewed reads its first element for search-impression
     * tracking and then empties it.
     */
    private var favoriteItems                = HashSet<MenuItemData>()
    /**
     * Keyed by item id and menu id joined with "_". onMenuItemEnteredToViewPort adds entries and
     * start times, onMenuItemExitedFromViewPort stamps detach times, and onMenuViewed hands the
     * whole map to the impression event.
     */
    var itemTimeStampMap = HashMap<String, ItemTimeStampData>()
    /**
     * Used only by onQuickNavItemClicked, to claim an offer item or take a claimed one back.
     */
    private val cartDelegate                    = CartDelegate(repo)
    /**
     * Registered with ApiListenerRegistry in init and unregistered in onCleared; also handed to
     * BookmarkManager in checkAndUpdateBookmarkState.
     */
    private val homeHelper                      = BookmarkDelegate(this)
    private val accordionUpdateLiveData         = MutableLiveData<MenuAccordionUpdateData>()
    /**
     * True until the first loadCurationData runs, which sets the default curation source once and
     * then turns this off.
     */
    private var isDefaultCurationSource          = true
    private val addOrRemoveFavCategoryEvent = MediatorLiveData<FavoriteCategoryData>().apply {
        addSource(
            repo.getAddOrRemoveItemFromFavCategory(),
            SwitchingObserver(this@MenuFragmentViewModelImpl, 8, this)
        )
    }
    /**
     * Taken from the repository once, at construction, and exposed through stepperPayloadLD.
     */
    private val disableMenuItemLD: LiveData<StepperPayload> = repo.getDisableMenuItemLD()
    /**
     * Merges six repository streams into one stream typed Any, so an observer of updateItemEvent
     * must check the runtime type of each value it receives.
     */
    override val updateItemEvent              = MediatorLiveData<Any>().apply {
        addSource(repo.getUpdateItemLD(), ItemUpdateObserver(this@MenuFragmentViewModelImpl, this, 0))
        addSource(repo.getIntermediateItemUpdateLD(), CartItemsObserver(this@MenuFragmentViewModelImpl, this, 0))
        addSource(repo.goldState, GoldStateObserver(this@MenuFragmentViewModelImpl, this))
        addSource(repo.getUpdateProMenuItemLD(), TipsCartObserver(this as MediatorLiveData<Any?>, 6))
        addSource(repo.getBookmarkItemLD(), HomeLiveDataObserver(this, 6))
        addSource(repo.getTitleLiveData(), LiveDataDispatcher(this, 5))
    }

    /**
     * Merges the repository's max-quantity and inventory-change streams. updateMaxQuantities takes
     * a MediatorLiveData of this type and can post straight into it.
     */
    private val maxQuantityData               = MediatorLiveData<MenuItemMaxQuantityAllowedPayload>().apply {
        addSource(repo.getMaxQuantityLiveData(), ItemUpdateObserver(this@MenuFragmentViewModelImpl, this, 1))
        addSource(repo.getMenuCartInventoryChangedLiveData(), CartItemsObserver(this@MenuFragmentViewModelImpl, this, 1))
    }

    private val pageTitleLiveData             = MediatorLiveData<Pair<String, String>>().apply {
        addSource(repo.getUpdateSnackBarLD(), TipsCartObserver(this as MediatorLiveData<Any?>, 5))
    }

    private val checkoutLD                        = MediatorLiveData<Boolean>().apply {
        addSource(repo.getUpdateMenuCheckoutLD(), HomeLiveDataObserver(this as MediatorLiveData<Any?>, 5))
    }

    override val linkedDishLD                       = MediatorLiveData<AddedLinkedDishInfoModel>()

    val addedLinkedDishLiveData                     = MediatorLiveData<AddedLinkedDishInfoModel>()

    private lateinit var freebieTracker: MenuTrackingHelper

    /**
     * Sent to from viewModelScope on the main dispatcher by updateSubcategoryRailItem,
     * updateSubcategoryRailData and hideSubcategoryRail; a null element means the rail is hidden.
     * Exposed as subcategoryRailActionChannel and subcategoryRailChannel.
     */
    private val actionChannel                       = createChannel()
    val categoryLiveData                        = MutableLiveData<ZMenuCategory>()
    /**
     * Holds a search result that lives in another tab. scrollToSearchResult stores it and asks for
     * a tab switch; onCategorySelected replays it once the tab has changed, then clears it.
     */
    private var pendingScrollAction:MenuSearchScrollToAction? = null
    private val clearEvent                            = EventLiveData<Void>()
    /**
     * Set to true by onCategorySelected. isLoading reports true only while the value is exactly
     * true, so null counts as not loading.
     */
    private val loadingLiveData                       = MutableLiveData<Boolean>()
    /**
     * Passed to the snackbar builder in setHeaderVisibility; onMenuRefreshed clears it only when
     * refresh data is given.
     */
    private var hasPendingAction                   = false
    /**
     * Holds a tab index, set by scrollToSearchResult to the tab that holds a search result; both
     * getItemCountLD and positionLD expose it.
     */
    val cartCountData                           = MutableLiveData<Int>()
    private val selectedMenuLiveData                = MutableLiveData<ZMenu>()
    /**
     * The poller started by startOrderPolling. It is kept so the next start can stop it first, and
     * is cleared when a poll fails.
     */
    private var curatorModelHolder                : MenuModel?         = null
    /**
     * Also flipped by setLoadingState and hideLoader. setCheckoutEnabled reads it to hide a pro
     * snackbar with menu-dependent visibility while search is active.
     */
    override var isSearchActive                      = false
    private val buttonLD: LiveData<ButtonData>       = repo.getButtonData() as LiveData<ButtonData>
    /**
     * The freebie snackbar state last tracked. Together with lastSnackbarAction, it keeps
     * trackSnackbarMessage from sending the same freebie message twice in a row.
     */
    private var pendingSourceId: String? = null
    var lastSnackbarAction: String? = null
    /**
     * The offer whose snackbar animation already played. setHeaderVisibility compares against it
     * and resets it to null when the snackbar has no animation.
     */
    var lastLottieOfferId: String? = null

    /**
     * Posts from the repository's menu-info stream through LiveDataDispatcher; nothing else here
     * writes to it.
     */
    override val resourceStatusLD                     = MediatorLiveData<ConsumableEvent<Resource.Status>>().apply {
        addSource(repo.getMenuInfoLiveData(), LiveDataDispatcher(this, 4))
    }

    val recommendedItemData                  = MediatorLiveData<UniversalRvData>().apply {
        addSource(repo.getSnippetUpdateLD(), ResultObserver(this as MutableLiveData<Any?>, 1))
    }

    // Runs after every property above is set, so registered listeners see a fully built view model.
    init {
        // Both registrations in this block have matching unregister calls in onCleared.
        ApiListenerRegistry.register(homeHelper)
        overlayLD.addSource(repo.getMenuInfoLiveData(), LiveDataObserver(this, 28))
        overlayLD.addSource(repo.getGoldUnlockStatusChangeEvent(), DispatchingObserver(this, 20))
        messageLiveData.addSource(repo.getToastEvent(), ScreenEventObserver(this, 22))
        loadCachedCartEvent.addSource(repo.getLoadCachedCart(), ZplCallbackDispatcher(this, 25))
        ApiListenerRegistry.register(repo)
        // Gives the interstitial flow helper a scope tied to this view model; onCleared cancels
        // the helper's job and drops its data and callback.
        repo.menuInterstitialFlowHelper.scope = CoroutineResultUtils.scopeOf(this)
    }

    /**
     * The cast always succeeds because bottomSheetLiveData is declared mutable. setValue must run
     * on the main thread, so this cannot be called from other threads.
     */
    override fun showBottomSheet(data: GenericBottomSheetData) {
        (bottomSheetLiveData as? MutableLiveData<ConsumableEvent<GenericBottomSheetData>>)?.setValue(ConsumableEvent(data))
    }

    companion object {
        const val DEFAULT_ZERO = 0
    

        /**
         * The curation source used when a filter change curates again; onTabSnippetItemClicked and
         * onFiltersAppliedFromDialog pass the same text as a literal.
         */
        private const val CURATION_UPDATE_SOURCE_FILTER: String = "curation_source_filter_update"
        /**
         * The page type of the add-on recommendation when the interstitial response names no modal
         * type.
         */
        private const val ADD_ON_RECOMMENDATION_TYPE_GRID: String = "type_bottom_sheet_grid"
        /**
         * The page id handed to onActionWithId when autoOpenFreebieOfferSheet opens the sheet by
         * itself; it ends up as the sheet model's source.
         */
        const val ACTION_TRIGGERED_VIA_AUTO_OPEN_SHEET: String = "auto_open_offer_sheet"
}


    /**
     * Three names for the same constructor repo; the code below uses all of them interchangeably.
     */
    val menuRepository: MenuRepository
        get() = repo
    val repository: MenuRepository
        get() = repo
    val menuRepo: MenuRepository
        get() = repo
    val menuHelper: MenuDataCurator
        get() = dataCurator
    /**
     * Fired by resetCart and exposed as dismissLD; it carries no data.
     */
    val refreshEvent2 = EventLiveData<Void>()
    /**
     * Written with postValue by onOfferButtonClick and showOfferButtonSnackbar, so those may run
     * off the main thread. serverFabLD exposes it as is, and offerActionLD exposes it with
     * non-null types by cast.
     */
    val offerActionData = androidx.lifecycle.MutableLiveData<Pair<ActionItemData?, OfferSnackBarData?>>()

    /**
     * Set by setHeaderVisibility with the first offer-unlock popup found in a pass;
     * getAlertPopupLD exposes it.
     */
    val alertPopupEvent = androidx.lifecycle.MutableLiveData<ConsumableEvent<CustomAlertPopupData?>>()
    val goldPlanPageLiveData =
        androidx.lifecycle.MutableLiveData<ConsumableEvent<GoldPlanBottomSheetFragment.InitModel>>()
    /**
     * openUrl puts the url here, and errorLD exposes the same stream cast to non-null strings.
     */
    val secondaryStringEvent = androidx.lifecycle.MutableLiveData<ConsumableEvent<String?>>()
    /**
     * Fired by onMenuRefreshed and reloadCart; resetLD exposes it.
     */
    val backEvent = EventLiveData<Void>()

    override fun onMenuItemExitedFromViewPort(item: MenuItemData?) {
        if (item == null) return
        // Built the same way as in onMenuItemEnteredToViewPort, so an exit finds the entry its
        // enter created. An item that never entered has no entry and is ignored.
        val key = item.id + "_" + item.menuId
        val itemTimeStampData = itemTimeStampMap[key]

        // The first entry without a detach time is the one still on screen
        if (itemTimeStampData?.listOfTimeStamps != null) {
            itemTimeStampData.listOfTimeStamps?.firstOrNull { it.onDetachTimeStamp == null }?.onDetachTimeStamp = System.currentTimeMillis()
        }
    }

    override fun onOfferUnlockPopupShown(customAlertPopupData: CustomAlertPopupData?) {
        menuRepository.onOfferUnlockPopupShown(customAlertPopupData)
    }

    /**
     * With filters selected, retry clears them and curates again instead of reloading. With none
     * selected, it refreshes the menu through onMenuRefreshed(null).
     */
    override fun onRetryClicked() {
        val filterCount = menuRepository.menuFilter?.selectedFilters?.size ?: 0
        if (filterCount > 0) {
            menuRepository.menuFilter?.apply {
                selectedFilters?.clear()
                filterData = null
            }

            // Unticks every item of the filter dialog so it does not show filters that were just
            // dropped.
            getFilterDialogObject()?.filterContainerList?.forEach { container ->
                container.filterItemList?.forEach { item -> item.isApplied = false }
            }

            // Recounts items with the now empty filter, so the per-menu counts show everything
            // again.
            applyMenuFilter()

            // Curating needs a curator model; without one, only the repository's filter state is
            // reset.
            if (menuRepository.curatorModel != null) {
                loadCuratorModel(CURATION_UPDATE_SOURCE_FILTER)
            }
            // Clears the filter's selection after curation has run on the emptied filter.
            menuRepository.menuFilter?.clearSelection()
        } else {
            onMenuRefreshed(null)
        }
    }

    /**
     * findTabByName matches the selected menu id against tab ids, so a tab name is sent only when
     * the selected menu id is also a tab id. The search sheet's colors come from the menu color
     * config and may be null.
     */
    override fun onSearchBarClicked() {
        menuTracker?.trackSearchBarClicked(
            menuRepository.resId,
            menuRepository.initModel.orderType,
            menuRepository.getSelectedMenuId(),
            findTabByName(menuRepository.getSelectedMenuId())?.name
        )
        bottomSheetColorLiveData.value =
            menuRepository.menuColorConfig?.searchBottomSheetColorConfig
    }

    /**
     * The item must be non-null. Its applied flag is flipped before applyFilter reads it, so
     * applyFilter sees the new choice.
     */
    override fun onSuggestedPillClicked(filterItem: FilterObject.FilterItem?) {
        filterItem!!.isApplied = !filterItem.isApplied
        applyFilter(filterItem)
    }

    override fun openGoldPlanPage(initModel: GoldPlanBottomSheetFragment.InitModel) {
        goldPlanPageLiveData.value = ConsumableEvent(initModel)
    }

    /**
     * Only blockers of type "click_action" carrying ActionItemData are acted on; each match sets
     * actionEvent in turn, and the rest are skipped.
     */
    override fun showBlockers(blockers: List<BlockerItemData?>?) {
        blockers?.forEach {
            if (it?.blockerConfig?.type == "click_action") {
                (it.blockerData as? ActionItemData)?.let { action -> actionEvent.value = ConsumableEvent(action) }
            }
        }
    }

    /**
     * Nothing happens without a click action. With one, the tap is tracked with the repository's
     * savings map and the action is posted with the snackbar data.
     */
    override fun onOfferButtonClick(
        snackBtnData: ButtonData?,
        offerSnackBarData: OfferSnackBarData?,
    ) {
        snackBtnData?.clickAction?.let { action ->
            OrderingUiKit.trackingProvider.trackButtonClick(snackBtnData, "tap",
                menuRepository.savingsHashMapForProTracking)
            offerActionData.postValue(Pair(action, offerSnackBarData))
        }
    }

    override fun getBottomSheetLiveData(): LiveData<*> {
        return customizationHelperReplaceLD
    }

    /**
     * Only fires refreshEvent2 (dismissLD); no cart data changes here.
     */
    override fun resetCart() {
        refreshEvent2.setValue(null)
    }

    override fun onActionWithId(
        data: ActionData?,
        pageId: String,
    ) {
        // Only offer item selection sheets are forwarded; any other action is posted as null
        val sheetData = data as? OfferItemSelectionSheetData
        // The page id travels on the sheet data, and buildOfferSheetModel copies it into the sheet
        // model as its source.
        sheetData?.source = pageId
        actionDataEvent.setValue(sheetData)
    }

    override val goldPlanSheetLD: LiveData<ConsumableEvent<GoldPlanBottomSheetFragment.InitModel>> get() {
        return goldPlanPageLiveData
    }

    override val refreshLD: LiveData<Void> get() {
        return navigateEvent
    }

    /**
     * Clears the plan in the repository, then rebuilds the menu rows, header and checkout button
     * through loadCurationData.
     */
    override fun removeGoldMembership() {
        menuRepository.updateGoldPlan(null)
        loadCurationData()
    }

    override fun resolveActionItem(actionItemData: ActionItemData?) {
        actionItemData?.let {
            actionEvent.value = ConsumableEvent(it)
        }
    }

    override fun getPairIntStringLD(): LiveData<*> {
        return categoryTabLiveData
    }

    /** Whether the add-on recommendation sheet may be offered (see [updateFlag]); on until told otherwise. */
    var isAddOnRecommendationEnabled: Boolean = true
        private set

    /**
     * Turning this off makes addOnRecommendation return null until it is turned back on.
     */
    override fun updateFlag(isAddOnRecommendationEnabled: Boolean) {
        this.isAddOnRecommendationEnabled = isAddOnRecommendationEnabled
    }

    override val openFilterDialogEvent: MutableLiveData<ConsumableEvent<String?>> = MutableLiveData()

    override val bookmarkEvent: MutableLiveData<ConsumableEvent<MenuBookmarkUpdate>> = MutableLiveData()

    override val menuFooterLD: MutableLiveData<Pair<Int, String>> = MutableLiveData()

    override fun loadTransformedData() = loadCurationData()

    /**
     * Built afresh from the interstitial response on each read; null while the sheet is turned off.
     * Setting null drops the response, so the same recommendation is not offered again.
     */
    override var addOnRecommendation: OpenAddOnRecommendationModel?
    set(value) {
        // Any non-null value is ignored. Only null has an effect, and the model itself is never
        // stored.
        if (value == null) menuRepository.menuInterstitialFlowHelper.interstitialItemResponse = null
    }
    get() {
        // Every read builds a new model, so two reads return two objects and changes to one are
        // not seen by the next read.
        if (!isAddOnRecommendationEnabled) return null
        val response = menuRepository.menuInterstitialFlowHelper.interstitialItemResponse
        return OpenAddOnRecommendationModel().apply {
            headerTitle = response?.getTitle()?.text
            bottomButtonDataList = response?.getBottomButtonDataList()
            items = response?.getRecommendations()
            resId = menuRepository.resId.toString()
            cartItems = menuRepository.selectedItems
            // Missing config reads as true for filtering and for direct cart update, since only an
            // explicit false turns them off. Disabling customisation reads as false unless the
            // config says true. With no response at all, the model still has this res id and the
            // cart items, but no title, buttons or items.
            isShouldFilterRecommendations = response?.getConfig()?.getShouldFilterRecommendations() != false
            minimumRequiredItemCount = response?.getConfig()?.getMinRequiredItemsCount()
            isShouldAddToCartDirectly = response?.getConfig()?.getShouldUpdateCartOnAction() != false
            isShouldDisableCustomisation = response?.getConfig()?.getShouldDisableCustomisation() ?: false
            // Falls back to the grid bottom-sheet type when the response or its modal type is
            // missing.
            pageRecommendationType = response?.getModalType() ?: ADD_ON_RECOMMENDATION_TYPE_GRID

        }
    }

    override val goldActionLD: LiveData<ConsumableEvent<GoldActionWithTrackingData?>> get() {
        return goldActionLiveData as LiveData<ConsumableEvent<GoldActionWithTrackingData?>>
    }


    override fun updateSelectedTags(
        menuId: String?,
        items: MutableList<MenuFab.FabListData?>,
        autoExpand: Boolean,
    ) {
        // Tags for a menu other than the selected one clear the fab
        val shouldUpdateUi = menuId.isNullOrBlank() || menuId == menuRepository.getSelectedMenuId()
        val fabData =
            if (shouldUpdateUi) {
                // hideCategoryTab is passed as MenuFabData's third argument; the FAB position
                // falls back to 0 when the menu gives none.
                val enableCategoryTab =
                    menuRepository.menuInfo?.hideCategoryTab == true
                MenuFabData(
                    items,
                    autoExpand,
                    enableCategoryTab,
                    menuRepository.menuInfo?.menuFabButtonData?.menuFabPosition
                        ?: 0)
            } else {
                null
            }
        // Null when the tags belong to another menu, which clears the FAB's data.
        menuFabLiveData.value = fabData
    }

    override val recommendedDishLD: LiveData<AddedLinkedDishInfoModel?> get() {
        return addedLinkedDishLiveData
    }

    // Appends the item to the last category of the given menu and returns that category's index
    fun addItemToCategory(
        menuId: String?,
        itemId: String?,
    ): Int {
        // Finds the menu by id. With no such menu, category stays null, nothing is added and the
        // count written back is 0.
        val selectedMenu =
            menuRepository.menuInfo?.menus?.find { it.id == menuId }
        // last() needs at least one category; a menu with an empty category list throws
        // NoSuchElementException here.
        val category = selectedMenu?.categories?.last()
        var itemSize = 0
        if (category != null) {
            val items = category.items
            if (items != null) {
                // The item comes from menuMap by id, so the list receives whatever the map holds
                // for that id.
                items.add(menuRepository.menuMap[itemId])
                // Each add is tracked with the source menu and item ids, the id found in menuMap
                // and the catalogue size, marked by trackItemNullEvent.
                AnalyticsEventTable.newBuilder().apply {
                    menuLoadingTime = trackItemNullEvent
                    resId = menuRepository.resId.toString()
                    fromMenuId = menuId
                    fromItemId = itemId
                    toItemId = menuRepository.menuMap[itemId]?.id.toString()
                    catalogueSize = menuRepository.menuMap.size.toString()
                    orderType = menuRepository.initModel.source
                }.track()
                itemSize = items.size
            }
            // A category without an item list gets a count of 0.
            category.itemCount = itemSize
        }
        // Updates the same menu in every tab, so all tabs show the new count.
        setMenuItemCount(itemSize, menuId)

        // The index comes from the curated data; getCategoryIndex returns 0 when there is no
        // curator model.
        return getCategoryIndex(category)
    }

    override fun openUrl(url: String?) {
        secondaryStringEvent.value = ConsumableEvent(url)
    }

    override fun getCustomizationPromptLD(): LiveData<*>? {
        return comboCustomizationData
    }

    override val resetLD: LiveData<Void> get() {
        return backEvent
    }

    override fun onCategoryClicked(category: ZMenuCategory?) {
        categoryLiveData.postValue(category)
    }

    /**
     * setHeaderVisibility calls this after every checkout update, so the flag on the repository is
     * what keeps the sheet from opening more than once.
     */
    fun autoOpenFreebieOfferSheet() {
        val offerData = menuRepository.dishOffers?.firstOrNull {
            it.offerData is FreebieOffer
        }?.offerData
        val offer = offerData as? FreebieOffer
        // True only when the offer's flag is exactly true; false and null both leave the sheet
        // closed.
        val shouldAutoOpenOfferSheet = offer?.shouldShowItemSelectionSheetOnMovSuccess?.takeIf { it == true } != null
        if (shouldAutoOpenOfferSheet == true && menuRepository.checkHasMovReachedFreebie() == true &&
            menuRepository.autoAddOpenOfferSheetCompleted == false
        ) {
            onActionWithId(OfferItemSelectionSheetData(offer?.id, offer?.sheetTemplateId), ACTION_TRIGGERED_VIA_AUTO_OPEN_SHEET)
            // Set only after the sheet was asked for, so a later cart update does not open it
            // again until the repository resets the flag.
            menuRepository.autoAddOpenOfferSheetCompleted = true
        }
    }

    override fun updateGoldPlan(goldPlanResult: GoldPlanResult?) {
        menuRepository.updateGoldPlan(goldPlanResult)
    }

    /**
     * Bookmark changes are forwarded to the host listener's applyFilter, with the bookmark state
     * last.
     */
    override fun updateRestaurantBookmarkState(isBookmarked: Boolean, resId: String, eventData: Any?, sourceId: String) {
        interaction?.applyFilter(resId, eventData, sourceId, isBookmarked)
    }

    override val customizationDataLD: LiveData<ConsumableEvent<CustomizationHelperData>> get() {
        return customizationData
    }

    override fun getAlertPopupLD(): LiveData<*> {
        return alertPopupEvent
    }


    /**
     * True only when the header asks for the category rail; missing header data reads as false,
     * never null.
     */
    override val isSearchMode: Boolean? get() {
        return menuRepository.menuInfo?.headerData?.shouldShowCategoryRail == true
    }

    /**
     * Looks up the FAB item whose menuId equals promoCode, ignoring case, and tracks it as
     * highlighted with a 1-based position: an item at index 2 is sent as "3". With no match, the
     * title is empty.
     */
    override fun setPromoCode(promoCode: String?) {
        val fabData = menuFabLiveData.value?.items?.find { it?.menuId.equals(promoCode, ignoreCase = true) }
        val position = menuFabLiveData.value?.items?.indexOf(fabData) ?: -1
        val fabItem = MenuFabHighlightedItemData(
            if (fabData == null) "" else fabData.title
                ?: "",
            (position + 1).toString()
        )

        menuTracker?.trackMenuFabItemHighlighted(
            menuRepository.resId,
            menuRepository.initModel.orderType,
            menuRepository.getItemsMap()?.size ?: 0,
            menuRepository.getPageId(),
            fabItem,
            (menuFabLiveData.value?.items?.size ?: 0).toString())
    }

    /**
     * Fired by loadCurationData when the init model asks to dismiss or the global state changed;
     * refreshFlow exposes it.
     */
    val dismissEvent3 = EventLiveData<Void>()
    val bottomButtonsLiveData = MutableLiveData<BottomButtons>()
    val snippetData = MutableLiveData<SnippetResponseData>()

    /**
     * Rebuilt by setHeaderVisibility and cleared to null by dismissSearch; checkoutButtonDataLD
     * and checkoutButtonLD both expose it.
     */
    val checkoutButtonLiveData = MutableLiveData<MenuCheckoutButtonData>()
    override val checkoutButtonDataLD: LiveData<MenuCheckoutButtonData>
        get() = checkoutButtonLiveData
    override val searchBottomSheetColorConfigLD: LiveData<SearchBottomSheetColorConfig>
        get() = bottomSheetColorLiveData
    override val serverFabLD: LiveData<Pair<ActionItemData?, OfferSnackBarData?>>
        get() = offerActionData
    override val menuRvListLD: LiveData<ArrayList<UniversalRvData>>
        get() = curatedItems
    val alertDialog = MutableLiveData<AlertActionData>()

    /**
     * Holds the constructor arguments so ViewModelProvider can build this view model with them.
     */
    class ViewModelFactory(
        val repository: MenuRepository,
        val dataCurator: MenuDataCurator,
        val miniCartCurator: MiniCartCurator,
        val tracker: MenuTracker?,
        val interaction: MenuFilterListener
    ) : ViewModelProvider.NewInstanceFactory() {

        // Returns a new MenuFragmentViewModelImpl whatever modelClass asks for; the unchecked cast
        // relies on the caller asking for this class.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return MenuFragmentViewModelImpl(repository, dataCurator, miniCartCurator, tracker, interaction) as T
        }
    }

    /**
     * Rebuilds the quick navigation strip from cartHelper; setHeaderVisibility calls it after
     * every checkout update.
     */
    override fun openSearch() {
        quickNavStripLiveData.value = buildQuickNavStrip()
    }

    /**
     * Formats with the menu's currency and its suffix flag, passing true as the last argument of
     * getFormattedPrice.
     */
    fun formatPrice(price: Double, info: ZMenuInfo): String {
        val currency = info.currency
        val isSuffix = info.isCurrencySuffix
        return MenuCartUIHelper.getFormattedPrice(price, currency, isSuffix, true)
    }

    override fun onFabItemClicked(data: MenuFab.FabListData) {
        menuTracker?.trackFabItemClicked(repository.resId.toString(), data.subTitle, data.title)
    }

    override val currentTabName: String? get() {
        return repository.getCurrentTabName()
    }

    /**
     * Returns an empty string when the gold discount is zero or negative, so callers can treat
     * empty as no saving.
     */
    override fun getGoldDiscountText(): String {
        val goldDiscount = repository.goldDiscount
        return if (goldDiscount > 0.0) {
            MenuCartUIHelper.getFormattedPrice(goldDiscount, repository.currency, repository.currencySuffix, true)
        } else {
            ""
        }
    }

    /**
     * Starts the interstitial flow with the cart's item count, its selected items, "pickup" or
     * "delivery" by the repository's pickup flag, and any applied filters.
     */
    fun triggerInterstitialFlow() {
        val menuInterstitialFlowHelper = repository.menuInterstitialFlowHelper
        val itemCount = CartSharedModel.getCartItemCount(repository)
        val selectedItems = repository.selectedItems
        val flowType = if (repository.isPickupFlow) "pickup" else "delivery"
        menuInterstitialFlowHelper.startInterstitialFlow(itemCount, selectedItems, flowType, repository.menuFilter?.appliedFilters)
    }

    override fun onItemViewed(item: MenuItemData?) {
    }

    fun buildQuickNavStrip(): BaseQuickNavStripData? {
        return cartHelper.getQuickNavStripData()
    }

    override fun onOfferSelected(offerItem: Pair<Int, Boolean>) {
    }

    /** The menu's load state: (false, "") while the menu loads, then (true, the curation source). */
    val loaderLiveData: MutableLiveData<Pair<Boolean, String>>
        get() = curationSource

    /** The menu's header row; null while the menu loads. */
    val menuHeaderLiveData: MutableLiveData<UniversalRvData>
        get() = curatedRvData

    /** The menu's search and filter bar; null while the menu loads. */
    val menuFiltersLiveData: MutableLiveData<SearchBarData>
        get() = searchBarLiveData

    /** Whether the page-load of this menu was tracked; it is tracked once per view model. */
    var isMenuOpenTracked: Boolean = false

    /**
     * Shows [items] as the menu's rows (empty while the menu loads). [tabId] names the tab they
     * belong to, null for the menu as a whole; [isFiltered] tells rows narrowed by filters.
     */
    fun setMenuItems(tabId: String?, items: List<UniversalRvData>, isFiltered: Boolean) {
        // tabId and isFiltered are not read. The list is copied, so later edits to the caller's
        // list do not reach curatedItems.
        curatedItems.value = ArrayList(items)
    }

    /** The loaded menu's rows, header, bars and snippets are built (see [loadCurationData]). */
    fun setupMenuItems() = loadCurationData()

    /** The loaded menu's cart state: the checkout button and offer snackbar are built again. */
    fun setupCartData() = updateCartState()

    /**
     * Rebuilds everything the loaded menu shows. Order matters: freebie availability and the
     * dine-out kitchen check change the cart before updateCartState builds the checkout button
     * from it. The curation source is posted only after the rows and tab snippet are set.
     */
    fun loadCurationData() {
        // Freebie availability is worked out only when the cart holds order items.
        if (CartHelper.getOrderItemsList(repository.selectedItems).size > 0) {
            repository.calculateFreebieItemsAvailability(repository.selectedItems, null)
        }
        // For dine-out, a closed kitchen posts the kitchen-closed dialog and empties both the
        // in-memory cart and the stored dine cart for this restaurant.
        if (OrderType.DINEOUT == repository.initModel.orderType) {
            val restaurant = repository.menuInfo?.restaurant
            if (restaurant != null && !restaurant.isDineKitchenOpenRightNow) {
                alertDialog.postValue(repository.menuInfo?.kitchenClosedErrorDialog)
                repository.selectedItems.clear()
                DineUtils.clearDineCart(repository.resId)
            }
        }
        // Without a curator model, the rows, header, search bar and FAB stay as they were. The tab
        // snippet, curation source, FAB button, color and customisation steps below still run.
        val curatorModel = repository.curatorModel
        if (curatorModel != null) {
            // The curation state is refreshed on the model before anything below curates from it.
            curatorModel.curationState = repository.getCurationState()
            updateCartState()
            searchBarLiveData.value = menuHelper.getSearchBarData(curatorModel)
            topSnippetsLD.value = com.library.zomato.ordering.menucart.helpers.MenuListHelper.getSnippetsRvData(curatorModel.data.topSnippets)
            curatedRvData.value = menuHelper.getHeaderRvData(curatorModel, repository.getHeaderConfig())
            // The top list holds the rows above the tabs (all dishes only for a menu without tabs); each tab page curates its own.
            curatedItems.value = menuHelper.getCuratedRvItems(curatorModel, interaction.getCurationConfig(), "")
            // The menu FAB lists the same tab's categories (the second half of the tab's curation).
            (menuHelper as? MenuCartDataProvider)?.curateTab(curatorModel, repository.getCurrentTabId(), null, false, null)?.let { updateSelectedTags(null, it.second.toMutableList(), false) }
            // Bottom buttons come from menu info, so they can be null when the menu has none.
            bottomButtonsLiveData.value = repository.menuInfo?.bottomButtons
        }
        repository.menuInfo?.tabSnippet?.let { tabSnippet ->
            // Each tab's top image gets a white border and a slightly taller height
            (tabSnippet.snippetData as? TabSnippetType5Data)?.items?.forEach { item ->
                val topImage = item.topImage
                if (topImage != null && topImage.url != null) {
                    val border = Border(3.0f, arrayListOf(ColorData("white", "500")))
                    // The new ImageData keeps the url, ratio and type. Its height is the old
                    // height plus 6, or null when there was none.
                    item.topImage = ImageData(
                        url = topImage.url,
                        aspectRatio = topImage.aspectRatio,
                        height = topImage.height?.plus(6),
                        type = topImage.type,
                        border = border
                    )
                }
            }
            snippetData.value = tabSnippet
        }
        // The first call posts (true, "curation_source_default"); every later call posts (true,
        // "curation_source_page_refresh").
        curationSource.value = Pair(true, if (isDefaultCurationSource) "curation_source_default" else "curation_source_page_refresh")
        isDefaultCurationSource = false
        fabButtonLiveData.postValue(repository.menuInfo?.menuFabButtonData)
        // The flag is reset before firing, so one requested dismiss fires once. A global state
        // change fires it on every load while that state holds.
        if (repository.initModel.shouldDismiss || GlobalStateHandler.isStateChanged) {
            repository.initModel.shouldDismiss = false
            dismissEvent3.value = null
        }
        repository.menuColorConfig?.let { colorConfigLiveData.value = it }
        // When the menu names an item whose customisation should open, it opens on every load
        // where that item is found in the curated data.
        val openCustomisationSheetItemId = repository.menuInfo?.customisationConfig?.openCustomisationSheetItemId
        if (openCustomisationSheetItemId != null) {
            repository.curatorModel?.let { curatorModel1 ->
                menuHelper.getMenuItemData(curatorModel1, openCustomisationSheetItemId)?.let {
                    openCustomisationSheet(it, tabName = currentTabName.orEmpty(), fromCart = false)
                }
            }
        }
    }

    override fun onV2ImageTextSnippetType70ItemViewed(data: ZV2ImageTextSnippetType70Data) {
    }

    /**
     * Adds the dish [dishId] at the top of the liked-dishes category (the first category of the
     * favourite menu of [menuData]), taking its data from the menu's other categories. Returns the
     * category's index, or -1 when there is no favourite menu, no such dish or it is there already.
     */
    fun addToFavoriteCategory(menuData: ZMenuInfo?, dishId: String): Int {
        val favoriteMenu = menuData?.menus?.firstOrNull { it.isFavorite } ?: return -1
        val category = favoriteMenu.categories.firstOrNull() ?: return -1
        // A category without an item list gets a new empty one, stored on it so the added dish
        // stays.
        val items = category.items ?: ArrayList<ZMenuItem>().also { category.items = it }
        if (items.any { it.id.equals(dishId, ignoreCase = true) }) return -1
        // The dish is searched in every menu except the favourite one itself (compared by
        // identity), matching ids while ignoring case; the first match wins.
        val dish = menuData.menus.filter { it !== favoriteMenu }
            .flatMap { it.categories }
            .flatMap { it.items ?: arrayListOf() }
            .firstOrNull { it.id.equals(dishId, ignoreCase = true) } ?: return -1
        // Index 0 puts the dish at the top of the liked dishes.
        items.add(0, dish)
        category.itemCount = items.size
        setMenuItemCount(items.size, favoriteMenu.id)
        return getCategoryIndex(category)
    }

    /**
     * Takes the dish [dishId] out of the liked-dishes category of [menuData]. Returns the category's
     * index, or -1 when there is no favourite menu or the dish is not in it.
     */
    fun removeFromFavoriteCategory(menuData: ZMenuInfo?, dishId: String): Int {
        val favoriteMenu = menuData?.menus?.firstOrNull { it.isFavorite } ?: return -1
        val category = favoriteMenu.categories.firstOrNull() ?: return -1
        val items = category.items ?: return -1
        // removeAll returns false when no dish matched, so counts and indices are left untouched
        // for a dish not in the list.
        if (!items.removeAll { it.id.equals(dishId, ignoreCase = true) }) return -1
        category.itemCount = items.size
        setMenuItemCount(items.size, favoriteMenu.id)
        return getCategoryIndex(category)
    }

    /**
     * Only the first category of the menu is searched. The count written back is the list size
     * after removal: 5 items with one removed gives 4. With no such menu, the count written is 0.
     */
    fun removeMenuItem(menuId: String, itemId: String): Int {
        val menuCategories = repository.menuInfo?.menus?.firstOrNull { it.id == menuId }?.categories
        val category = menuCategories?.firstOrNull()

        var itemCount = 0
        if (category != null) {
            category.items?.let { items ->
                items.firstOrNull { it.id == itemId }?.let {
                    items.remove(it)
                }
                itemCount = items.size
            }
            category.itemCount = itemCount
        }

        setMenuItemCount(itemCount, menuId)
        return getCategoryIndex(category)
    }

    override val customizationStateLD: LiveData<ConsumableEvent<CustomizationHelperData>> get() {
        return callServerStatus
    }

    /**
     * A null pair is dropped; otherwise it is posted, so this may be called from any thread.
     */
    override fun onRestaurantPairUpdated(restaurant: Pair<String, Restaurant>?) {
        if (restaurant == null) return
        restaurantNameLD.postValue(ConsumableEvent(restaurant))
    }

    /**
     * The state update runs inside trackAndPerformAction, so a move into or out of an unlocked
     * gold state is tracked with this source.
     */
    override fun onGoldActionButtonClicked(goldSource: Int) {
        trackAndPerformAction(goldSource) {
            repository.updateGoldState(0, goldSource)
        }
    }

    override fun onPositionChanged(position: Int) {
    }

    override fun isCartPage(): Boolean {
        return false
    }

    override fun onSnippetClicked(data: Any?) {
    }

    override fun onSheetDismissed() {
    }

    override fun getPageType(): String {
        return "menu"
    }

    /** A dish's ADD (or "+"): a customisable dish opens its customisation, any other goes in the cart once more. */
    override fun addItem(item: MenuItemData, orderItem: OrderItem?, position: Int, source: String?) {
        if (item.customizable) {
            openCustomisationSheet(item, currentTabName.orEmpty(), false)
            return
        }
        // Customisable dishes returned above, so only a plain dish is added here; the checkout
        // button and snackbar are then rebuilt.
        repository.addItemToCart(item.categoryId, null, item.id)
        updateCartState()
    }

    override fun onAddOnsCollapsibleClicked(item: AddOnsCollapsibleData) {
    }

    override fun getDialogFixedMaxHeight(): Int {
        return 65
    }

    override fun getFilterTrackingData(): SearchTrackingHelperData? {
        return null
    }

    override fun onCollapsibleItemClicked(data: MenuCollapsibleItemData) {
    }

    override fun onSnippetViewed(data: Any?) {
    }

    override fun onPillClickListener(data: ActionItemData?, item: FilterObject.FilterItem?) {
    }

    override fun openMenuPage() {
    }

    override fun onItemActionClicked(item: MenuItemData, data: ActionItemData?) {
    }

    /** The cart changed from outside the menu's rows (a customisation sheet): the cart bar is built again. */
    override fun refreshCart(shouldRefresh: Boolean, source: String?) {
        if (shouldRefresh) updateCartState()
    }

    override fun refreshMenu() {
    }

    /** A dish's "-": one less of it in the cart (its last line); its last unit takes it out of the cart. */
    override fun removeItem(item: MenuItemData, position: Int, source: String?) {
        // selectedItems maps an item id to its cart lines; a dish with no line in the cart is
        // ignored.
        val line = repository.selectedItems[item.id]?.lastOrNull() ?: return
        // A last line of quantity 3 becomes 2 and the cart totals are refreshed; a quantity of 1
        // takes the item out by id instead.
        if (line.quantity > 1) {
            repository.removeItem(line, 1)
            repository.refreshCartData()
        } else {
            repository.removeItem(item.id)
        }
        updateCartState()
    }

    override fun shouldFixSheetHeight(): Boolean {
        return true
    }

    override fun shouldTrackFilterModel(): Boolean {
        return false
    }

    override fun onCartRefreshed() {
    }

    /**
     * A known current state is published twice: the matching CallServerStates value goes to
     * DineState, and the raw state goes out with false. Without a current state, a non-blank
     * failure state from the poll config goes out with true.
     */
    override fun onCallServerDataChanged(data: CallServerData?) {
        data?.let { data1 ->
            val key = data1.currentState
            // An unknown state string still goes out with false, even when no enum value matches
            // it.
            if (!key.isNullOrBlank()) {
                CallServerStates.values().firstOrNull { it.value == data1.currentState }?.let {
                    @Suppress("UNCHECKED_CAST")
                    (DineState.callServerState as MutableLiveData<CallServerStates>).postValue(it)
                }
                // The !! cannot fail here, because the state was checked as not blank just above.
                val pair = Pair(data1.currentState!!, false)
                pairStringBooleanLD.setValue(ConsumableEvent(pair))
                return
            }
        }

        // Reached for null data and for data whose state is null or blank.
        repository.menuInfo?.callServerData?.pollConfig?.failureState?.apply {
            if (isNotBlank()) {
                val pair = Pair(this, true)
                pairStringBooleanLD.setValue(ConsumableEvent(pair))
            }
        }
    }

    var isFlagged: Boolean = false

    val restaurantLiveData: MutableLiveData<ConsumableEvent<Restaurant>> = MutableLiveData()
    val clearCartEvent: MutableLiveData<ConsumableEvent<Void?>> = MutableLiveData()

    /**
     * Tabs are looked up by the result's menu id first and fall back to its category id. If the
     * current tab holds the result, the scroll happens now; otherwise the action waits in
     * pendingScrollAction for onCategorySelected.
     */
    override fun scrollToSearchResult(action: MenuSearchScrollToAction?) {
        if (action == null) return
        val menuTabIds = menuRepository.menuToTabsIdMap[action.zMenu?.id]
        val menuCategoryTabIds = menuRepository.menuCategoryToTabsIdMap[action.menuCategory?.id]
        // An empty set means no tab is known: the else branch stores the action, then returns at
        // firstOrNull without asking for a switch.
        val finalTabIds = menuTabIds ?: menuCategoryTabIds ?: LinkedHashSet<String>()

        // Assigned only in the branch that switches tabs.
        val currentTabId : String?
        if (finalTabIds.contains(menuRepository.getCurrentTabId())) {
            val zMenu = action.zMenu
            if (zMenu != null) {
                selectedMenuLiveData.postValue(zMenu)
            } else {
                action.menuCategory?.let {
                    onCategoryClicked(it)
                }
            }
        } else {
            pendingScrollAction = action
            currentTabId = finalTabIds.firstOrNull() ?: return
            // The index of the target tab in the tabs layout: tabs [a, b, c] with target "c" give
            // 2. With no layout or no such tab it is null, and no switch is asked for.
            val currentTabIndex = menuTabsLD.value?.content?.menuTabs?.indexOfFirst { it.id == currentTabId }?.takeIf { it != -1 }
            if (currentTabIndex != null) {
                cartCountData.value = currentTabIndex
            }
            return
        }
    }

    override fun showRestaurantDetails() {
        menuRepository.restaurant?.let { restaurantLiveData.value = ConsumableEvent(it) }
    }


    override fun showActionSnackbarWithSnippet(data: ActionItemData?, type: SnackbarSnippetDataType3?) {
        data ?: return
        // Read without forcing an update, only to tag the tracking event.
        val snackbarState =
            dataHelper
                .getOfferSnackBarData(false)
                ?.newSnackbarState
        // Offer item selection actions are tracked (when the tracking helper allows) and opened
        // through onActionWithId with "menu_snackbar" as the page id; every other action goes to
        // actionEvent.
        if (data.actionType == "open_offer_item_selection_sheet") {
            val trackingHelper = CartDialogTrackingHelper(menuRepository)
            val text = type?.titleData?.text
            if (trackingHelper.isTrackingEnabled) {
                kotlin.jvm.internal.t.g_3.l(
                    CartDialogTrackingData(
                        trackingHelper.resId,
                        trackingHelper.cartId,
                        trackingHelper.source,
                        trackingHelper.pageType,
                        trackingHelper.sessionId,
                        text,
                        snackbarState,
                        if (trackingHelper.repository.freebieAvailedByUser == null) "default" else "item_added"
                    )
                )
            }
            // An action whose data is not ActionData reaches onActionWithId as null, which posts
            // null to actionDataEvent.
            onActionWithId(data.actionData as? ActionData, "menu_snackbar")
        } else {
            // Goes out as a one-time event for the fragment to resolve.
            actionEvent.value = ConsumableEvent(data)
        }
    }

    /**
     * The item's filter group in the repository is added to or trimmed, the filter is applied and
     * counts recomputed, the change is tracked, and the search bar and header are rebuilt; a
     * follow-up runs 400 ms later.
     */
    override fun applyFilter(item: FilterObject.FilterItem?) {
        // Fires before any filter state changes, with a null payload.
        clearCartEvent.value = ConsumableEvent(null)
        // Cancels any follow-up left by an earlier applyFilter or dismissSearch, so only this
        // call's follow-up runs.
        handler.removeCallbacksAndMessages(null)
        if (item != null) {
            menuRepository.notifyChanges()
            // Snapshot of the selected filters before the change, used below to name the filter
            // just added.
            val currentSelectedFilters = menuRepository.selectedFilters
            if (item.key != null) {
                // Items with the same options share one FilterDTO, which maps each filter key to
                // its component filters.
                val filterDTOTitle = MenuFilterCheckerImpl.getFilterOptions(item)
                val filterdto =
                    menuRepository.menuFilter?.filterDTOs?.firstOrNull {
                        it.options == filterDTOTitle
                    }
                val filterDTOKey =
                    MenuFilterKeyHelper.getFilterKey(item)
                // Turning a filter on either creates a group holding only this key or puts the key
                // into the existing group; turning it off removes the key when the group has it.
                if (item.isApplied) {
                    if (filterdto == null) {
                        val newFilterDTO =
                            MenuFilter.FilterDTO(
                                filterDTOTitle,
                                hashMapOf(
                                    Pair(
                                        filterDTOKey,
                                        MenuFilter.MenuFilterComponentMap(
                                            item.menuItemFilters,
                                            item.recommendedFilters,
                                            item.menuCustomisationFilters,
                                            item.offerItemFilters
                                        )
                                    )
                                )
                            )
                        menuRepository.menuFilter?.filterDTOs?.add(newFilterDTO)
                    } else {
                        filterdto.codeAndRecommendedFiltersMap.put(
                            filterDTOKey,
                            MenuFilter.MenuFilterComponentMap(
                                item.menuItemFilters,
                                item.recommendedFilters,
                                item.menuCustomisationFilters,
                                item.offerItemFilters
                            )
                        )
                    }
                } else {
                    filterdto?.codeAndRecommendedFiltersMap?.let { filterdtoItems ->
                        if (filterdtoItems.isNotEmpty() &&
                            filterdtoItems.containsKey(filterDTOKey)
                        ) {
                            filterdtoItems.remove(filterDTOKey)
                        }
                    }
                }
                // Runs only for items with a key; a keyless item still gets the filter applied and
                // tracked below.
                menuRepository.menuFilter?.updateFilters()
            }
            applyMenuFilter()
            val finalSelectedFilters = menuRepository.selectedFilters
            // Filters present after the change that were not selected before it
            val newFilters = finalSelectedFilters - currentSelectedFilters.toSet()

            // Going from [veg] to [veg, egg] names "egg"; turning a filter off leaves nothing new,
            // so the name is empty.
            val newFilterName = if (newFilters.isEmpty()) "" else  newFilters.first()
            menuTracker?.trackFilterChange(menuRepository.getResId(), menuRepository.initModel.orderType, currentSelectedFilters, finalSelectedFilters, newFilterName,
                item.isApplied, currentTabName.orEmpty(), findTabByName(currentTabName.orEmpty())?.name)
            // Only the search bar and header are rebuilt here; the rows are not curated again in
            // this method.
            menuRepository.curatorModel?.let {
                searchBarLiveData.value = menuHelper.getSearchBarData(it)
                curatedRvData.value = menuHelper.getCuratedRvData(it, menuRepository.isRecommendationVisible())
            }
        }
        // Posted even when item is null, so a null call still cancels older follow-ups and
        // schedules its own.
        handler.postDelayed(UiActionRunnable(this, 0), 400)
    }
    /**
     * Written only by updateGoldData; goldElementLD exposes it.
     */
    val goldElementLiveData: MutableLiveData<GoldElementData> = MutableLiveData()
    val clickEvent: EventLiveData<Void> = EventLiveData()
    val booleanLD: MutableLiveData<Boolean>
        get() = booleanLDZ
    val subcategoryRailActionChannel: AbstractChannel<MenuSubcategoryRailData?>
        get() = actionChannel
    val selectedCategoryLiveData: MutableLiveData<ZMenuCategory?> = MutableLiveData()

    /**
     * Only one poller runs at a time: the previous one is stopped and replaced.
     */
    fun startOrderPolling(pollDataConfig: PollDataConfig?) {
        curatorModelHolder?.explicitStop()
        val model = MenuModel(menuRepository, this, pollDataConfig, 30L)
        curatorModelHolder = model
        // The interval is in seconds and falls back to 30; a value of 15 gives a poll every 15000
        // ms.
        val intervalInSeconds = menuRepository.menuInfo?.callServerData?.pollConfig?.pollDelayInSeconds ?: 30L
        model.explicitStart(
            callback = object : LifecycleAwarePoller.Callback {
                override fun onSucceeded(result: Any?) {}
                // The holder is cleared first, so the recursive start has nothing to stop and
                // builds a new poller with the same config.
                override fun onFailed(e: Exception) {
                    // restart polling from scratch after a failed poll
                    curatorModelHolder = null
                    startOrderPolling(pollDataConfig)
                }
            },
            pollIntervalInMillis = intervalInSeconds * 1000
        )
    }

    // Runs the action and reacts when it moves the gold state into or out of an unlocked state.
    fun trackAndPerformAction(sourceId: Int, action: () -> Unit) {
        // The transition is judged from goldState's value right after action returns, so only a
        // change already visible in that value is tracked.
        val oldGoldState = menuRepository.goldState.value?.first
        action.invoke()
        val newGoldState = menuRepository.goldState.value?.first

        val updateCompleted: () -> Unit = { menuTracker?.trackGoldUnlocked(sourceId) }
        val updateRemoved: () -> Unit = { menuTracker?.trackGoldUnlockRemoved(sourceId) }

        val isOldStateUnlocked = oldGoldState == GoldState.UNLOCK_COMPLETED ||
                oldGoldState == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN

        val isNewStateUnlocked = newGoldState == GoldState.UNLOCK_COMPLETED ||
                newGoldState == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN

        // UNLOCK_VISIBLE to UNLOCK_COMPLETED tracks an unlock, and UNLOCK_COMPLETED to
        // UNLOCK_VISIBLE tracks a removal. UNLOCK_COMPLETED to UNLOCK_COMPLETED_BUT_HIDDEN tracks
        // nothing, because both count as unlocked.
        if (!isOldStateUnlocked && isNewStateUnlocked) {
            updateCompleted.invoke()
        } else if (isOldStateUnlocked && !isNewStateUnlocked) {
            updateRemoved.invoke()
        }
    }

    /**
     * Builds the gold element from the state data: a FAB subtitle chosen from the cart (salt
     * discount, too few gold items, or below the gold minimum) and the snackbar text that goes
     * with it. Nothing is posted when menu info is missing.
     */
    fun updateGoldData(
        goldData: OrderGoldStateData?,
        sourceId: Int,
        isVisible: Boolean
    ) {
        val menuInfo = menuRepository.menuInfo ?: return
        val subtotalWithoutPlanItem = menuRepository.subtotalWithoutPlanItem
        val subtotal = CartSharedModel.CartSharedModelHelper.getGoldSubtotal(menuRepository)
        val selectedItems = menuRepository.selectedItems
        val goldState = menuRepository.goldState.value?.first
        val goldMinOrderValue = menuRepository.goldMinOrderValue
        val discountAvailable = menuRepository.isSaltDiscountHigherThanGold
        val discountThreshold = menuRepository.saltDiscount

        val goldResponse = menuInfo.goldData
        // A state removed because of the salt discount reads its texts from the UNLOCK_VISIBLE
        // entry.
        var tempState =  if(goldState == GoldState.UNLOCK_REMOVED_DUE_TO_SALT) GoldState.UNLOCK_VISIBLE else goldState
        var goldStatesData = goldResponse?.states?.find { it.stateType == tempState?.state }
        var snackbarText = goldStatesData?.stateData?.snackBarData?.title

        // When gold text should not show, the subtitle is empty and only the state's snackbar
        // title is kept.
        val goldUiConfigData = if (MenuCartUIHelper.shouldShowGoldText(goldState, subtotal, menuInfo)) {
            val uiConfig = menuInfo.goldData?.goldUiConfig
            if (goldState == GoldState.UNLOCK_REMOVED_DUE_TO_SALT) {
                tempState = GoldState.UNLOCK_VISIBLE
            }else{
                tempState = goldState
            }
            goldStatesData = goldResponse?.states?.find { it.stateType == tempState?.state }
            snackbarText = goldStatesData?.stateData?.snackBarData?.title
            val isCompleted =
                goldState == GoldState.UNLOCK_COMPLETED || goldState == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN
            // quantity counts every unit in the cart; applicableQuantity counts only
            // gold-applicable ones.
            val quantity = CartHelper.getOrderItems(selectedItems).sumOf { it.quantity }
            val applicableQuantity = selectedItems.getGoldApplicableQuantity()
            val selectedTotalCost = selectedItems.getSelectedTotalCost()

            // salt discount case
            val mSaltDiscountText: String = if (isCompleted.not() && selectedItems.isGoldEligible(goldMinOrderValue)
                && discountAvailable
            ) {
                // not unlocked yet and the salt discount is higher than gold
                snackbarText = menuInfo.goldData?.saltDiscountTextData
                // "@@" in the salt text is replaced with the formatted salt discount: "Save @@"
                // with a discount of 60 gives "Save " followed by 60 in the menu's currency
                // format.
                val fullDiscountPrice =
                    MenuCartUIHelper.formatPrice(
                        price = discountThreshold,
                        currencyCode = menuInfo.currency,
                        isCurrencySuffix = menuInfo.isCurrencySuffix,
                        needRoundOff = true
                    )
                StringUtils.getNonNullString(
                    StringUtils.getNonNullString(menuInfo.goldData?.saltDiscountTextData?.text).replace("@@",
                        fullDiscountPrice)
                )
            } else if (quantity > 0 && applicableQuantity < 2) {
                // some items added but fewer than 2 gold applicable ones
                StringUtils.getNonNullString(goldStatesData?.stateData?.incompleteCartMessage)
            } else if (quantity > 0 && selectedTotalCost < goldMinOrderValue) {
                // some items added but the total is below the gold minimum order value
                val diff = goldMinOrderValue - selectedTotalCost
                // The amount still missing to reach the gold minimum: a minimum of 199 and a total
                // of 150 give 49, formatted with the menu's currency.
                val amountValue = MenuCartUIHelper.formatPrice(
                    price = diff,
                    currencyCode = menuInfo.currency,
                    isCurrencySuffix = menuInfo.isCurrencySuffix,
                    needRoundOff = true
                )

                // Without a state message, the completed or the unlock template from the UI config
                // is used, with var1 set to the missing amount; a missing template gives an empty
                // text.
                if (goldStatesData?.stateData?.minOrderRequirementMessage.isNullOrBlank()) {
                    if (isCompleted) {
                        PlaceholderUtils.replaceVariables(
                            uiConfig?.orderUnlockCompletedMessage?.text,
                            mapOf("var1" to amountValue)
                        ) ?: ""
                    }else{
                        PlaceholderUtils.replaceVariables(
                            uiConfig?.orderGoldUnlockMessage?.text,
                            mapOf("var1" to amountValue)
                        ) ?: ""
                    }

                } else {
                    StringUtils.getNonNullString( goldStatesData?.stateData?.minOrderRequirementMessage?.replace("@@",
                        amountValue))
                }
            } else {
                ""
            }
            // The first value is the FAB subtitle text; the second is the snackbar text, which the
            // salt branch may have replaced.
            Pair(mSaltDiscountText, snackbarText)
        } else {
            Pair("", snackbarText)
        }

        val snackbarData = goldUiConfigData.second
        // A blank subtitle gives no ZTextData, and GoldElementData is told so by its fourth
        // argument.
        val fabSubtitle = goldUiConfigData.first.takeIf { !it.isBlank() }?.let {
            ZTextData.Companion.create(
                23,
                snackbarData,
                it,
                textColorAttr = android.R.attr.textColorPrimary,
                maxLines = 2
            )
        }
        val mGoldData = goldData
        // The source is written onto the state's FAB and snackbar data, so a later tap can be
        // tracked with it.
        mGoldData?.stateData?.apply {
            fabData?.source = sourceId
            mGoldData?.stateData?.snackBarData?.source = sourceId
        }
        // The last argument is true only when the subtotal without the plan item is above zero.
        goldElementLiveData.setValue(GoldElementData(mGoldData,
            fabSubtitle, isVisible, fabSubtitle == null, (subtotalWithoutPlanItem > 0.0)))
    }

    override val buttonDataLD: LiveData<ButtonData> get() {
        return buttonLD
    }

    override val fabVisibilityLD: LiveData<Boolean?> get() {
        return booleanLD
    }

    override fun onQuickNavItemClicked(
        stripData: V2QuickNavStripData,
        itemData: QuickNavOrderItemData,
    ) {
        // A null menu item ends here. The three statuses below are compared ignoring case, and any
        // other status does nothing.
        if (itemData?.menuItem == null) return
        // A locked claim posts an empty string to navigationUrlEvent, which headerTextLD exposes.
        if (itemData?.itemCurrentStatus.equals("CLAIM_LOCKED", true)) {
            navigationUrlEvent.postValue("")
        } else if (itemData?.itemCurrentStatus.equals("CLAIM", true)) {
            cartDelegate.claimItem(itemData!!.menuItem, "menu_offer_rail", null)
        } else if (itemData?.itemCurrentStatus.equals("CLAIMED", true)) {
            cartDelegate.removeClaimedItem(itemData!!.menuItem, "menu_offer_rail", null)
        }
    }


    fun setMenuItemCount(
        menuItemCount: Int,
        menuId: String?
    ) {
        // The same menu can sit in several tabs, so every tab's copy gets the new count.
        menuRepository.menuInfo?.menuTabs?.forEach {
            it.menus?.find { it.id == menuId }
                ?.setItemCount(menuItemCount)
        }
    }

    /**
     * Only tracks: the open state, subtotal, item count and a serialized cart go with it. DELIVERY
     * is used when the init model has no order type, and an empty source when the query has none.
     */
    override fun setOverlayVisibility(isOpen: Boolean, isFromFab: Boolean) {
        menuTracker?.trackOverlayVisibility(
            menuRepository.restaurant,
            menuRepository.getLocalSubtotal(menuRepository.selectedItems),
            menuRepository.currencyCode,
            menuRepository.initModel?.orderType ?: OrderType.DELIVERY,
            menuRepository.selectedItems,
            isOpen,
            menuRepository.getCartItemCount(menuRepository.selectedItems),
            CartSerializer.serializeCart(menuRepository.selectedItems, true) ?: "",
            menuRepository.initModel.queryParams?.get("source") ?: "",
            isFromFab
        )
    }


    /** The no-content view's retry: the menu is loaded again ([data], when given, says what to refresh). */
    fun reloadMenu(data: Any?) {
        // Data of any other type reaches the repository as null.
        menuRepository.handleMenuRefresh(data as? MenuRefreshPageData)
    }

    override fun onMenuRefreshed(data: MenuRefreshPageData?) {
        menuRepository.handleMenuRefresh(data)
        // Only a refresh carrying page data clears the pending action flag; a plain refresh keeps
        // it.
        if (data != null) {
            hasPendingAction = false
        }
        // booleanLD is exposed as fabVisibilityLD, and backEvent as resetLD.
        booleanLD.setValue(true)
        backEvent.setValue(null)
    }

    override val subcategoryRailChannel: kotlinx.coroutines.channels.Channel<MenuSubcategoryRailData?> get() {
        return subcategoryRailActionChannel
    }

    override val selectedCategoryLD: LiveData<ZMenuCategory?> get() {
        return selectedCategoryLiveData
    }

    override fun hasRecommendedData(): Boolean {
        return menuRepository.recommendedData != null
    }

    /**
     * Only tracks the FAB pick with its gold flag; a null config does nothing.
     */
    override fun updateFab(
        config: MenuFab.FabListData?,
        source: Int,
        isGoldAdded: Boolean
    ) {
        if (config == null) return
        menuTracker
            ?.trackFabListItemClicked(
                menuRepository.resId.toString(),
                config.subTitle,
                config.title,
                isGoldAdded
            )
    }

    override val eventTracker: MenuTracker? get() {
        return menuTracker
    }

    override val titleTextLD: LiveData<String> get() {
        return searchKeyLiveData
    }
    val cartItemMapper: MiniCartCurator
        get() = miniCartCurator
    /**
     * Created on the first freebie snackbar message in trackSnackbarMessage and kept after that.
     */
    var trackingHelper: MenuTrackingHelper? = null
    /**
     * Written by setCheckoutEnabled; null hides the offer snackbar.
     */
    val offerSnackBarData: MutableLiveData<OfferSnackBarData?> = MutableLiveData()

    val integerLD: MutableLiveData<ConsumableEvent<Int>> = MutableLiveData()
    val booleanEvent: EventLiveData<Boolean> = EventLiveData()
    /**
     * Fired by onCartOpened and exposed as refreshEventLD.
     */
    val dismissOfferEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val fabData: MutableLiveData<kotlin.Pair<MenuFab.FabListData?, String?>?> = MutableLiveData()

    val scheduleSelectorEvent: SingleLiveEvent<Pair<OrderScheduleSelectorFragment.InitModel, OrderScheduleSelectorFragment.SelectionListener>> = SingleLiveEvent()
    val recommendedItems: MediatorLiveData<UniversalRvData?> = MediatorLiveData<UniversalRvData?>()

    /**
     * Curates again after a filter change. Unlike loadCurationData, it builds rows with
     * getCuratedItems and the host's filter flag, and does not touch the checkout button, tab
     * snippet or bottom buttons.
     */
    fun loadCuratorModel(sourceName: String?) {
        // Posted before curating, so observers see the new source first; a null name becomes
        // empty.
        curationSource.setValue(Pair(true, sourceName.orEmpty()))
        val menuRepo: MenuRepository = menuRepository
        val curatorModel: MenuCuratorModel? = menuRepo.curatorModel
        if (curatorModel != null) {
            this.searchBarLiveData.value = this.menuHelper.getSearchBarData(curatorModel)
            this.curatedRvData.setValue(
                this.menuHelper.getCuratedRvData(
                    curatorModel,
                    menuRepo.isRecommendationVisible()
                )
            )
            // Replacing the list notifies observers and discards any accordion expansion made in
            // place before.
            this.curatedItems.value = this.menuHelper.getCuratedItems(
                curatorModel,
                this.interaction.hasFilters(),
                ""
            )
            // The FAB's categories follow the filters as the rows do.
            (menuHelper as? MenuCartDataProvider)?.curateTab(curatorModel, menuRepo.getCurrentTabId(), null, false, null)?.let { updateSelectedTags(null, it.second.toMutableList(), false) }
        }
    }

    /**
     * Applies the menu's current filters: the repository keeps the items that match them (an item
     * the filter checker rejects, or a missing item, is filtered out) and the visible counts per
     * menu and category are recounted with [updateMetrics].
     */
    private fun applyMenuFilter() {
        // An item is kept only when it exists and shouldShowItem accepts it, given whether it
        // matches the repository's current filter.
        menuRepository.filterItems { item, menu ->
            item != null && menuHelper.getFilterHelper().shouldShowItem(
                menu,
                item,
                MenuFilterChecker.FilterRules.matchesFilters(
                    menuHelper.getFilterHelper(), item, menuRepository.menuFilter, false,
                    menuRepository.menuInfo, menuRepository.shouldFilterCustomisationItem(), false, 100
                ),
                menuRepository.menuFilter
            )
        }
        updateMetrics()
    }

    fun updateMetrics() {
        // An item counts only if it passes the filters, has a visible state and, when curated, belongs to a curated vendor
        this.menuRepository.updateMetrics(object : Function2<ZMenuItem, ZMenu, Boolean> {
            override fun invoke(item: ZMenuItem, menu: ZMenu): Boolean {
                val filterMatched: Boolean =
                    MenuFilterChecker.FilterRules.matchesFilters(
                        menuHelper.getFilterHelper(), item, this@MenuFragmentViewModelImpl.menuRepository.menuFilter,
                        false,
                        this@MenuFragmentViewModelImpl.menuRepository.menuInfo,
                        this@MenuFragmentViewModelImpl.menuRepository.shouldFilterCustomisationItem(),
                        false, 100
                    )
                val itemFilterPassed: Boolean =
                    menuHelper.getFilterHelper().shouldShowItem(
                        menu,
                        item,
                        filterMatched,
                        this@MenuFragmentViewModelImpl.menuRepository.menuFilter
                    )

                // An item that passes the filters and has a visible state is still left out when a
                // curator model exists and does not contain its vendor. Without a curator model,
                // the vendor check is skipped.
                return itemFilterPassed && menuHelper.isItemStateVisible(item.itemState)
                        && (this@MenuFragmentViewModelImpl.menuRepository.curatorModel != null && this@MenuFragmentViewModelImpl.menuRepository.curatorModel!!.containsVendor(item.vendorEntityId) || this@MenuFragmentViewModelImpl.menuRepository.curatorModel == null)
            }
        })
    }

    override val refreshEventLD: LiveData<Void>
        get() = dismissOfferEvent

    override val rvDataLD: LiveData<ArrayList<UniversalRvData>>
        get() = curatedItems

    override val fabPairLD: LiveData<kotlin.Pair<MenuFab.FabListData, String>>
        get() = fabData as LiveData<kotlin.Pair<MenuFab.FabListData, String>>

    override val quickNavStripLD: LiveData<BaseQuickNavStripData>
        get() = quickNavStripLiveData

    override val offerSnackBarLD: LiveData<OfferSnackBarData?>
        get() = offerSnackBarData

    override val offerActionLD: LiveData<Pair<ActionItemData, OfferSnackBarData>>
        get() = offerActionData as LiveData<Pair<ActionItemData, OfferSnackBarData>>

    /**
     * Sets isSearchActive, which setCheckoutEnabled and setSearchVisible read.
     */
    override fun setLoadingState(isLoading: Boolean) {
        this.isSearchActive = isLoading
    }

    override fun getClearCartEvent(): LiveData<Void?> {
        return dismissEvent2
    }

    override val cartEventFlow: EventLiveData<Void>
        get() = this.clearEvent

    override val cartCountEvent: LiveData<ConsumableEvent<Int>>
        get() = this.integerLD

    override val customizationHelperEvent: MutableLiveData<ConsumableEvent<CustomizationHelperData>>
        get() = this.customizationBottomSheetData

    override fun getItemCountLD(): LiveData<Int?> {
        return cartCountData
    }

    override fun getUniversalRvLD(): LiveData<UniversalRvData?> {
        return this.recommendedItems
    }

    override val stateFlow: kotlinx.coroutines.flow.SharedFlow<Boolean>
        get() = this.eventFlow


    override val dynamicCartCategoryLD: LiveData<DynamicCartCategoryData>
        get() = this.categoryData

    override val orderScheduleLD: LiveData<Pair<OrderScheduleSelectorFragment.InitModel, OrderScheduleSelectorFragment.SelectionListener>>
        get() = this.scheduleSelectorEvent

    override val stepperPayloadLD: LiveData<StepperPayload?> get() {
        return disableMenuItemLD as LiveData<StepperPayload?>
    }

    override val sessionRepository: MenuRepository? get() {
        return this.menuRepository
    }

    /**
     * Sets the repository's updateFreebieItem to null once per order item in the cart; an empty
     * cart does nothing.
     */
    override fun refreshMenu2() {
        val cartState = cartItemMapper.menuRepository.selectedItems
        CartHelper.getAllOrderItems(cartState)
            .takeIf { it.size > 0 }
            ?.let { list ->
                list.forEach { item ->
                    item.let {
                        cartItemMapper.menuRepository.updateFreebieItem.setValue(null)
                    }
                }

            }
    }

    override fun reloadCart() {
        backEvent.setValue(null)
    }

    override fun onSearchQuery(query: String?) {
        this.currentCategory = query.orEmpty()
    }

    /**
     * Empties the cart selection at once and clears the checkout button; 400 ms later,
     * setCheckoutEnabled(false) clears the offer snackbar. Earlier follow-ups are cancelled first.
     */
    override fun dismissSearch() {
        clearCartEvent.setValue(Event(null))
        handler.removeCallbacksAndMessages(null)
        menuRepository.selectedItems.clear()
        handler.postDelayed({ this.setCheckoutEnabled(false) }, 400.toLong())
        checkoutButtonLiveData.setValue(null)
    }

    override val bookmarkFlow: EventLiveData<Boolean>? get() {
        return booleanEvent
    }

    /**
     * Entries without a maximum are skipped. Each remaining entry updates the repository and then
     * posts its payload with setValue, so this must run on the main thread.
     */
    fun updateMaxQuantities(
        ld: MediatorLiveData<MenuItemMaxQuantityAllowedPayload>,
        dtoList: List<InventoryItemDTO>?
    ) {
        if (dtoList != null) {
            for (dto in dtoList.filter { dto: InventoryItemDTO -> null != dto.maxQuantity }) {
                menuRepository.updateAvailableQuantityAndAction(
                    dto
                )

                ld.setValue(
                    MenuItemMaxQuantityAllowedPayload(
                        dto.itemId,
                        dto.maxQuantity ?: Int.MAX_VALUE
                    )
                )
            }
        }
    }

    /**
     * Builds one CustomizationHelperData for the item and sends it on exactly one stream, checked
     * in this order: swap flow, dine-out, combo, a dish that opens the customisation sheet, a dish
     * with a detail page, and otherwise customizationData.
     */
    override fun updateCartItem(
        item: MenuItemData,
        tagData: OrderItem?,
        vendorIds: String,
        isCombo: Boolean,
        stepsUsed: Int,
        headerId: String?,
        isTagging: Boolean
    ) {
        val resID = item.id
        val itemToBeCustomized =
            MenuRepoHelper.getMenuItem(
                this.menuRepository,
                resID
            )
        // Add-ons and customisation details are looked up by item id and the tag item's name slug
        // (empty when there is no tag item).
        val resultItem = CustomizationHelperData(
            item.id,
            item.categoryId,
            item.menuName,
            item.categoryName,
            itemToBeCustomized.boxDetails,
            0,
            item.positionInRail,
            item.trackingDishType,
            item.rank,
            menuRepository.menuColorConfig?.customisationBottomSheetColorConfig,
            vendorIds,
            item.isRecommendedItem,
            (item as? MenuRecommendedItemData?)?.menuItemForWhichItIsRecommended,
            item.menuId,
            isCombo = isCombo,
            tagOrderItem = tagData,
            stepsPerformed = stepsUsed,
            header_id = headerId,
            addons = menuRepository.getFilteredIds(
                item.id,
                tagData?.nameSlug.orEmpty(),
                item.customizable
            ),
            customizationDetails = menuRepository.resolveCustomisation(
                item.id,
                tagData?.nameSlug.orEmpty(),
                item.customizable
            ),
            isTaggingActive = isTagging,
            customizationConfig = menuRepository.menuInfo?.customisationConfig,
            isFirstTabEmptyForShoppingMenu = !item.hasLinkedDishesPresent
        )
        // Being a swap flow wins over every other case, even a dine-out order.
        if (menuRepository.initModel.isSwapFlow()) {
            customizationHelperSwapLD.setValue(
                Event(
                    resultItem
                )
            )
        } else if (OrderType.DINEOUT == this.menuRepository.initModel.orderType) {
            customizationEvent.setValue(Event(resultItem))
        } else if (itemToBeCustomized.comboDetails != null) {
            comboCustomizationData.setValue(
                Event(
                    resultItem
                )
            )
        } else {
            // Reached only for non-swap, non-dine-out items without combo details.
            if (MenuCartUIHelper.shouldOpenCustomisationSheet(itemToBeCustomized)) {
                customizationBottomSheetData.setValue(
                    Event(
                        resultItem
                    )
                )
            } else if (item.hasDetailPage) {
                callServerStatus.setValue(
                    Event(
                        resultItem
                    )
                )
            } else {
                customizationData.setValue(Event(resultItem))
            }
        }
    }

    /**
     * Matches the given string against tab ids, not names. Null is returned for a null string or
     * when menu info is missing.
     */
    override fun findTabByName(name: String?): ZMenuTab? {
        if (name == null) return null
        val menuInfo = menuRepository.menuInfo ?: return null
        return menuInfo.menuTabs?.firstOrNull { it.id == name }
    }

    /******************Tracking Section*******************/
    fun trackSnackbarMessage(
        messageType: MessageType,
        message: String?,
        data: OfferSnackBarData?
    ) {
        // An empty or null message is never tracked.
        if (!TextUtils.isEmpty(message)) {
            if (messageType === MessageType.TYPE_FREEBIE) {
                if (trackingHelper == null) {
                    trackingHelper = MenuTrackingHelper(menuRepository)
                }
                val messageState = data?.newSnackbarState
                val type = "item_added"
                val actionType = trackingHelper?.let {
                    if (it.menuRepository.freebieAvailedByUser == null) "default" else type
                }

                val additionalParamsMap = HashMap<String, String?>()
                additionalParamsMap["var6"] = messageState
                additionalParamsMap["var7"] = actionType
                additionalParamsMap["var8"] = trackingHelper?.trackingVar8
                additionalParamsMap["var9"] = trackingHelper?.trackingVar9

                // A freebie message is tracked only with data, and only when its state or action
                // type differs from the last tracked one: the same state and "default" twice send
                // one event. Other message types are tracked on every call.
                if (data != null && (!pendingSourceId.equals(
                        messageState,
                        ignoreCase = false
                    ) || !lastSnackbarAction.equals(actionType, ignoreCase = false))
                ) {
                    menuTracker?.trackMessageShown(
                        menuRepository.resId, message, messageType,
                        menuRepository.restaurant?.costForOne ?: 0.0, additionalParamsMap
                    )
                    pendingSourceId = messageState
                    lastSnackbarAction = actionType
                }
            } else {
                menuTracker?.trackMessageShown(
                    menuRepository.resId, message, messageType,
                    menuRepository.restaurant?.costForOne ?: 0.0, null
                )
            }
        }
    }

    /**
     * Marks the matching offer's snackbar state as minimised, rebuilds the footer without a
     * header, then recomputes the offer snackbar.
     */
    override fun showOfferSnackbar(offerSnackBarData: OfferSnackBarData?) {
        if (offerSnackBarData == null) return
        val offerId = offerSnackBarData.offerData?.id
        // States are matched by offer id, so a snackbar without offer data matches a state whose
        // offer id is null.
        dataHelper.menuRepo.offerSnackBarData
            .find { it.offerId == offerId }
            ?.setShowMinimisedView(true)
        updateFooter(isScrolling = true)
        setCheckoutEnabled(true)
    }

    /**
     * Chooses how the gold element is updated from the new state and its source; savePrice is
     * filled only when menu info is loaded.
     */
    fun updateGoldState(state: Pair<GoldState, Int>?) {
        val data = menuHelper.getOrderGoldStateData(
            menuRepository.menuInfo,
            state?.first
        ) as? OrderGoldStateData
        if (menuRepository.menuInfo != null) {
            val savePrice = getGoldDiscountText()
            data?.stateData?.setSavePrice(savePrice)
        }
        when (state?.first) {
            GoldState.UNLOCK_IN_PROGRESS -> {
                // An in-progress state updates the element only for sources 0 and 8; other sources
                // leave it as it was.
                if (state.second == 0 || state.second == 8)
                    updateGoldData(data, state.second, true)
            }

            GoldState.UNLOCK_VISIBLE ->
                updateGoldData(data, state.second, true)

            // A hidden completed unlock is posted invisible, with source 0 whatever source came
            // in.
            GoldState.UNLOCK_COMPLETED_BUT_HIDDEN ->
                updateGoldData(data, 0, false)

            else ->
                updateGoldData(data, state?.second ?: 0, true)
        }
    }

    override fun buildOfferSheetModel(data: ActionData): OfferItemSelectionSheetModel? {
        if (menuRepository.checkHasMovReachedFreebie() == true) {
            // The first offer without data or with a freebie decides; only a freebie is updated
            (menuRepository.dishOffers?.firstOrNull { it.offerData is FreebieOffer? }?.offerData as? FreebieOffer)?.shouldAutoAddFromCartOnMovSuccess = false
        }
        // The first sheet config whose template id equals the sheet's template id wins. Data that
        // is not sheet data, or no match, gives null.
        menuRepository.menuInfo?.itemSelectSheetConfigs?.forEach {
            if (it.templateId != null && it.templateId == (data as? OfferItemSelectionSheetData)?.sheetTemplateId) {
                return OfferItemSelectionSheetModel(it.templateId, it.itemCardType, it.states, (data as? OfferItemSelectionSheetData)?.source)
            }
        }
        return null
    }

    override val universalDataLD: LiveData<UniversalRvData>? get() = curatedRvData

    override val pairStringBoolLD: LiveData<ConsumableEvent<Pair<String, Boolean>>> get() = pairStringBooleanLD

    /**
     * True only for the instant-cart identifier.
     */
    override fun isBookmarked(): Boolean = SavedCartIdentifier.INSTANT_CART == menuRepository.cartIdentifier


    override fun getRetryEventLD(): LiveData<Void> = clearEvent2

    override val stringEventLD: LiveData<ConsumableEvent<String>>? get() = stringEvent

    /**
     * Sends rail data with no first value and the header's id, or null when there is no header.
     */
    override fun updateSubcategoryRailItem(data: MenuCategoryHeaderData?) {
        viewModelScope.launch(Dispatchers.Main) {
             actionChannel.send(MenuSubcategoryRailData(null, data?.id))
        }
    }

    override val scrollEventFlow: EventLiveData<Void> get() = clickEvent

    override val customizationLD: LiveData<ConsumableEvent<CustomizationHelperData>> get() = customizationEvent

    override val zMenuLD: LiveData<ZMenu> get() = selectedMenuLiveData

    override val errorLD: LiveData<ConsumableEvent<String>> get() = secondaryStringEvent as LiveData<ConsumableEvent<String>>


    override fun getTrackingEnabled(): Boolean? = menuRepository.menuInfo?.headerData?.useStickyTabs

    override fun onCategorySelected(categoryId: String?) {
        // The page's tab is the tab on screen now; the FAB lists its categories, as loadCurationData builds them.
        menuRepository.selectedTabId = categoryId
        menuRepository.curatorModel?.let { curatorModel ->
            (menuHelper as? MenuCartDataProvider)?.curateTab(curatorModel, menuRepository.getCurrentTabId(), null, false, null)?.let { updateSelectedTags(null, it.second.toMutableList(), false) }
        }
        // The tab's search key is exposed as titleTextLD.
        searchKeyLiveData.value = menuRepository.getSearchKey()
        // Stays true afterwards; nothing here sets it back to false.
        loadingLiveData.value = (true)
        menuTracker?.trackCategorySelection(
            menuRepository.initModel,
            menuRepository.resId,
            categoryId,
            menuRepository.isProMember
        )
        // A pending menu wins over a pending category. Either way, the pending action is cleared
        // after this, so it replays at most once.
        pendingScrollAction?.zMenu?.let { selectedMenuLiveData.postValue(it) }
            ?: pendingScrollAction?.menuCategory?.let { onCategoryClicked(it) }
        pendingScrollAction = null
    }

    override fun onMenuClosed() {
        clearEvent.value = null
    }

    override val visibilityLD: MutableLiveData<Boolean> get() = flagLD

    override fun getLoadingVisibilityLD(): LiveData<Boolean> = refreshEvent

    /**
     * Builds a new list each call, by curating the cart lines and mapping each to a cart row.
     */
    override fun getRvDataList(): ArrayList<UniversalRvData> {
        val curatedList = CartItemCurator.curate(cartItemMapper.menuRepo.selectedItems,cartItemMapper.menuRepo)
        return ArrayList<UniversalRvData>().apply {
            curatedList.forEach {
                add(cartItemMapper.mapCartItem(it))
            }
        }
    }

    /**
     * The poll config's params are parsed as a map of strings; without api data, the result is
     * empty.
     */
    override fun getPollParams(): Map<String, String> {
        menuRepository.menuInfo?.callServerData?.pollConfig?.apiData?.let {
            val type: Type = object : TypeToken<Map<String, String>>() {}.type
            return ZomatoCrystalUtils.getGson().fromJson(ListUtils.nonNull(it.params), type)
        }
        return emptyMap()
    }

    /**
     * The first pick only records the id; a later pick of a different tab refreshes the snippet,
     * stores the id, filters and curates again. Null then "a" only stores "a"; "a" then "b"
     * filters by "b". Picking the current id does nothing.
     */
    override fun onTabSnippetItemClicked(snippet: BaseTabSnippet?, item: BaseTabSnippetItem?) {
        if (menuRepository.getFilterResId() == item?.id) return
        if (menuRepository.getFilterResId() == null) {
            menuRepository.setFilterResId(item?.id)
            return
        }
        snippet?.let {
            snippetData.value = SnippetResponseData().apply { snippetData = it }
        }
        menuRepository.setFilterResId(item?.id)
        applyMenuFilter()
        loadCuratorModel("curation_source_filter_update")
    }

    /**
     * Falls back to 0 when there is no curator model.
     */
    override fun getCategoryIndex(category: ZMenuCategory?): Int {
        return menuRepository.curatorModel?.let { menuHelper.indexOfCategory(category, it) } ?: 0
    }

    /**
     * The FAB data is posted, paired with the search key, only when there is one.
     */
    override fun onFabPressed(data: MenuFab.FabListData?, position: Int) {
        menuRepository.getSearchKey()?.let {
            fabData.value = data to it
        }
    }

    /**
     * xor is true only when the state changes, so repeating the current visibility does nothing:
     * false then true rebuilds the snackbar, true then true does not.
     */
    override fun setSearchVisible(visible: Boolean) {
        if (isSearchActive xor visible) {
            isSearchActive = visible
            setCheckoutEnabled(true)
            onInfoChanged()
        }
    }

    override val actionItemLD: LiveData<ConsumableEvent<ActionItemData>> get() = actionEvent


    override fun onSectionAction(sectionIndex: Int, sectionId: String) {
        categoryTabLiveData.value = sectionIndex to sectionId
    }

    override val restaurantLD: LiveData<ConsumableEvent<Restaurant>> get() = restaurantLiveData

    override fun toCartOrderItem(orderItem: OrderItem?): CartOrderItemData? {
        if (orderItem == null) return null
        return cartItemMapper.mapCartItem(orderItem)
    }

    override fun updateSubcategoryRailData(data: MenuSubcategoryRailData?) {
        viewModelScope.launch(Dispatchers.Main) {
            actionChannel.send(data)
        }
    }

    override fun hideSubcategoryRail() {
        viewModelScope.launch(Dispatchers.Main) {
            actionChannel.send(null)
        }
    }

    override val goldUnlockLD: LiveData<ConsumableEvent<GoldUnlockPopupData>> get() = goldUnlockPopupEvent

    /**
     * Tracks that the interstitial page was not loaded because its session expired.
     */
    override fun trackInterstitialSessionExpiry() {
        val isFlowEnabled = menuRepository.menuInfo?.interstitialConfigData?.isFlowEnabled ?: false
        if (!isFlowEnabled) {
            return
        }
        val resId = menuRepository.resId.toString()
        val popupMaxImpressionCount =
            menuRepository.menuInfo?.interstitialConfigData?.popupMaxImpressionCount
        // The event is sent only when the flow is on and the impression limit for this restaurant
        // refuses to show the page.
        if (!InterstitialConstants.canShowInterstitial(popupMaxImpressionCount, resId)) {
            val builder = AnalyticsEvent.Builder()
            builder.eventName = "O2MenuInterstitialPagenotLoaded"
            builder.var1 = menuRepository.resId.toString()
            builder.var2 = "session_expired"
            builder.var3 = InterstitialConstants.SESSION_TIMEOUT.toString()
            JumboTracker.track(builder.build())
        }
    }

    override fun onActionItemClicked(baseActionData: ActionItemData) {
        actionEvent.value = ConsumableEvent(baseActionData)
    }

    override fun onSnackbarActionClick(actionData: ActionItemData?) {
        actionData ?: return
        actionEvent.value = ConsumableEvent(actionData)
    }

    /**
     * Item impressions go out on the IO dispatcher. A search impression is tracked for the first
     * favourite item that carries search data, and the favourite set is emptied at the end.
     */
    override fun onMenuViewed() {
        val timeStampMap = itemTimeStampMap
        val resId = menuRepository.resId
        val orderType = menuRepository.initModel.orderType
        val menuTrackingSessionId = menuRepository.menuTrackingSessionId
        // Item impressions are sent off the main thread
        ConcurrencyDispatchers.io.launch(Dispatchers.IO) {
            triggerItemImpressionEvent(
                this@MenuFragmentViewModelImpl, timeStampMap, resId,
                orderType, menuTrackingSessionId
            )
        }

        // Copied into a list first, because the set is cleared below; the first element of a
        // HashSet has no fixed order.
        val items = ArrayList<MenuItemData>().apply { addAll(favoriteItems) }
        val favoriteItem = ListUtils.getOrNull(0, items) as? MenuItemData

        // Without search tracking data on that item, no search impression is sent.
        favoriteItem?.menuSearchTrackingData?.let { menuSearchTrackingData ->
            val matchWord = menuSearchTrackingData.matchWord

            val curatorModel = menuRepository.curatorModel
            val searchListHolder = Pair(HashMap<String, Any?>(), items)

            menuTracker?.trackSearchResultsImpression(
                menuRepository.resId,
                matchWord,
                CartItemsCounter.getString(searchListHolder.second),
                CartItemsCounter.getFiltersString(curatorModel?.filter?.filterItems),
                CartItemsCounter.getSelectedItemsString(menuRepository.selectedItems),
                menuRepository.getCurrentTabId(),
                "O2MenuSearchResultsImpression",
                menuRepository.getCurrentTabId()?.let {
                    findTabByName(it)?.name
                }.orEmpty(),
                CartItemsCounter.getMapString(searchListHolder.first),
                ""
            )
        }
        favoriteItems.clear()
    }

    /**
     * Only tracks the freebie strip impression, with the first offer step's minimum order; the
     * quick nav strip is built three times here.
     */
    override fun clearOffer() {
        menuTracker?.trackFreebieStripImpression(
            menuRepository.resId,
            ((menuRepository.dishOffers?.find { it.offerData is FreebieOffer })?.offerData as? FreebieOffer)
                ?.offerSteps?.firstOrNull()?.minOrder,
            buildQuickNavStrip()?.title?.text,
            buildQuickNavStrip()?.subtitle?.text,
            menuRepository.freebieItemsPostFilters.size,
            (buildQuickNavStrip() as? V2QuickNavStripData)?.let {
                "v2"
            }.orEmpty()
        )
    }

    override val headerTextLD: LiveData<String> get() = navigationUrlEvent

    override val pairIntLD: LiveData<Pair<String, Int>?> get() = pairStringIntLD as LiveData<Pair<String, Int>?>

    override val actionLD: LiveData<ActionData> get() = actionDataEvent

    override val alertLD: LiveData<AlertActionData> get() = alertDialog

    override val refreshFlow: EventLiveData<Void> get() = dismissEvent3

    override val priceHelper: MenuDataCurator get() = menuHelper

    override val pairTitleLD: LiveData<Pair<String, String>> get() = pageTitleLiveData

    override val searchColorConfigLD: LiveData<SearchBottomSheetColorConfig>? get() =
        bottomSheetColorLiveData

    override val maxQuantityAllowedLD: LiveData<MenuItemMaxQuantityAllowedPayload> get() = maxQuantityData

    override val fabDataLD: LiveData<MenuFabData> get() = menuFabLiveData
    /**
     * Returns false only for null data; otherwise the bookmark state is updated and true is
     * returned.
     */
    override fun checkAndUpdateBookmarkState(
        observableField: ToggleButtonData?,
        sourceId: String?
    ): Boolean {
        val data = observableField ?: return false
        BookmarkManager.updateBookmarkState(
            data,
            sourceId,
            this,
            homeHelper
        )

        return true
    }

    /**
     * Nothing happens without button data or a click action. Otherwise the tap is tracked and the
     * action posted, like onOfferButtonClick but with a different tracker.
     */
    override fun showOfferButtonSnackbar(
        showThisData: ButtonData?,
        offerSnackBarData: OfferSnackBarData?
    ) {
        if (showThisData == null || showThisData.clickAction == null) {
            return
        }
        UiKitTracker.curatorHelper.trackEvent(
            showThisData,
            "tap"
        )
        offerActionData.postValue(Pair(showThisData.clickAction, offerSnackBarData))
    }


    var isViewCreated: Boolean = false
    var menuModel: MenuModel? = null
    var selectedCategoryId: String? = null
    var selectedSubCategoryId: String? = null
    val snackbarActionLiveData: MutableLiveData<Pair<ActionItemData, OfferSnackBarData>>
        get() = offerSnackBarActionLD
    var lastSearchQuery: String? = null
    val dataLoaderLazy: Lazy<Any?>
        get() = lazyDelegate
    var isScrollTracked: Boolean = false

    /**
     * Rebuilds the checkout button and offer snackbar from the cart, checks offer-unlock popups
     * when the subtotal moved, and posts the first newly unlocked popup last. showHeader is passed
     * into the button data, and forceUpdate to the snackbar helper. Nothing happens while menu
     * info is missing.
     */
    override fun setHeaderVisibility(showHeader: Boolean, forceUpdate: Boolean) {
        val menuInfo = menuRepository.menuInfo ?: return
        val isDineout = menuRepository.initModel.orderType == OrderType.DINEOUT
        val subtotalWithoutPlanItem = menuRepository.subtotalWithoutPlanItem
        val totalMrp = menuRepository.totalMrpPrice
        // The MRP is shown only when it is known and non-zero.
        val formattedMrp =
            if (totalMrp != null && totalMrp.toDouble() != 0.0) formatPrice(totalMrp.toDouble(), menuInfo) else null
        // Uses the first minimum order value's included charges when present; otherwise, the
        // subtotal without BxGy, gold and the free salt dish.
        val subtotalAfterMovInclusions = menuRepository.menuInfo?.minimumOrderValues
            ?.let { ListUtils.getItemAt(0, it) }
            ?.includedCharges
            ?.let { menuRepository.getSubtotalAfterMovInclusions(it) }
            ?: menuRepository.subtotalWithoutBxgyGoldAndFreeDishForSalt
        val cartUpdateLastSubTotal = CartSharedModel.getCartSubtotal(
            menuRepository
        )
        val shouldOverrideSubtotalWithoutGold = menuRepository.subtotalWithoutGoldPlan
        val cartItemCount = CartSharedModel.getCartItemCount(menuRepository)

        // Two items with a subtotal of 0, on a menu that does not allow a zero subtotal, give
        // false unless the first minimum order snackbar asks to show initially.
        val shouldShowInitially = (cartItemCount > 0 && (menuInfo.isZeroSubtotalAllowed || subtotalWithoutPlanItem > 0)) ||
                menuInfo.minimumOrderValues?.let {
                    ListUtils.getItemAt(0, it)
                }?.snackbar?.shouldShowInitially == true

        val formattedSubtotal = formatPrice(subtotalWithoutPlanItem, menuInfo)
        // 250 against a current 300 gives a formatted earlier subtotal; equal values give an empty
        // string.
        val formattedInitialSubtotal = if(cartUpdateLastSubTotal != subtotalWithoutPlanItem) formatPrice(cartUpdateLastSubTotal, menuInfo) else ""
        val isRestaurantDelivering = menuRepository.isRestaurantDelivering
        val taxDisplayString = if (isDineout) "" else menuInfo.taxDisplayString
        val bxGyItems = menuRepository.bxGyItems
        val discountItems = menuRepository.discountItems

        // Checks the offer-unlock popups again when the subtotal changed; every popup that is now unlocked
        // is marked as shown and the first of them is posted at the end.
        var alertData: CustomAlertPopupData? = null
        val menuOfferUnlockPopupHandler = menuRepository.menuOfferUnlockPopupHandler
        if (menuOfferUnlockPopupHandler != null) {
            val cartSharedModel = menuOfferUnlockPopupHandler.cartSharedModelReference?.get()
            // Popups are checked only when the cart model is still there and the subtotal changed
            // since the last check, so repeated calls with the same subtotal skip them.
            if (cartSharedModel != null && menuOfferUnlockPopupHandler.lastSubtotal != subtotalWithoutPlanItem) {
                menuOfferUnlockPopupHandler.lastSubtotal = subtotalWithoutPlanItem
                // Only popups not yet shown are checked; a popup built below marks its entry as
                // shown.
                val pendingPopups = menuOfferUnlockPopupHandler.popupDataList.filter { !it.isAlertShown }
                for (popupData in pendingPopups) {
                    val popup: CustomAlertPopupData? = when (popupData.offerUnlockPopupType) {
                        "offer_unlock_bxgy" -> {
                            var bxgyPopup: CustomAlertPopupData? = null
                            // The first offer whose data is a BxgyOffer is used.
                            val bxgyOffer = cartSharedModel.dishOffers
                                ?.firstOrNull { (it.offerData as? BxgyOffer) != null }
                                ?.offerData as? BxgyOffer
                            if (bxgyOffer != null) {
                                val freeItems = cartSharedModel.bxGyItems?.second
                                val addedCount = freeItems?.sumOf { it.quantity } ?: 0
                                val freeCount = freeItems?.sumOf { (it.offerData as? BxgyOffer)?.itemsFree ?: 0 } ?: 0
                                val buyCount = bxgyOffer.buyCount ?: 0
                                val getCount = bxgyOffer.getCount ?: 0
                                if ((bxgyOffer.itemLimit ?: 0) != 0) {
                                    bxgyOffer.itemLimit
                                }
                                // Three free-line units added under buy 2 get 1 pass this check.
                                // No added units, or a zero buy or get count, give no popup.
                                if (addedCount > 0 && buyCount > 0 && getCount > 0 && addedCount > buyCount) {
                                    val alert = bxgyOffer.successData
                                        ?.takeIf { it.isNotEmpty() }
                                        ?.firstOrNull()
                                        ?.data
                                        ?.actionData as? AlertData
                                    if (alert != null) {
                                        // Three free items with get 2 leave 1 to earn, and 0 when
                                        // the count divides evenly.
                                        val remainingCount = if (getCount > 0) freeCount % getCount else 0
                                        val freeItemName = menuOfferUnlockPopupHandler.cartSharedModelReference?.get()
                                            ?.getAvailedBxGyFreeItemName(freeItems) ?: ""
                                        val placeholders = hashMapOf(
                                            "item_name" to freeItemName,
                                            "free_item_added_count" to freeCount.toString(),
                                            "to_get_free_item_count" to remainingCount.toString()
                                        )
                                        // The count line is dropped when no more free items can be earned.
                                        val freeItemSubtitle = if (remainingCount <= 0 &&
                                            alert.subtitle2?.text?.contains("to_get_free_item_count", ignoreCase = false) == true
                                        ) {
                                            null
                                        } else {
                                            alert.subtitle2?.apply { text = TextFormatUtils.replacePlaceholders(text, placeholders) }
                                        }
                                        // A popup whose alert id was already shown is not built
                                        // again.
                                        if (!menuOfferUnlockPopupHandler.isPopupShown(alert.alertId)) {
                                            bxgyPopup = CustomAlertPopupData().apply {
                                                title = alert.title?.apply { text = TextFormatUtils.replacePlaceholders(text, placeholders) }
                                                subtitle = alert.message?.apply { text = TextFormatUtils.replacePlaceholders(text, placeholders) }
                                                subtitle2 = freeItemSubtitle
                                                actionButton = alert.positiveAction
                                                imageData = alert.image
                                                alert.autoDismissData?.timeInSeconds?.let { autoDismissTime = it.toInt() }
                                                overlayConfettiAnimation = alert.overlayAnimation
                                                showingPopupId = alert.alertId
                                                popupPriority = bxgyOffer.priority
                                                offerUnlockPopupType = "offer_unlock_bxgy"
                                            }
                                        }
                                    }
                                }
                            }
                            bxgyPopup
                        }
                        "offer_unlock_freebie" -> {
                            // A v2 freebie offer never builds an unlock popup here.
                            if (cartSharedModel.freebieOfferVersion.equals("v2", ignoreCase = false)) {
                                null
                            } else {
                                menuOfferUnlockPopupHandler.getFreebieUnlockPopupData(
                                    cartSharedModel.selectedItems,
                                    CartHelper.getFreebieOffer(cartSharedModel.dishOffers),
                                    cartSharedModel.subTotalForFreebieOffer
                                )
                            }
                        }
                        "offer_unlock_subscription" -> {
                            var subscriptionPopup: CustomAlertPopupData? = null
                            // Only additional offers in the "subscription" category are checked,
                            // and the one whose id equals this popup's id is used.
                            val subscriptionOffers = cartSharedModel.additionalOffers?.filter {
                                (it.offerData as? BaseOfferData)?.offerCategory == "subscription"
                            }
                            val offerData = subscriptionOffers
                                ?.firstOrNull { (it.offerData as? BaseOfferData)?.id == popupData.popupId }
                                ?.offerData as? BaseOfferData
                            if (offerData != null) {
                                val popupId = popupData.popupId
                                val sharedModelReference = menuOfferUnlockPopupHandler.cartSharedModelReference
                                if (sharedModelReference != null) {
                                    val sharedModel = sharedModelReference.get()
                                    if (sharedModel != null && !popupId.isNullOrEmpty()) {
                                        val eligibleSubtotal = MenuCartSubtotalHelper.getEligibleSubtotal(offerData, sharedModel)
                                        val isVoucher = offerData is VoucherOffer
                                        // A voucher is judged on its eligible subtotal; any other
                                        // offer also needs selected items worth more than 0.
                                        val itemsSubtotal = if (isVoucher) eligibleSubtotal
                                        else GoldCartUtils.getSelectedItemsSubtotal(sharedModel.selectedItems)
                                        // A voucher with a minimum of 200 unlocks at an eligible
                                        // subtotal of 200; a min-order offer with selected items
                                        // worth 0 never unlocks.
                                        val isUnlocked = when {
                                            isVoucher -> eligibleSubtotal >= ((offerData as? VoucherOffer)?.minOrder ?: 0)
                                            itemsSubtotal > 0.0 -> eligibleSubtotal >= ((offerData as? MinOrderOffer)?.minOrder ?: 0)
                                            else -> false
                                        }
                                        val savedAmount = MenuCartSubtotalHelper.getSavedAmount(
                                            sharedModel.selectedItems,
                                            sharedModel.subtotalWithoutGoldPlan,
                                            offerData
                                        )
                                        if (isUnlocked) {
                                            val successType = "default"
                                            // The alert must be of type "default", carry this
                                            // popup's id and not have been shown.
                                            val alert = offerData.successData?.filter { successData ->
                                                successData.type == successType &&
                                                        (successData.data?.actionData as? AlertData)?.alertId == popupId &&
                                                        !menuOfferUnlockPopupHandler.isPopupShown(popupId)
                                            }?.firstOrNull()?.data?.actionData as? AlertData
                                            if (alert != null) {
                                                // The offer's default popup entry is marked shown
                                                // too, so later checks skip it.
                                                menuOfferUnlockPopupHandler.popupDataList.firstOrNull {
                                                    it.popupId.equals(offerData.defaultPopupId, ignoreCase = false)
                                                }?.isAlertShown = true
                                                // The saved amount is cut to a whole number: 45.8
                                                // shows as "45".
                                                val placeholders = hashMapOf("saved_amount" to savedAmount.toInt().toString())
                                                val message = TextFormatUtils.replacePlaceholders(alert.message?.text, placeholders)
                                                subscriptionPopup = CustomAlertPopupData().apply {
                                                    title = alert.title
                                                    subtitle = TextData(message, alert.message?.color, alert.message?.font)
                                                    subtitle2 = alert.subtitle2
                                                    header = alert.header
                                                    imageData = alert.image
                                                    actionButton = alert.positiveAction
                                                    alert.autoDismissData?.timeInSeconds?.let { autoDismissTime = it.toInt() }
                                                    overlayConfettiAnimation = alert.overlayAnimation
                                                    showingPopupId = alert.alertId
                                                    popupPriority = offerData.priority
                                                    offerUnlockPopupType = "offer_unlock_subscription"
                                                    if (successType == "threshold_savings") {
                                                        val threshold = offerData.thresholdSavings ?: Double.MAX_VALUE
                                                        val savingsValue = if (savedAmount < threshold) {
                                                            (offerData as? PercentageOffer)?.value?.toString() ?: ""
                                                        } else {
                                                            savedAmount.toString()
                                                        }
                                                        trackingHashMap = hashMapOf("var3" to savingsValue)
                                                    }
                                                    extractAndSaveBaseTrackingData(alert)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            subscriptionPopup
                        }
                        "offer_unlock_pro" -> {
                            var proPopup: CustomAlertPopupData? = null
                            val popupId = popupData.popupId
                            val sharedModel = menuOfferUnlockPopupHandler.cartSharedModelReference?.get()
                            // Needs a gold membership in the cart or a pro member, a popup id, and
                            // pro offer data.
                            if (sharedModel != null && (sharedModel.isGoldMembershipAdded || sharedModel.isProMember) &&
                                !popupId.isNullOrEmpty() && sharedModel.proOfferData != null
                            ) {
                                val proOfferData = sharedModel.proOfferData
                                val subtotalWithoutGoldPlan = sharedModel.subtotalWithoutGoldPlan
                                val itemsSubtotal = GoldCartUtils.getSelectedItemsSubtotal(sharedModel.selectedItems)
                                val minOrder = (proOfferData as? MinOrderOffer)?.minOrder ?: 0
                                // A minimum of 150 and a subtotal of 150 unlock if the selected
                                // items are worth more than 0 or the offer is a voucher.
                                val isUnlocked = subtotalWithoutGoldPlan >= minOrder &&
                                        (itemsSubtotal > 0.0 || proOfferData is VoucherOffer)
                                val savings = if (proOfferData != null) {
                                    MenuCartSubtotalHelper.getOfferSavings(sharedModel.selectedItems, subtotalWithoutGoldPlan, proOfferData)
                                } else {
                                    0.0
                                }
                                val threshold = sharedModel.proOfferData?.thresholdSavings ?: Double.MAX_VALUE
                                // Savings at or above the threshold pick the threshold type; a
                                // missing threshold means that type is never picked.
                                val successType = if (savings < threshold) "default" else "threshold_savings"
                                // With gold added, the popup matching the gold plan's popup id is
                                // built, using the default type while still locked. Without gold,
                                // only an unlocked offer's default popup is built.
                                if (sharedModel.isGoldMembershipAdded && sharedModel.goldPlanResult?.popupId == popupId) {
                                    proPopup = menuOfferUnlockPopupHandler.getProUnlockPopupData(
                                        proOfferData,
                                        popupId,
                                        if (isUnlocked) successType else "default",
                                        savings
                                    )
                                } else if (isUnlocked && popupId == proOfferData?.defaultPopupId && !sharedModel.isGoldMembershipAdded) {
                                    proPopup = menuOfferUnlockPopupHandler.getProUnlockPopupData(proOfferData, popupId, successType, savings)
                                }
                            }
                            proPopup
                        }
                        else -> null
                    }
                    // Every popup built in this pass is marked shown, but only the first reaches
                    // alertData, so only that one is posted.
                    if (popup != null) {
                        popupData.isAlertShown = true
                        if (alertData == null) {
                            alertData = popup
                        }
                    }
                }
            }
        }

        // forceUpdate is handed to the helper that builds the snackbar data.
        var offerSnackBarData = dataHelper.getOfferSnackBarData(forceUpdate)

        val snackbarSnippetData = offerSnackBarData?.snackbarSnippetData as? SnackbarSnippetDataType3
        val animationUrl = snackbarSnippetData?.image?.animationData?.url

        // The snackbar animation plays only once for the same offer.
        if (!animationUrl.isNullOrEmpty()) {
            if (lastLottieOfferId != null && lastLottieOfferId == offerSnackBarData?.offerData?.id) {
                snackbarSnippetData?.shouldPlayLottie = false
            } else {
                lastLottieOfferId = offerSnackBarData?.offerData?.id
                snackbarSnippetData?.shouldPlayLottie = true
            }
        } else {
            lastLottieOfferId = null
        }

        // There is no snackbar UI data unless the checkout shows initially; the button is still
        // built, with empty snackbar fields.
        val offerSnackBarUIData = if (shouldShowInitially) {
            MenuCartUIHelper.getSnackbarUIData(
                menuInfo,
                subtotalWithoutPlanItem,
                cartUpdateLastSubTotal,
                shouldOverrideSubtotalWithoutGold,
                subtotalAfterMovInclusions,
                menuRepository.goldState.value?.first,
                menuRepository.checkLimitsAndGetErrorMessage(),
                discountItems,
                offerSnackBarData,
                bxGyItems,
                menuRepository.freebieItems,
                hasPendingAction
            )
        } else {
            null
        }

        offerSnackBarUIData?.let {
            trackSnackbarMessage(it.messageType, ListUtils.nonNullString(it.snackbarData?.titleData?.text), offerSnackBarData)
        }

        val checkoutButtonData = menuInfo.checkoutButtonData

        // Weight or volume, by the formatter's type. The text is empty when the amount is 0 or
        // there is no formatter.
        val weightString = checkoutButtonData?.formatter?.let {
            val weight = if (it.type == FormatterType.WEIGHT.value) menuRepository.cartWeight else menuRepository.cartVolume
            if (weight > 0) it.getFormattedDisplayString(weight) else ""
        } ?: ""

        var weightDisplayText = ""

        if (weightString.isNotEmpty()) {
            weightDisplayText = weightDisplayText + weightString
        }

        // With gold added, the pro brand text is appended after "+ ", following any weight text.
        if (menuRepository.isGoldMembershipAdded) {
            menuRepository.proOfferData?.brandText?.text?.takeIf { it.isNotEmpty() }?.let { text ->
                weightDisplayText = weightDisplayText + "+ " + text
            }
        }

        // The button is enabled only while the restaurant delivers, and then as the snackbar state
        // says (enabled when there is none). Dine-out gets a review-order title, and the bottom
        // title shows only with items in the cart.
        checkoutButtonLiveData.value = MenuCheckoutButtonData(
            formattedSubtotal,
            formattedInitialSubtotal,
            cartItemCount,
            taxDisplayString,
            ListUtils.nonNullString(offerSnackBarUIData?.snackbarData?.titleData?.text),
            menuInfo.taxDisplayString,
            shouldShowInitially,
            if (isRestaurantDelivering) offerSnackBarUIData?.checkoutButtonState?.isEnabled ?: true else false,
            offerSnackBarUIData?.isCheckoutHighlighted ?: false,
            weightDisplayText,
            if (isDineout) ZTextData.create(
                type = 24,
                text = ResourceHelper.getString(R.string.review_order),
                textColor = R.color.sushi_white,
                suffixIcon = ResourceHelper.getString(R.string.icon_font_left_triangle_small)
            ) else null,
            !menuRepository.isGoldMembershipAdded,
            offerSnackBarUIData?.checkoutButtonState,
            showHeader,
            OfferSnackBarData(
                offerSnackBarUIData?.messageType,
                null,
                offerSnackBarUIData?.snackbarData,
                offerSnackBarUIData?.tagData,
                null,
                offerSnackBarUIData?.snackbarId,
                offerSnackBarUIData?.offerData,
                false,
                false,
                offerSnackBarUIData?.progressModel,
                offerSnackBarUIData?.postStateConfig
            ),
            offerSnackBarUIData?.showOfferAnimation == true,
            if(cartItemCount > 0) menuInfo.checkoutButtonData?.bottomTitle else null,
            formattedMrp,
            menuInfo.savedCartIdentifier
        )
        // The bottom container (checkout button, snackbars, FABs) shows from the first checkout update on.
        footerLD.value = true
        // The strip and the freebie sheet check follow every checkout update.
        openSearch()
        autoOpenFreebieOfferSheet()

        val hasMovReachedFreebie = menuRepository.checkHasMovReachedFreebie()

        // Tracked on each update where the freebie minimum order is reached and the tracking
        // helper allows.
        if (hasMovReachedFreebie == true) {
            val trackingHelper = MenuTrackingHelper(menuRepository)
            if (trackingHelper.shouldTrack) {
                kotlin.jvm.internal.t.g_3.l(
                    CartDialogTrackingData(
                        trackingHelper.resId,
                        trackingHelper.cartId,
                        trackingHelper.pageSource,
                        trackingHelper.popupType,
                        trackingHelper.offerId
                    )
                )
            }
        }

        // The popup is posted after the button, once the checkout data is already set.
        if (alertData != null) {
            alertPopupEvent.value = ConsumableEvent(alertData)
        }
    }
    var sourceText: String? = null
    var extraText: String? = null
    private val bundleLD = MutableLiveData<ConsumableEvent<Bundle>>()
    val offerSnackbarHelper = OfferSnackbarHelper(repo)

    /**
     * Overrides the sub-state of every UNLOCKED state of the chosen offer, then rebuilds the
     * snackbar with forceUpdate so the change shows even when the subtotal did not move.
     */
    override fun onSortSelected(data: kotlin.Pair<String?, String?>?) {
        if (data == null) return
        menuRepository.offerSnackBarData?.forEach {
            if (it.offerId == data.first) {
                it.states?.forEach { statesData ->
                    if(statesData.state == "UNLOCKED") {
                        statesData.overriddenSubState = data.second
                    }
                }
            }
        }
        refreshOfferSnackbar()
    }

    override fun onCartRestored() {
        clearEvent2.value = null
    }

    /**
     * The first offer state whose offer id equals the given one; null when none matches.
     */
    override fun getSnackbarState(offerId:String?) = menuRepository.offerSnackBarData?.find { it?.offerId == offerId }

    override val addOrRemoveItemFromFavCategory: LiveData<FavoriteCategoryData> get() = addOrRemoveFavCategoryEvent

    override val bottomButtonLD: LiveData<BottomButtons> get() = bottomButtonsLiveData

    /**
     * Null unless the header's filter button carries FilterActionData.
     */
    override fun getFilterDialogObject(): SearchData.FilterDialogObject? {
        val data = menuRepository?.menuInfo?.headerData?.filterButton?.clickAction?.actionData
        return (data as? FilterActionData)?.getFilterInfo()?.getFilterDialogObject()
    }

    override fun getFilterInfo(): SearchData.FilterInfo? {
        val data = menuRepository?.menuInfo?.headerData?.filterButton?.clickAction?.actionData
        return (data as? FilterActionData)?.getFilterInfo()
    }

    override val loadCachedCart: LiveData<ConsumableEvent<Void>> get() = loadCachedCartEvent
    override val openIndividualPhotoEvent: LiveData<ConsumableEvent<Bundle>> get() = bundleLD
    override val searchBarData: LiveData<SearchBarData> get() = searchBarLiveData

    override val toastEvent: LiveData<ConsumableEvent<String>>? get() = messageLiveData


    override val updateMenuCheckoutLD: LiveData<Boolean> get() = checkoutLD

    override val checkoutVisibilityLD: LiveData<Boolean> get() = loadingLiveData

    override val checkoutButtonLD: LiveData<MenuCheckoutButtonData> get() {
        return checkoutButtonLiveData
    }

    /**
     * Only true with an empty cart builds a snackbar. True with items in the cart changes nothing,
     * and false always clears it.
     */
    override fun setCheckoutEnabled(value: Boolean) {
        if (value) {
            if (CartSharedModel.Defaults.getItemCount(menuRepository) == 0) {
                val helper = offerSnackbarHelper
                val menuInfo = helper.menuRepository.menuInfo
                val data: OfferSnackBarData? = run {
                    if (menuInfo == null) return@run null
                    // When the minimum order value is not met and its snackbar has an initial
                    // state, no offer snackbar is built.
                    if (MenuCartUIHelper.isMinimumOrderValueNotMet(
                            CartSharedModel.Defaults.getSubtotal(helper.menuRepository),
                            menuInfo
                        )
                    ) {
                        val initial = menuInfo.minimumOrderValues?.let { ListUtils.getSafely(0, it) }
                            ?.snackbar?.states?.firstOrNull { it.state == "initial" }?.initial
                        // The minimum order value snackbar takes the place of the offer snackbar
                        if (initial != null) return@run null
                    }
                    // Bottom sticky text, when the menu asks for it, replaces the offer snackbar
                    // entirely.
                    if (MenuCartUIHelper.shouldShowBottomStickyText(menuInfo)) {
                        val snippetData: BaseSnackbarData =
                            SnackbarSnippetDataType1(tag = menuInfo.bottomStickyText?.tag).apply {
                                titleData = menuInfo.bottomStickyText?.titleData
                                button = menuInfo.bottomStickyText?.buttonData
                                bgColor = menuInfo.bottomStickyText?.bgColor
                            }
                        OfferSnackBarData(MessageType.TYPE_BOTTOM_STICKY, null, snippetData, isStickyMessage = true)
                    } else {
                        val bxGyItems = helper.menuRepository.bxGyItems
                        val discountItems = helper.menuRepository.discountItems
                        val freeFreebieOfferItemCount = helper.menuRepository.getFreeFreebieOfferItemCount()
                        val subTotalForFreebieOffer = helper.menuRepository.subTotalForFreebieOffer
                        val subtotalWithoutPlanItem = helper.menuRepository.subtotalWithoutPlanItem
                        val subtotal = CartSharedModel.Defaults.getSubtotal(helper.menuRepository)
                        // The first offer state drives the snackbar; its current state and
                        // unlocked flag are updated from the built data below.
                        val states: SnackbarStates? = ListUtils.getSafely(0, helper.menuRepository.offerSnackBarData)
                        helper.currentSnackbarState = states
                        val offerData = helper.buildOfferSnackbarData(
                            bxGyItems,
                            discountItems,
                            freeFreebieOfferItemCount,
                            subTotalForFreebieOffer,
                            subtotalWithoutPlanItem,
                            subtotal,
                            states?.offerId ?: ""
                        )
                        val currentStates: SnackbarStates? =
                            ListUtils.getSafely(0, helper.menuRepository.offerSnackBarData)
                        if (currentStates != null) {
                            currentStates.currentState = offerData?.newSnackbarState
                            currentStates.isOfferUnlockedAlready = offerData?.isOfferUnlockedAlready ?: false
                            helper.currentSnackbarState = currentStates
                        }
                        // Runs even when there was no first state to update.
                        helper.onSnackbarStateUpdated()
                        offerData
                    }
                }
                val titleText = data?.snackbarSnippetData?.titleData?.text
                if (!titleText.isNullOrBlank()) {
                    // A pro message with menu-dependent visibility of 1 is hidden while search is
                    // active; every other message with a title is shown and tracked.
                    val isVisible =
                        if (data?.messageType == MessageType.TYPE_PRO && data?.snackbarSnippetData?.menuDependentVisibility == 1 && isSearchActive) {
                            false
                        } else {
                            true
                        }
                    if (isVisible) {
                        offerSnackBarData.value = data
                        if (data != null) {
                            data.messageType?.let {
                                trackSnackbarMessage(
                                    it,
                                    ListUtils.getNonNullString(data.snackbarSnippetData?.titleData?.text),
                                    data
                                )
                            }
                        }
                    } else {
                        offerSnackBarData.value = null
                    }
                } else {
                    offerSnackBarData.value = null
                }
            }
        } else {
            offerSnackBarData.value = null
        }
    }

    /**
     * Returns currentCategory: the last search query given to onSearchQuery, or "menu" before any.
     */
    override val restaurantId: String get() = currentCategory

    override fun onCartOpened() {
        dismissOfferEvent.value = null
    }

    /**
     * Only tracks; nothing happens without a tracker.
     */
    override fun onMenuRefresh() {
        val tracker = menuTracker ?: return
        val resId = menuRepository.getResId()
        val freebieOffer = menuRepository.dishOffers?.firstOrNull {
            it.offerData is FreebieOffer
        }?.offerData as? FreebieOffer
        val minOrder = freebieOffer?.offerSteps?.firstOrNull()?.minOrder
        val freebieItemCount = menuRepository.freebieItemsPostFilters.size
        val title = buildQuickNavStrip()?.title?.text
        val subtitle = buildQuickNavStrip()?.subtitle?.text
        tracker.trackQuickNavStrip(resId, minOrder, title, subtitle, freebieItemCount, if(buildQuickNavStrip() is V2QuickNavStripData) "v2" else "")
    }

    override val pairBoolStringLD: LiveData<Pair<Boolean, String>?> get() = curationSource

    override fun showActionSnackbar(actionData: ActionItemData?) {
        actionData ?: return
        actionEvent.value = ConsumableEvent(actionData)
    }

    override val selectedItems: HashSet<MenuItemData> get() {
        return favoriteItems
    }

    override val menuColorLD: LiveData<MenuColorConfig> get() {
        return colorConfigLiveData
    }

    override fun onMenuHidden() {
        refreshEvent.postValue(true)
    }

    override fun clearSearch() {
        onMenuRefreshed(null)
    }

    /**
     * False when the interstitial flow is off or the response has no recommendations; otherwise
     * the helper decides for the cart's item count.
     */
    override val isCollapsed: Boolean get() {
        if (menuRepository.menuInfo?.interstitialConfigData?.isFlowEnabled != true) {
            return false
        }
        val menuInterstitialFlowHelper = menuRepository.menuInterstitialFlowHelper
        val itemCount = CartSharedModel.Defaults.getItemCount(menuRepository)
        val recommendations = menuInterstitialFlowHelper.interstitialItemResponse?.recommendations
        return if (!recommendations.isNullOrEmpty()) menuInterstitialFlowHelper.shouldShowInterstitial(itemCount) else false
    }

    override fun injectDialogContext(): Context? {
        return interaction.getHostContext()
    }

    override val searchHintLD: LiveData<String>? get() = searchTextLD


    override val tabsLayoutLD: LiveData<ConsumableEvent<MenuTabsLayoutUiData>>? get() = menuTabsLD

    /**
     * Opens the schedule selector from the menu entry point with the action's API call data. A
     * button press in it is dispatched with a listener that can refresh this menu.
     */
    override fun onActionResolved(data: ActionItemData?) {
        scheduleSelectorEvent.value = kotlin.Pair(OrderScheduleSelectorFragment.InitModel(OrderScheduleSelectorFragment.Companion.EntryPoint.TYPE_MENU, data?.actionData as? ApiCallActionData), object : OrderScheduleSelectorFragment.ButtonClickListener{
            override fun onButtonClicked(clickData:ActionItemData) {
                ActionDispatcher.dispatch(clickData,MenuRefreshListener(this@MenuFragmentViewModelImpl))
            }
        })
    }

    override val restaurantPairLD: LiveData<ConsumableEvent<Pair<String, Restaurant>>> get() = restaurantNameLD

    override fun getAnalyticsTracker() = menuTracker


    override fun getLiveState() = bottomSheetLiveData
    override fun openPromoDetails(model: PromoDetailsFragment.InitModel?) {
        if (model == null) return
        promoDetailsLD.value = ConsumableEvent(model)
    }
    val dismissEvent: EventLiveData<Void> = EventLiveData()
    override val dismissLD: LiveData<Void> get() = refreshEvent2

    override val customizationSheetLD: LiveData<ConsumableEvent<CustomizationHelperData>> get() = customizationHelperErrorLD as LiveData<ConsumableEvent<CustomizationHelperData>>
    override val customizationFlowLD: LiveData<ConsumableEvent<CustomizationHelperData>> get() = customizationHelperSwapLD as LiveData<ConsumableEvent<CustomizationHelperData>>
    override val fabWithTitleLD: LiveData<Pair<MenuFab.FabListData, String>> get() = fabListLD
    override val voidEventLD: LiveData<ConsumableEvent<Void>> get() = clearCartEvent as LiveData<ConsumableEvent<Void>>

    var selectedFilterResId: String? = null
    var menuTrackingHelper: MenuTrackingHelper? = null


    override val clearCartLD: LiveData<Void> get() = dismissEvent

    override fun setSearchQuery(string: String) {
        messageLiveData.value = ConsumableEvent(string)
    }

    /**
     * Empty names and no row when the cart quantity is invalid or nothing is customised.
     */
    override val categoryNamesAndRv: Pair<List<String>, UniversalRvData?> get() {
        if (menuRepository.isInvalidCartQuantity()) {
            return Pair(arrayListOf(), null)
        }
        val ids = menuRepository.getCustomisedIds()
        return when {
            ListUtils.isEmpty(ids) -> Pair(arrayListOf(), null)
            else -> return menuHelper.getCategoryNamesAndRvData(
                menuRepository.curatorModel,
                menuRepository.menuMap,
                ids,
                menuRepository.selectedItems
            )
        }
    }

    override fun onGoldActionButtonClicked(data: GoldActionData?) {
        goldActionLiveData.value = ConsumableEvent(
            GoldActionWithTrackingData(menuRepository.resId, menuRepository.isProMember, data)
        )
    }

    /**
     * Same update and tracking as onGoldActionButtonClicked(Int); the filter identifier is not
     * read.
     */
    override fun onGoldDialogActionClicked(source: Int, filterIdentifier: String?) {
        trackAndPerformAction(source) {
            menuRepository.updateGoldState(0, source)
        }
    }

    override fun onGoldUnlockAnimationComplete(source: Int, filterIdentifier: Int) {
        trackAndPerformAction(source) {
            menuRepository.updateGoldState(2, source)
        }
    }
    /**
     * Not wrapped in trackAndPerformAction, so cancelling tracks no unlock change.
     */
    override fun onGoldUnlockCancelClicked(actionType: Int) {
        menuRepository.updateGoldState(1, actionType)
    }

    /**
     * Undoes the init registrations and stops the interstitial job before the view model goes
     * away.
     */
    override fun onCleared() {
        ApiListenerRegistry.unregister(menuRepository)
        // Reading the lazy value creates the handler if it was never used, just to clear it.
        lazyDelegate.value.removeCallbacksAndMessages(null)
        ApiListenerRegistry.unregister(homeHelper)
        val menuInterstitialFlowHelper = menuRepository.menuInterstitialFlowHelper
        menuInterstitialFlowHelper.job?.cancel(null)
        menuInterstitialFlowHelper.interstitialData = null
        menuInterstitialFlowHelper.callback = null
        super.onCleared()
    }
    override val stateLD: MutableLiveData<*> get() = accordionUpdateLiveData

    /**
     * Posts the FAB data with the repository's FAB title; nothing happens when either is missing.
     */
    override fun onFabScrolled(data: MenuFab.FabListData?, fabOffset: Int) {
        if (data == null) return
        val fabTitle = menuRepository.getFabTitle()
        if (fabTitle != null) {
            fabListLD.value = Pair(data, fabTitle)
        }
    }

    /**
     * Flips the item's applied flag before applyFilter reads it.
     */
    override fun onAppliedPillClicked(item: FilterObject.FilterItem) {
        item.isApplied = !item.isApplied
        applyFilter(item)
    }

    override fun onBottomSheetPillClicked(dialogData: SearchData.FilterDialogObject) {
        AlertFactory.openFilterDialog(this, null)
    }

    /**
     * No flip here: the item's applied flag must already hold the new choice.
     */
    override fun onDishTagClicked(item: FilterObject.FilterItem) {
        applyFilter(item)
    }

    override fun onFilterChanged(item: FilterObject.FilterItem) {
        applyFilter(item)
    }

    /**
     * Drops every AND group, unticks every dialog item by applying empty sets, then resets the
     * repository's filters.
     */
    override fun onFilterDialogClearAllClicked(list: List<FilterObject.FilterItem>?) {
        // filter returns a new list, so removing from the real list while iterating this copy does
        // not disturb the loop.
        val iterator = menuRepository.menuFilter?.filters?.filter {
            it.options == MenuFilter.FilterOptions.AND
        }?.iterator()
        while (iterator != null && iterator.hasNext()) {
            val dto = iterator.next()
            menuRepository.menuFilter?.filters?.remove(dto)
        }
        menuTracker?.trackFiltersClearAll(menuRepository.getResId())
        onFiltersAppliedFromDialog(emptySet(), emptySet(), emptyMap())
        menuRepository.menuFilter?.resetFilters()
    }

    override fun onFilterImpression(list: List<FilterObject.FilterItem>?) {
        val resId = menuRepository.getResId()
        val filterCodes = list?.map { CartHelper.getFilterCodeFromItem(it) }
        MenuTrackingImpl.trackFilterImpression(
            resId,
            filterCodes,
            OrderCommonUtils.getCurrentFilterCodes().firstOrNull()
        )
    }

    override fun onFilterPillClicked(filterKey: String?) {
        AlertFactory.openFilterDialog(this, filterKey)
        menuTracker?.trackFilterPillClicked(menuRepository.getResId(), filterKey)
    }

    /**
     * Rebuilds the AND groups from the dialog. Removed keys come out of the existing groups, then
     * each dialog container with applied keys adds a new AND group, and the menu is filtered and
     * curated again.
     */
    override fun onFiltersAppliedFromDialog(
        appliedKeys: Set<String>,
        removedKeys: Set<String>,
        modalMap: Map<String, TextData>
    ) {
        menuRepository.menuFilter?.menuHeader = null
        if (removedKeys.isNotEmpty()) {
            // Removed keys are turned into filter codes, which are the keys the groups use.
            val removedCodes = removedKeys.map { CartHelper.getFilterCodeFromKey(it) }
            val iterator = menuRepository.menuFilter?.filters?.filter {
                it.options == MenuFilter.FilterOptions.AND
            }?.iterator()
            while (iterator != null && iterator.hasNext()) {
                val dto = iterator.next()
                for (code in removedCodes) {
                    if (dto.codeAndRecommendedFiltersMap.containsKey(code)) {
                        dto.codeAndRecommendedFiltersMap.remove(code)
                    }
                }
                // Drop a filter group once none of its codes remain
                if (dto.codeAndRecommendedFiltersMap.isEmpty()) {
                    menuRepository.menuFilter?.filters?.remove(dto)
                }
            }
            menuRepository.menuFilter?.filters?.filter {
                it.options == MenuFilter.FilterOptions.AND
            }?.forEach { dto ->
                for (code in removedCodes) {
                    if (dto.codeAndRecommendedFiltersMap.containsKey(code)) {
                        dto.codeAndRecommendedFiltersMap.remove(code)
                    }
                }
            }
        }
        // Each dialog item is ticked when its key is in appliedKeys and unticked otherwise, so the
        // dialog matches the filter afterwards.
        getFilterDialogObject()?.filterContainerList?.forEach { container ->
            val componentMap = HashMap<String, MenuFilter.MenuFilterComponentMap>()
            var menu: ZMenu? = null
            container.filterItemList?.mapIndexed { index, item ->
                if (item.key != null && appliedKeys.contains(item.key)) {
                    menu = item.menuHeader
                    item.isApplied = true
                    val code = CartHelper.getFilterCodeFromItem(item)
                    menuTracker?.trackFilterApplied(menuRepository.getResId(), item.key, container.modelID, index)
                    componentMap.put(
                        code,
                        MenuFilter.MenuFilterComponentMap(
                            item.menuItemFilters,
                            item.recommendedFilters,
                            item.menuCustomisationFilters,
                            item.offerItemFilters
                        )
                    )
                } else {
                    item.isApplied = false
                }
            }
            // Set for every container, so the last container decides: a last container with no
            // applied item leaves the header null.
            menuRepository.menuFilter?.menuHeader = menu
            // A container with no applied keys adds no group.
            if (componentMap.isNotEmpty()) {
                menuRepository.menuFilter?.filters?.add(
                    MenuFilter.FilterDTO(MenuFilter.FilterOptions.AND, componentMap)
                )
            }
        }
        // Curation follows only when a curator model exists; the filtered counts are updated
        // either way.
        applyMenuFilter()
        if (menuRepository.curatorModel != null) {
            loadCuratorModel("curation_source_filter_update")
        }
    }

    /**
     * The first sighting creates an entry with a count of 1 and one start time. Later sightings
     * raise the count, and start times are added only while the list holds at most 2, so at most 3
     * are kept. A fourth sighting gives a count of 4 and 3 start times.
     */
    override fun onMenuItemEnteredToViewPort(item: MenuItemData?) {
        if (item == null) return
        val key = item.id + "_" + item.menuId
        if (itemTimeStampMap[key] == null) {
            itemTimeStampMap[key] = ItemTimeStampData(
                itemsViewedCount = 1,
                itemId = item.id,
                menuName = item.menuName,
                listOfTimeStamps = arrayListOf(
                    TimeStampData(
                        startTime = System.currentTimeMillis(),
                        endTime = null
                    )
                ),
                itemState = menuRepository.menuMap[item.id]?.itemState,
                subtitle = "${(item as? MenuItemWithImageLeftData)?.displaySubtitleData?.text}",
                itemListingSource = item.itemListingSource ?: ""
            )
        } else {
            if ((itemTimeStampMap[key]?.listOfTimeStamps?.size ?: 0) <= 2) {
                itemTimeStampMap[key]?.itemsViewedCount = (itemTimeStampMap[key]?.itemsViewedCount ?: 0) + 1
                itemTimeStampMap[key]?.listOfTimeStamps?.add(
                    TimeStampData(
                        startTime = System.currentTimeMillis(),
                        endTime = null
                    )
                )
            } else {
                itemTimeStampMap[key]?.itemsViewedCount = (itemTimeStampMap[key]?.itemsViewedCount ?: 0) + 1
            }
        }
    }

    override fun onAccordionClicked(index: Int, data: AccordionType2Data) {
        // An accordion with no children, a child count of 0 or a negative index is left as it is.
        if (ListUtils.isEmpty(data.childList) || data.childCount == 0 || index < 0) {
            return
        }
        data.isExpanded = !data.isExpanded
        // The first update redraws the header row with its new expanded state, before the children
        // change.
        accordionUpdateLiveData.value = MenuAccordionUpdateData(
            index = index,
            action = AccordionState.UPDATE,
            data = data
        )
        // The header row is replaced in place; setting an index outside the list throws.
        curatedItems.value?.set(index, data)
        accordionUpdateLiveData.value = if (data.isExpanded) {
            // Children go right after the header row, so the ADD update starts at index + 1.
            curatedItems.value?.addAll(index + 1, data.childList!!)
            MenuAccordionUpdateData(
                index = index + 1,
                action = AccordionState.ADD,
                accordionChildData = data.childList
            )
        } else {
            // removeAll takes out every row equal to a child, wherever it sits in the list. The
            // REMOVE update reports childCount rows after the header.
            curatedItems.value?.removeAll(data.childList!!.toSet())
            MenuAccordionUpdateData(
                index = index + 1,
                action = AccordionState.REMOVE,
                itemsRemoved = data.childCount
            )
        }
    }

    // MenuPageViewModel members that hand on to the view model's own handlers.
    override fun refreshPage(data: MenuRefreshPageData) {
        onMenuRefreshed(data)
    }

    override fun handleActionItem(actionItemData: ActionItemData) {
        resolveActionItem(actionItemData)
    }

    override fun onItemActionSelected(menuItemData: MenuItemData, actionItemData: ActionItemData) {
        onItemActionClicked(menuItemData, actionItemData)
    }

    override fun onFabTapped(fabData: MenuFab.FabListData?) {
        fabData?.let { onFabItemClicked(it) }
        // The tab pages hear the pick too (fabPairLD): the page on screen scrolls to the category.
        fabData?.let { this.fabData.value = it to null }
        // The menu scrolls to the tapped category's header row (matched by its highlight id).
        val id = fabData?.menuId ?: return
        // A header matched at row 7 sets scrollLD to 7; with no match, nothing scrolls.
        curatedItems.value?.indexOfFirst { (menuHelper as? MenuCartDataProvider)?.matchesItemId(id, it) == true }?.takeIf { it >= 0 }?.let { scrollLD.value = it }
    }

    /**
     * Returns the live list itself, not a copy, so edits by the caller change curatedItems without
     * notifying observers.
     */
    override fun getUniversalRvData(): ArrayList<UniversalRvData>? = curatedItems.value

    override fun hideLoader() {
        setLoadingState(false)
    }

    /** Rebuilds the checkout button and the offer snackbar (see setHeaderVisibility). */
    override fun reloadOfferSnackBar(enabled: Boolean, withReload: Boolean) {
        setHeaderVisibility(enabled, withReload)
    }

    override fun onSearchTextChanged(text: String) {
        searchTextLD.value = text
    }

    override fun onSubcategoryRailClicked(data: MenuSubcategoryRailData) {
        updateSubcategoryRailData(data)
    }

    override fun closeMenu() {
        closeEvent.value = null
    }

    override fun updateMenu() {
        loadCurationData()
    }

    override val fabButtonLD: LiveData<MenuFabButtonData>
        get() = fabButtonLiveData

    override val restaurantTitle: String
        get() = menuRepository.restaurant?.name.orEmpty()

    override val customizationErrorLD: LiveData<ConsumableEvent<CustomizationHelperData>>
        get() = customizationHelperErrorLD

    /** The index of the current tab (see where cartCountData is set). */
    override val positionLD: LiveData<Int>
        get() = cartCountData

    override val loadingLD: LiveData<Boolean>
        get() = loadingLiveData

    override val isLoading: Boolean
        get() = loadingLiveData.value == true

    override val closeLD: LiveData<Void>
        get() = closeEvent

    override val rvItemLD: LiveData<UniversalRvData>
        get() = curatedRvData

    override val offerUnlockPopupLD: LiveData<ConsumableEvent<CustomAlertPopupData>>
        get() = customAlertPopupEvent

    /** The cart's state changed (a menu load): the checkout button and offer snackbar are built again. */
    private fun updateCartState() {
        setHeaderVisibility(true, false)
    }

    /** The footer (the checkout button with its snackbar) is built again; while scrolling it shows no header. */
    private fun updateFooter(isScrolling: Boolean) {
        setHeaderVisibility(!isScrolling, false)
    }

    /** What the snackbar shows depends on the search state, which changed. */
    private fun onInfoChanged() {
        setHeaderVisibility(true, false)
    }

    /** Offer states changed: the snackbar is built again even when the subtotal did not change. */
    private fun refreshOfferSnackbar() {
        setHeaderVisibility(true, true)
    }

    /**
     * Opens the customisation of [item] as a tap on it would (see updateCartItem); [tabName] is the tab
     * the item was found in and [fromCart] whether it was opened from the cart.
     */
    private fun openCustomisationSheet(item: MenuItemData, tabName: String, fromCart: Boolean) {
        // Opens through updateCartItem with no tag item, empty vendor ids, not a combo and zero
        // steps; tabName and fromCart are not passed on.
        updateCartItem(item, null, "", false, 0, null, false)
    }
}
