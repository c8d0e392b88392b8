/*
 * Declares the whole surface that the menu page's view model offers its screen. It combines
 * LiveData, EventLiveData, SharedFlow and Channel streams that the screen observes with callbacks
 * that the screen and its list rows call on user actions such as item, cart, FAB, filter, search,
 * offer and gold events. By extending six listener interfaces, one implementation also serves as
 * the item, cart-item, filter, pill and offer-snackbar listener and as a GoldCartHelper. Only
 * createOfferItemSelectionSheetModel has a body, and it delegates to buildOfferSheetModel. Streams
 * typed Void carry no payload, only the fact that they fired.
 */
package com.library.zomato.ordering.menucart.viewmodels

import android.content.Context
import com.library.zomato.ordering.searchv14.data.SearchData
import com.library.zomato.ordering.searchv14.filterv14.SearchTrackingHelperData
import com.zomato.ui.android.fab.MenuFab
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.BottomButtons
import com.library.zomato.ordering.data.CustomAlertPopupData
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.MenuColorConfig
import com.library.zomato.ordering.data.MenuRefreshPageData
import com.library.zomato.ordering.data.OfferItemSelectionSheetModel
import com.library.zomato.ordering.data.OpenAddOnRecommendationModel
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.data.SearchBottomSheetColorConfig
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuCategory
import com.library.zomato.ordering.data.ZMenuTab
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.data.GoldElementData
import com.library.zomato.ordering.menucart.gold.data.GoldUnlockPopupData
import com.library.zomato.ordering.menucart.gold.views.GoldCartHelper
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.menucart.helpers.MenuDataCurator
import com.library.zomato.ordering.menucart.helpers.OfferSnackBarData
import com.library.zomato.ordering.menucart.linkeddish.AddedLinkedDishInfoModel
import com.library.zomato.ordering.menucart.models.CallServerStateData
import com.library.zomato.ordering.menucart.models.MenuCheckoutButtonData
import com.library.zomato.ordering.menucart.models.MenuCollapsibleItemData
import com.library.zomato.ordering.menucart.models.MenuSearchScrollToAction
import com.library.zomato.ordering.menucart.models.MenuTabsLayoutUiData
import com.library.zomato.ordering.menucart.repo.MenuRepository
import com.library.zomato.ordering.menucart.rv.MenuSubcategoryRailData
import com.library.zomato.ordering.menucart.rv.data.DynamicCartCategoryData
import com.library.zomato.ordering.menucart.rv.data.FavoriteCategoryData
import com.library.zomato.ordering.menucart.rv.data.MenuCategoryHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuFabData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemMaxQuantityAllowedPayload
import com.library.zomato.ordering.menucart.rv.data.StepperPayload
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.data.customisation.AddOnsCollapsibleData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.BaseQuickNavStripData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.QuickNavOrderItemData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.V2QuickNavStripData
import com.library.zomato.ordering.menucart.rv.viewholders.CartItemListener
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemInteractionListener
import com.library.zomato.ordering.menucart.tracking.MenuTracker
import com.library.zomato.ordering.menucart.views.OfferSnackBarCallbacks
import com.library.zomato.ordering.menucart.views.PromoDetailsFragment
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.library.zomato.ordering.searchv14.filterv14.FilterInteractionListener
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.library.zomato.ordering.searchv14.viewholders.PillView
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.ConsumableEvent
import com.library.zomato.ordering.menucart.views.MenuBookmarkUpdate
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.network.Resource
import com.zomato.ui.android.fab.MenuFab.FabListData
import com.zomato.ui.android.fab.MenuFabButtonData
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.tab.SearchBarData
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionType2Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Each supertype brings its own abstract callbacks, so an implementing class must satisfy all six
 * of those contracts as well as every member declared below.
 */
interface MenuPageViewModel : OfferSnackBarCallbacks,
    GoldCartHelper,
    MenuItemInteractionListener.MenuItemActionListener,
    FilterInteractionListener,
    CartItemListener.CartItemActionListener,
    PillView.Listener {
    fun setSearchVisible(visibility: Boolean)
    /**
     * The type argument is Void, which has no instances, so any value it carries can only be null.
     * Observers learn only that a refresh was signalled.
     */
    val refreshFlow: EventLiveData<Void>
    val overlayLD: LiveData<NitroOverlayData>
    val checkoutButtonLD: LiveData<MenuCheckoutButtonData>
    val checkoutVisibilityLD: LiveData<Boolean>
    val pairTitleLD: LiveData<Pair<String, String>>
    val alertLD: LiveData<AlertActionData>
    fun onRetryClicked()
    /**
     * LiveData<Void>, like resetLD, refreshLD, clearCartLD and closeLD. Each emission is null, so
     * observers react to the emission itself, never to a payload.
     */
    val dismissLD: LiveData<Void>
    val resetLD: LiveData<Void>
    /**
     * Typed Any, so observers must check the runtime type of each value before they use it.
     */
    val updateItemEvent : LiveData<Any>
    val errorLD: LiveData<ConsumableEvent<String>>
    val refreshLD: LiveData<Void>
    /** The add-on sheet to offer next; set to null once its items were added, so it is not offered again. */
    var addOnRecommendation: OpenAddOnRecommendationModel?
    fun onMenuRefresh()
    fun onMenuClosed()
    fun onMenuHidden()
    val fabButtonLD: LiveData<MenuFabButtonData>
    val actionLD: LiveData<ActionData>
    val dynamicCartCategoryLD: LiveData<DynamicCartCategoryData>
    val bottomButtonLD: LiveData<BottomButtons>
    val openIndividualPhotoEvent:  LiveData<ConsumableEvent<Bundle>>
    val videoPlaybackLD: LiveData<ConsumableEvent<Pair<BaseVideoData, PlaybackInfo>>>
    val menuColorLD: LiveData<MenuColorConfig>
    val headerTextLD: LiveData<String>
    val searchBarData: LiveData<SearchBarData>
    val loadCachedCart: LiveData<ConsumableEvent<Void>>
    /**
     * Nullable, so a view model without a session repository returns null and readers must check
     * before use.
     */
    val sessionRepository: MenuRepository?
    val textDataLD: LiveData<TextData>
    val isCollapsed: Boolean
    fun clearOffer()
    fun reloadCart()
    val actionItemLD: LiveData<ConsumableEvent<ActionItemData>>
    val offerSnackBarLD: LiveData<OfferSnackBarData?>
    val priceHelper: MenuDataCurator
    fun onOfferSelected(dataPair: Pair<Int, Boolean>)
    /**
     * Called by the default createOfferItemSelectionSheetModel below. That method returns null
     * without calling this one when its action is null, so this method only ever receives a
     * non-null ActionData through that path.
     */
    fun buildOfferSheetModel(actionData: ActionData): OfferItemSelectionSheetModel?

    /** The offer item sheet's model for [actionData] (the action last posted); null without one. */
    fun createOfferItemSelectionSheetModel(actionData: ActionData?): OfferItemSelectionSheetModel? =
        actionData?.let { buildOfferSheetModel(it) }
    fun showBottomSheet(genericBottomSheetData: GenericBottomSheetData)
    fun onActionWithId(actionData: ActionData?, cartItemId: String)
    fun onActionItemClicked(actionItemData: ActionItemData)
    fun onItemActionSelected(menuItemData: MenuItemData, actionItemData: ActionItemData)
    /**
     * The Restaurant arrives wrapped in ConsumableEvent, unlike restaurantTitle and restaurantId,
     * which are plain non-null strings read on demand.
     */
    val restaurantLD: LiveData<ConsumableEvent<Restaurant>>
    val restaurantTitle: String
    val restaurantId: String
    /**
     * Accepts a nullable (string, Restaurant) pair, the same pair type that restaurantPairLD
     * carries, so it must handle a call with no pair at all.
     */
    fun onRestaurantPairUpdated(data: Pair<String, Restaurant>?)
    val cartEventFlow: EventLiveData<Void>
    val customizationFlowLD: LiveData<ConsumableEvent<CustomizationHelperData>>
    val goldUnlockLD: LiveData<ConsumableEvent<GoldUnlockPopupData>>
    val goldActionLD: LiveData<ConsumableEvent<GoldActionWithTrackingData?>>
    val customizationDataLD: LiveData<ConsumableEvent<CustomizationHelperData>>
    val cartCountEvent: LiveData<ConsumableEvent<Int>>
    /**
     * The list is mutable and may hold null entries. Any change the implementation makes to it is
     * visible to the caller, who passed the same list object.
     */
    fun updateSelectedTags(menuId: String?, items: MutableList<FabListData?>, autoExpand: Boolean)
    /**
     * The nullable value type lets this stream post null as well as a model, unlike linkedDishLD,
     * which is typed non-null.
     */
    val recommendedDishLD: LiveData<AddedLinkedDishInfoModel?>
    val pairStringBoolLD: LiveData<ConsumableEvent<Pair<String, Boolean>>>
    fun onV2ImageTextSnippetType70ItemViewed(data: ZV2ImageTextSnippetType70Data)
    val stepperPayloadLD: LiveData<StepperPayload?>
    fun onSectionAction(position: Int, sectionAction: String)
    fun setCheckoutEnabled(enabled: Boolean)
    fun setPromoCode(promoCode: String?)
    /**
     * The defaults are declared on the interface, and Kotlin forbids overrides from redeclaring
     * them, so they hold for every implementation. For example, updateCartItem(newItem,
     * sectionAction = s, isCategoryBased = false) gets item null, position 0,
     * prevSelectionVariantsT1 null and editReasoning false. Named arguments are needed here
     * because item has a default while sectionAction, which follows it, does not.
     */
    fun updateCartItem(
        newItem: MenuItemData,
        item: OrderItem? = null,
        sectionAction: String,
        isCategoryBased: Boolean,
        position: Int = 0,
        prevSelectionVariantsT1: String? = null,
        editReasoning: Boolean = false
    )
    /**
     * prevSelectionVariantsT1 has no default here, so callers must pass it, giving null explicitly
     * when they have none.
     */
    fun removeItem(item: MenuItemData, position: Int, prevSelectionVariantsT1: String?)
    /**
     * Takes the same explicit prevSelectionVariantsT1 as removeItem, and orderItem may be null, so
     * the implementation must handle an add with no OrderItem.
     */
    fun addItem(item: MenuItemData, orderItem: OrderItem?, position: Int, prevSelectionVariantsT1: String?)
    val goldPlanSheetLD : LiveData<ConsumableEvent<GoldPlanBottomSheetFragment.InitModel>>
    fun onQuickNavItemClicked(data: V2QuickNavStripData, item: QuickNavOrderItemData)
    val quickNavStripLD: LiveData<BaseQuickNavStripData>
    /**
     * The first element is a non-null list of names, possibly empty, and the second is an optional
     * row that readers must null-check.
     */
    val categoryNamesAndRv: Pair<List<String>, UniversalRvData?>
    val pairIntLD: LiveData<Pair<String, Int>?>
    val zMenuLD: LiveData<ZMenu>
    /**
     * Either the whole pair is null, or it holds a map from string keys to possibly-null
     * CallServerStateData together with a nullable string. Observers therefore check for null at
     * three levels.
     */
    val callServerStateLD: LiveData<Pair<HashMap<String, CallServerStateData?>, String?>?>
    /**
     * Exposed as a mutable HashSet, so callers can add or remove items directly. Membership
     * follows MenuItemData's equals and hashCode, so an equal item added twice is kept once.
     */
    val selectedItems : HashSet<MenuItemData>
    /**
     * Star-projected MutableLiveData, so setValue accepts only Nothing through this type. Holders
     * can observe it, with values arriving as Any?, but cannot post to it without a cast.
     */
    val stateLD: MutableLiveData<*>
    val customizationStateLD: LiveData<ConsumableEvent<CustomizationHelperData>>
    fun openPromoDetails(orderItemData: PromoDetailsFragment.InitModel?)
    /**
     * Nullable, like menuTracker and getAnalyticsTracker, so every tracking call must null-check
     * first.
     */
    val eventTracker: MenuTracker?
    fun findTabByName(name: String?): ZMenuTab?
    fun onMenuItemEnteredToViewPort(menuItemData: MenuItemData?)
    fun onMenuItemExitedFromViewPort(menuItemData: MenuItemData?)
    fun updateMenu()
    fun onCategorySelected(id: String?)
    fun onSearchQuery(query: String?)
    fun onSortSelected(item: Pair<String?, String?>?)
    fun onMenuViewed()
    fun getCategoryIndex(zCategory: ZMenuCategory?): Int
    fun onItemViewed(menuItemData: MenuItemData?)
    fun onOfferUnlockPopupShown(data: CustomAlertPopupData?)
    fun onFabPressed(fabData: FabListData?, position: Int)
    fun onFabScrolled(fabData: FabListData?, position: Int)
    fun onFabTapped(fabData: FabListData?)
    fun scrollToSearchResult(data : MenuSearchScrollToAction?)
    /**
     * Boolean? gives three states, true, false and null, so observers must decide how to treat
     * null rather than reading it as false.
     */
    val fabVisibilityLD: LiveData<Boolean?>
    val fabDataLD: LiveData<MenuFabData>
    val fabPairLD: LiveData<Pair<FabListData, String>>
    val fabWithTitleLD: LiveData<Pair<FabListData, String>>
    val pairBoolStringLD: LiveData<Pair<Boolean, String>?>
    fun checkAndUpdateBookmarkState(data: ToggleButtonData?, restaurantId: String?): Boolean
    val scrollEventFlow: EventLiveData<Void>
    val selectedCategoryLD: LiveData<ZMenuCategory?>
    fun onCategoryClicked(category: ZMenuCategory?)
    /**
     * This property and the nullable streams after it, up to tabsLayoutLD, may themselves be null.
     * Observers must null-check the property before they attach.
     */
    val bookmarkFlow: EventLiveData<Boolean>?
    val stringEventLD: LiveData<ConsumableEvent<String>>?
    val universalDataLD: LiveData<UniversalRvData>?
    val resourceStatusLD: LiveData<ConsumableEvent<Resource.Status>>?
    val rvDataLD: LiveData<ArrayList<UniversalRvData>>?
    val toastEvent: LiveData<ConsumableEvent<String>>?
    val isSearchMode: Boolean?
    fun onTabSnippetItemClicked(tabSnippet: BaseTabSnippet?, tabItem: BaseTabSnippetItem?)
    val tabsLayoutLD: LiveData<ConsumableEvent<MenuTabsLayoutUiData>>?
    val searchHintLD: LiveData<String>?
    fun getUniversalRvData(): ArrayList<UniversalRvData>?
    val updateMenuCheckoutLD: LiveData<Boolean>
    /** Whether the add-on recommendation sheet may be offered, as [updateMenuCheckoutLD] reports it. */
    fun updateFlag(isAddOnRecommendationEnabled: Boolean)
    /** Bookmark changes of the restaurant made outside this screen, for the page to show. */
    val bookmarkEvent: LiveData<ConsumableEvent<MenuBookmarkUpdate>>
    /** The menu footer's message: (its kind, its text). */
    val menuFooterLD: LiveData<Pair<Int, String>>
    /** Builds the menu's rows again from the loaded menu (e.g. after a freebie was added). */
    fun loadTransformedData()
    /** Asks the page to open the filter sheet at the filter key given (null: the first container). */
    val openFilterDialogEvent: MutableLiveData<ConsumableEvent<String?>>
    fun openSearch()
    fun closeMenu()
    fun dismissSearch()
    fun applyFilter(data: FilterObject.FilterItem?)
    fun clearSearch()
    val customizationLD : LiveData<ConsumableEvent<CustomizationHelperData>>
    /**
     * Both the OrderItem passed in and the cart row returned are nullable, so callers must handle
     * getting no row.
     */
    fun toCartOrderItem(item: OrderItem?): CartOrderItemData?
    fun resolveActionItem(data: ActionItemData?)
    val clearCartLD: LiveData<Void>
    fun onCartOpened()
    fun onCartRestored()
    val searchColorConfigLD:  LiveData<SearchBottomSheetColorConfig>?

    // favorite
    val addOrRemoveItemFromFavCategory: LiveData<FavoriteCategoryData>

    fun updateFab(fabListData: FabListData?,
                  frameContainerId: Int,
                  isH0ItemPresent: Boolean)
    fun showBlockers(data: List<BlockerItemData?>?)
    fun hideLoader()
    /**
     * Both flags have defaults, so setHeaderVisibility() means visibility true with
     * ignoreIngredients false. Overrides cannot change these defaults.
     */
    fun setHeaderVisibility(visibility: Boolean = true, ignoreIngredients: Boolean = false)

    val customizationErrorLD: LiveData<ConsumableEvent<CustomizationHelperData>>
    fun setLoadingState(loadingState: Boolean)

    fun reloadOfferSnackBar(enabled: Boolean, withReload: Boolean)
    val currentTabName: String?

    fun refreshMenu2()
    val isSearchActive: Boolean

    val buttonDataLD: LiveData<ButtonData>
    /**
     * Requires non-null data, while onMenuRefreshed below accepts null, so only the latter must
     * cope with a missing MenuRefreshPageData.
     */
    fun refreshPage(data: MenuRefreshPageData)
    fun onMenuRefreshed(data: MenuRefreshPageData?)
    fun getRvDataList(): ArrayList<UniversalRvData>
    fun setOverlayVisibility(isOpen: Boolean, isFromFab: Boolean)
    /**
     * As a kotlinx Channel, each element is received by exactly one receiver, so two readers would
     * split the rail updates between them rather than each seeing all of them. Null elements are
     * allowed, and whether a send suspends depends on the capacity the channel was created with.
     */
    val subcategoryRailChannel: kotlinx.coroutines.channels.Channel<MenuSubcategoryRailData?>
    val snippetResponseLD: LiveData<SnippetResponseData>
    /**
     * Mutable, so holders can post CustomizationHelperData events here directly, unlike the
     * read-only customization streams declared above.
     */
    val customizationHelperEvent: MutableLiveData<ConsumableEvent<CustomizationHelperData>>
    fun onSearchTextChanged(text: String)
    val offerActionLD: LiveData<Pair<ActionItemData, OfferSnackBarData>>
    val positionLD: LiveData<Int>

    // The menu page's streams (MenuFragment.onViewInflated observes them).
    /** True when the page shows its own tabs (in its top layout) rather than the host's. */
    val uiState: Boolean
    val accordionUpdateLD: LiveData<com.library.zomato.ordering.menucart.rv.data.MenuAccordionUpdateData>
    /** The rows shown above the menu (the top snippets). */
    val topSnippetsLD: LiveData<List<UniversalRvData>>
    /** True while the menu has nothing to show (the pages are hidden). */
    val emptyStateLD: LiveData<Boolean>
    val headerLD: LiveData<Boolean>
    val footerLD: LiveData<Boolean>
    val menuButtonVisibilityLD: LiveData<Boolean>
    val swipeStateLD: LiveData<Boolean>
    val bottomSheetStateLD: LiveData<Boolean>
    /** The menu (its id) whose dishes were tapped to be added: the FABs select it. */
    val tapToAddMessageLD: LiveData<String>
    /** An adapter position the menu list scrolls to. */
    val scrollLD: LiveData<Int>
    /**
     * The property is nullable and, when present, holds a Triple of two flags around an Int, so
     * observers must null-check it before observing.
     */
    val deliveryStateLD: LiveData<Triple<Boolean, Int, Boolean>>?
    val snackBarEvent: LiveData<ConsumableEvent<TextData>>
    val bottomSheetEvent: LiveData<ConsumableEvent<GenericBottomSheetData>>
    val offersEvent: LiveData<ConsumableEvent<com.library.zomato.ordering.data.OffersBottomSheetData>>
    val vibrateEvent: LiveData<ConsumableEvent<Boolean>>
    val dialogEvent: LiveData<ConsumableEvent<com.library.zomato.ordering.data.GenericDialogData>>
    val fabClickEvent: LiveData<ConsumableEvent<Boolean>>
    val searchEvent: LiveData<ConsumableEvent<String>>
    val openCartEvent: LiveData<ConsumableEvent<Boolean>>
    val shareEvent: LiveData<ConsumableEvent<String>>
    val snippetDialogEvent: LiveData<ConsumableEvent<ActionItemData>>
    val statusBarEvent: LiveData<ConsumableEvent<Boolean>>
    /** A menu id whose tab is to be selected. */
    val tabSelectionEvent: LiveData<ConsumableEvent<String>>
    val subcategoryClickEvent: LiveData<ConsumableEvent<com.library.zomato.ordering.menucart.rv.data.MenuSubcategoryRailItemData>>
    /** A deeplink the page opens. */
    val navigationEvent: LiveData<ConsumableEvent<String>>
    val orderScheduleLD: LiveData<Pair<OrderScheduleSelectorFragment.InitModel, OrderScheduleSelectorFragment.SelectionListener>>
    /**
     * Read-only SharedFlow, so collectors cannot emit into it. Whether a late collector sees
     * earlier values depends on the replay setting it was created with.
     */
    val stateFlow: kotlinx.coroutines.flow.SharedFlow<Boolean>
    val rvItemLD: LiveData<UniversalRvData>
    val goldElementLD: LiveData<GoldElementData>
    /**
     * Mutable Boolean stream, so callers holding the view model can set the visibility directly
     * instead of going through a method.
     */
    val visibilityLD: MutableLiveData<Boolean>
    val linkedDishLD: LiveData<AddedLinkedDishInfoModel>
    fun onSubcategoryRailClicked(data: MenuSubcategoryRailData)
    fun handleActionItem(actionItemData: ActionItemData)
    val maxQuantityAllowedLD: LiveData<MenuItemMaxQuantityAllowedPayload>
    fun onAddOnsCollapsibleClicked(data: AddOnsCollapsibleData)
    val loadingLD: LiveData<Boolean>
    fun onCollapsibleItemClicked(data: MenuCollapsibleItemData)
    /**
     * A plain value read on demand, kept alongside the observable loadingLD and
     * getLoadingVisibilityLD.
     */
    val isLoading: Boolean
    val titleTextLD: LiveData<String>
    val restaurantPairLD: LiveData<ConsumableEvent<Pair<String, Restaurant>>>
    val closeLD: LiveData<Void>
    /**
     * The event wrapper is non-null, but its Void payload can only be null, so the wrapper itself
     * is the signal.
     */
    val voidEventLD: LiveData<ConsumableEvent<Void>>
    val menuTracker: MenuTracker?
    val customizationSheetLD: LiveData<ConsumableEvent<CustomizationHelperData>>
    val promoDetailsLD: LiveData<ConsumableEvent<PromoDetailsFragment.InitModel>>
    fun onAccordionClicked(position: Int, data: AccordionType2Data)
    val offerUnlockPopupLD: LiveData<ConsumableEvent<CustomAlertPopupData>>

    // Read by the menu screen.
    /** The checkout button's prices and count; the screen reads the current value when it shows the button. */
    val checkoutButtonDataLD: LiveData<MenuCheckoutButtonData>
    /** Colours of the search bottom sheet, sent when the search bar is tapped. */
    val searchBottomSheetColorConfigLD: LiveData<SearchBottomSheetColorConfig>
    /** A tapped offer snackbar button's action with the snackbar it came from. */
    val serverFabLD: LiveData<Pair<ActionItemData?, OfferSnackBarData?>>
    /** The menu's rows as curated for the current tab and filters. */
    val menuRvListLD: LiveData<ArrayList<UniversalRvData>>

    // Members the menu view model implements (its listeners, sheets and page events).
    fun getBottomSheetLiveData(): LiveData<*>
    fun resetCart()
    /**
     * Star-projected LiveData, so observers receive values as Any? and must cast them before use.
     */
    fun getPairIntStringLD(): LiveData<*>
    fun openUrl(url: String?)
    /**
     * May return null, in which case there is no stream to observe, so callers must check before
     * attaching an observer.
     */
    fun getCustomizationPromptLD(): LiveData<*>?
    fun getAlertPopupLD(): LiveData<*>
    fun onFabItemClicked(data: MenuFab.FabListData)
    fun getGoldDiscountText(): String
    fun onPositionChanged(position: Int)
    fun isCartPage(): Boolean
    fun onSnippetClicked(data: Any?)
    fun onSheetDismissed()
    fun getPageType(): String
    fun getDialogFixedMaxHeight(): Int
    fun getFilterTrackingData(): SearchTrackingHelperData?
    fun onSnippetViewed(data: Any?)
    /**
     * Takes the same pair of arguments as onItemActionSelected, but here the ActionItemData may be
     * null.
     */
    fun onItemActionClicked(item: MenuItemData, data: ActionItemData?)
    fun shouldFixSheetHeight(): Boolean
    fun shouldTrackFilterModel(): Boolean
    fun onCartRefreshed()
    fun showRestaurantDetails()
    fun hasRecommendedData(): Boolean
    val refreshEventLD: LiveData<Void>
    /**
     * Its element type is Void?, so every value is null and the stream serves only as a signal.
     */
    fun getClearCartEvent(): LiveData<Void?>
    /**
     * Int? allows null values, so observers must treat null separately from a count of zero.
     */
    fun getItemCountLD(): LiveData<Int?>
    fun getUniversalRvLD(): LiveData<UniversalRvData?>
    fun isBookmarked(): Boolean
    fun getRetryEventLD(): LiveData<Void>
    fun updateSubcategoryRailItem(data: MenuCategoryHeaderData?)
    /**
     * Boolean? gives three states, so callers must choose what a null answer means before they
     * track anything.
     */
    fun getTrackingEnabled(): Boolean?
    fun getLoadingVisibilityLD(): LiveData<Boolean>
    fun updateSubcategoryRailData(data: MenuSubcategoryRailData?)
    fun hideSubcategoryRail()
    fun trackInterstitialSessionExpiry()
    fun getFilterDialogObject(): SearchData.FilterDialogObject?
    fun getFilterInfo(): SearchData.FilterInfo?
    fun injectDialogContext(): Context?
    fun onActionResolved(data: ActionItemData?)
    /**
     * Nullable like eventTracker and menuTracker, so callers must null-check before recording
     * events.
     */
    fun getAnalyticsTracker(): MenuTracker?
    fun getLiveState(): LiveData<ConsumableEvent<GenericBottomSheetData>>
    fun setSearchQuery(string: String)
    fun onGoldUnlockAnimationComplete(source: Int, filterIdentifier: Int)
    fun onGoldUnlockCancelClicked(actionType: Int)
}
