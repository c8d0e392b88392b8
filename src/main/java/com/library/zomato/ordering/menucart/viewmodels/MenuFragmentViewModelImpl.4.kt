package com.library.zomato.ordering.menucart.viewmodels

import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.data.CustomAlertPopupData
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.ZMenuTab
import com.library.zomato.ordering.home.BookmarkStateListener
import com.library.zomato.ordering.menucart.filter.MenuFilterChecker
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.gold.data.OrderGoldStateData
import com.library.zomato.ordering.menucart.helpers.CartHelper
import com.library.zomato.ordering.menucart.helpers.CartHelper2
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.helpers.OfferSnackBarData
import com.library.zomato.ordering.menucart.models.MenuCheckoutButtonData
import com.library.zomato.ordering.menucart.models.MenuModel
import com.library.zomato.ordering.menucart.models.MenuCuratorModel
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.repo.MenuRepoHelper
import com.library.zomato.ordering.menucart.repo.MenuRepository
import com.library.zomato.ordering.menucart.repo.menuInventory.InventoryItemDTO
import com.library.zomato.ordering.menucart.rv.data.DynamicCartCategoryData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemMaxQuantityAllowedPayload
import com.library.zomato.ordering.menucart.rv.data.MenuRecommendedItemData
import com.library.zomato.ordering.menucart.rv.data.StepperPayload
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.BaseQuickNavStripData
import com.library.zomato.ordering.menucart.tracking.MenuTracker
import com.library.zomato.ordering.menucart.tracking.MenuTrackingHelper
import com.library.zomato.ordering.menucart.tracking.MessageType
import com.library.zomato.ordering.menucart.utils.MiniCartCurator
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.library.zomato.ordering.searchv14.filterv14.FilterInteractionListener
import com.zomato.commons.common.Event
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.android.fab.MenuFab
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.tab.SearchBarData
import java.util.ArrayList
import java.util.HashMap
import kotlin.Pair

/**
 * Most fields are lateinit and must be assigned before any method that reads them runs. Otherwise
 * Kotlin throws UninitializedPropertyAccessException. recommendedItems is created eagerly.
 */
class MenuFragmentViewModelImpl : ViewModel(), MenuFragmentViewModel,
    MenuModel.MenuFilterListener, BookmarkStateListener,
    FilterInteractionListener {
    lateinit var menuRepository: MenuRepository
    var menuTracker: MenuTracker? = null
    lateinit var menuHelper: CartHelper2
    lateinit var cartItemMapper: MiniCartCurator
    var trackingHelper: MenuTrackingHelper? = null

    lateinit var interaction: MenuInteraction
    lateinit var curatedItems: MediatorLiveData<ArrayList<UniversalRvData>>
    lateinit var checkoutButtonLiveData: MutableLiveData<MenuCheckoutButtonData?>
    lateinit var quickNavStripLiveData: MutableLiveData<BaseQuickNavStripData?>
    var isSearchActive = false
    lateinit var offerSnackBarData: MutableLiveData<OfferSnackBarData?>
    lateinit var offerActionData: MutableLiveData<Pair<ActionItemData, OfferSnackBarData>?>
    lateinit var searchBarLiveData: MutableLiveData<SearchBarData?>
    lateinit var curatedRvData: MutableLiveData<UniversalRvData?>

    lateinit var integerLD: MutableLiveData<Event<Int>>
    lateinit var alertPopupEvent: MutableLiveData<Event<CustomAlertPopupData>>
    lateinit var customizationData: MutableLiveData<Event<CustomizationHelperData>>

    lateinit var customizationEvent: MutableLiveData<Event<CustomizationHelperData>>
    lateinit var customizationHelperSwapLD: MutableLiveData<Event<CustomizationHelperData>>
    lateinit var comboCustomizationData: MutableLiveData<Event<CustomizationHelperData>>
    lateinit var customizationBottomSheetData: MutableLiveData<Event<CustomizationHelperData>>
    lateinit var callServerStatus: MutableLiveData<Event<CustomizationHelperData>>
    lateinit var booleanEvent: SingleLiveEvent<Boolean?>
    lateinit var dismissOfferEvent: SingleLiveEvent<Void>
    lateinit var backEvent: SingleLiveEvent<Void?>
    lateinit var curationSource: MutableLiveData<kotlin.Pair<Boolean?, String?>?>
    lateinit var clearCartEvent: MutableLiveData<Event<Void?>?>
    lateinit var fabData: MutableLiveData<kotlin.Pair<MenuFab.FabListData?, String?>?>

    lateinit var scheduleSelectorEvent: SingleLiveEvent<Pair<OrderScheduleSelectorFragment.InitModel?, OrderScheduleSelectorFragment.Listener>?>
    lateinit var dismissEvent2: SingleLiveEvent<Void?>
    lateinit var dataHelper: SingletonHolder

    lateinit var handler: Handler
    var hasPendingAction: Boolean = false

    lateinit var eventFlow: kotlinx.coroutines.flow.MutableSharedFlow<Boolean>

    lateinit var categoryData: MutableLiveData<DynamicCartCategoryData>

    @JvmField
    var currentCategory: String? = null

    lateinit var disableMenuItemLD: LiveData<StepperPayload>

    lateinit var maxQuantityData: MediatorLiveData<MenuItemMaxQuantityAllowedPayload?>
    lateinit var checkoutLD: MediatorLiveData<Boolean?>
    lateinit var clearEvent: SingleLiveEvent<Void?>

    lateinit var cartCountData: MutableLiveData<Int?>
    val recommendedItems: MediatorLiveData<UniversalRvData?> = MediatorLiveData<UniversalRvData?>()

    var pendingSourceId: String? = null

    var lastSnackbarAction: String? = null

    fun loadCuratorModel(sourceName: String?) {
        // The curation source is emitted before the null check. Observers see curation start even
        // when no curator model exists, and then no data follows.
        curationSource.setValue(Pair(true, sourceName))
        val menuRepo: MenuRepository = menuRepository
        val curatorModel: MenuCuratorModel? = menuRepo.curatorModel
        if (curatorModel != null) {
            this.searchBarLiveData.value = this.menuHelper.getSearchBarData(curatorModel)
            this.curatedRvData.setValue(
                this.menuHelper.getCuratedRvData(
                    curatorModel,
                    menuRepo.isRecommendationVisible
                )
            )
            // Curated items depend on the current filter state and tab. Calling again after either
            // changes rebuilds the list.
            this.curatedItems.value = this.menuHelper.getCuratedItems(
                curatorModel,
                this.interaction.hasFilters(),
                getCurrentTabName()
            )
        }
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

                return itemFilterPassed && menuHelper.isItemStateVisible(item.itemState)
                        && (this@MenuFragmentViewModelImpl.menuRepository.curatorModel != null && this@MenuFragmentViewModelImpl.menuRepository.curatorModel!!.containsVendor(item.vendorEntityId) || this@MenuFragmentViewModelImpl.menuRepository.curatorModel == null)
            }
        })
    }

    /**
     * The refresh event is backed by dismissOfferEvent.
     */
    override val refreshEventLD: LiveData<Void>
        get() = dismissOfferEvent

    override val rvDataLD: LiveData<ArrayList<UniversalRvData>>
        get() = curatedItems

    override val fabPairLD: LiveData<kotlin.Pair<MenuFab.FabListData?, String?>?>
        get() = fabData

    override val quickNavStripLD: LiveData<BaseQuickNavStripData?>
        get() = quickNavStripLiveData

    override val offerSnackBarLD: LiveData<OfferSnackBarData?>
        get() = offerSnackBarData

    override val offerActionLD: LiveData<Pair<ActionItemData, OfferSnackBarData>?>
        get() = offerActionData

    override fun setLoadingState(isLoading: Boolean) {
        this.isSearchActive = isLoading
    }

    /**
     * This is backed by dismissEvent2. clearCartEvent is a separate LiveData, fired from
     * dismissSearch.
     */
    override fun getClearCartEvent(): LiveData<Void?> {
        return dismissEvent2
    }

    /**
     * The cart event is backed by clearEvent.
     */
    override val cartEventFlow: SingleLiveEvent<Void?>
        get() = this.clearEvent

    override val cartCountEvent: LiveData<Event<Int>>
        get() = this.integerLD

    /**
     * This exposes the customisation bottom-sheet LiveData in its mutable form, so callers can
     * post to it.
     */
    override val customizationHelperLD: MutableLiveData<Event<CustomizationHelperData>>
        get() = this.customizationBottomSheetData

    override fun getItemCountLD(): LiveData<Int?> {
        return cartCountData
    }

    override fun getUniversalRvLD(): LiveData<UniversalRvData?> {
        return this.recommendedItems
    }

    override val searchResultsFlow: kotlinx.coroutines.flow.SharedFlow<Boolean>
        get() = this.eventFlow


    override val dynamicCartCategoryLD: LiveData<DynamicCartCategoryData>
        get() = this.categoryData

    override val scheduleSelectorLD: SingleLiveEvent<Pair<OrderScheduleSelectorFragment.InitModel?, OrderScheduleSelectorFragment.Listener>?>
        get() = this.scheduleSelectorEvent

    override fun getStepperPayloadLD(): LiveData<StepperPayload> {
        return disableMenuItemLD
    }

    override fun getSessionRepository(): MenuRepository {
        return this.menuRepository
    }

    override fun refreshMenu2() {
        val cartState = cartItemMapper.menuRepository.selectedItems
        // With an empty cart nothing is emitted. Otherwise the freebie item is cleared once for
        // every order item in every group.
        CartHelper.getAllOrderItems(cartState)
            .takeIf { it.size > 0 }
            ?.let { list ->
                list.forEach { item ->
                    item.forEach {
                        cartItemMapper.menuRepository.updateFreebieItem.setValue(null)
                    }
                }

            }
    }

    override fun reloadCart() {
        backEvent.setValue(null)
    }

    /**
     * The search query is stored in currentCategory.
     */
    override fun onSearchQuery(query: String?) {
        this.currentCategory = query
    }

    override fun dismissSearch() {
        clearCartEvent.setValue(Event(null))
        // Passing null removes every pending callback and message on this handler. Any earlier
        // delayed checkout toggle is cancelled, so only the one posted below can still run.
        handler.removeCallbacksAndMessages(null)
        // Selected items are cleared after the clear-cart event is emitted, so observers of that
        // event can still read the old selection.
        menuRepository.selectedItems.clear()
        // Checkout is disabled 400 ms later, not at once. Any later call that clears this
        // handler's callbacks before then will drop this update.
        handler.postDelayed({ this.setCheckoutEnabled(false) }, 400.toLong())
        checkoutButtonLiveData.setValue(null)
    }

    override fun getBookmarkFlow(): SingleLiveEvent<Boolean?> {
        return booleanEvent
    }

    fun updateMaxQuantities(
        ld: MediatorLiveData<MenuItemMaxQuantityAllowedPayload>,
        dtoList: List<InventoryItemDTO>?
    ) {
        if (dtoList != null) {
            // Entries without a maxQuantity are skipped entirely. They neither update the
            // repository nor emit a payload. A null list does nothing.
            for (dto in dtoList.filter { dto: InventoryItemDTO -> null != dto.maxQuantity }) {
                menuRepository.updateAvailableQuantityAndAction(
                    dto
                )

                // A payload is emitted per item, in list order. setValue has to run on the main
                // thread.
                ld.setValue(
                    MenuItemMaxQuantityAllowedPayload(
                        dto.itemId,
                        dto.maxQuantity ?: Int.MAX_VALUE
                    )
                )
            }
        }
    }

    override fun updateCartItem(
        item: MenuItemData,
        tagData: OrderItem?,
        vendorIds: String?,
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
        // The addons and customisation details are resolved from the tag's slug. When there is no
        // tag, an empty slug is passed.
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
        // Exactly one event fires per call, in this order of precedence: swap flow, dine-out,
        // combo item, customisation sheet, detail page, then the plain customisation event. A swap
        // flow wins even for combo items.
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
     * Tabs are matched by id, not by a display name. The first match wins if ids repeat. A null
     * name, missing menu info or missing tabs all return null.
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
        // A null or empty message is never tracked.
        if (!TextUtils.isEmpty(message)) {
            if (messageType === MessageType.TYPE_FREEBIE) {
                if (trackingHelper == null) {
                    // The tracking helper is created lazily on the first freebie message and
                    // reused afterwards.
                    trackingHelper = MenuTrackingHelper(menuRepository)
                }
                val messageState = data?.newSnackbarState
                val type = "item_added"
                // The helper was just ensured, so this yields "default" when no freebie has been
                // availed and "item_added" otherwise.
                val actionType = trackingHelper?.let {
                    if (it.menuRepository.freebieAvailedByUser == null) "default" else type
                }

                val additionalParamsMap = HashMap<String, String?>()
                additionalParamsMap["var6"] = messageState
                additionalParamsMap["var7"] = actionType
                additionalParamsMap["var8"] = trackingHelper?.trackingVar8
                additionalParamsMap["var9"] = trackingHelper?.trackingVar9

                // The freebie snackbar is tracked again only when its state or action type differs
                // from the last tracked one. Repeat shows of the same state are not counted.
                // Comparison is case-sensitive, and two nulls count as equal.
                if (data != null && (!pendingSourceId.equals(
                        messageState,
                        ignoreCase = false
                    ) || !lastSnackbarAction.equals(actionType, ignoreCase = false))
                ) {
                    menuTracker?.trackMessageShown(
                        menuRepository.resId, message, messageType,
                        menuRepository.restaurant?.costForOne ?: 0.0, additionalParamsMap
                    )
                    // These two fields remember the last tracked freebie snackbar and drive the
                    // repeat check above.
                    pendingSourceId = messageState
                    lastSnackbarAction = actionType
                }
            } else {
                // Non-freebie messages are tracked on every call, without extra params and without
                // the repeat check.
                menuTracker?.trackMessageShown(
                    menuRepository.resId, message, messageType,
                    menuRepository.restaurant?.costForOne ?: 0.0, null
                )
            }
        }
    }

    override fun showOfferSnackbar(offerSnackBarData: OfferSnackBarData) {
        val offerId = offerSnackBarData.offerData?.id
        // Only the first snackbar entry with a matching offer id is minimised. A null offer id
        // matches an entry whose offerId is also null.
        dataHelper.menuRepo.offerSnackBarData
            .find { it.offerId == offerId }
            ?.setShowMinimisedView(true)
        // The footer and checkout update even when no matching snackbar entry was found.
        updateFooter(isScrolling = true)
        setCheckoutEnabled(enabled = true)
    }

    fun updateGoldState(state: Pair<GoldState, Int>?) {
        val data = menuHelper.getOrderGoldStateData(
            menuRepository.menuInfo,
            state?.first
        ) as? OrderGoldStateData
        // The save price is applied only when menu info is present. If the cast above yields null,
        // nothing is set.
        if (menuRepository.menuInfo != null) {
            val savePrice = getRestaurantTitle()
            data?.stateData?.setSavePrice(savePrice)
        }
        // A null state falls to the else branch and updates with 0 and visible.
        when (state?.first) {
            GoldState.UNLOCK_IN_PROGRESS -> {
                // While unlock is in progress, only the values 0 and 8 update the gold view. Any
                // other value leaves it unchanged.
                if (state.second == 0 || state.second == 8)
                    updateGoldData(data, state.second, true)
            }

            GoldState.UNLOCK_VISIBLE ->
                updateGoldData(data, state.second, true)

            // The completed-but-hidden state always resets to 0 and hides the view, whatever value
            // came with it.
            GoldState.UNLOCK_COMPLETED_BUT_HIDDEN ->
                updateGoldData(data, 0, false)

            else ->
                updateGoldData(data, state?.second ?: 0, true)
        }
    }

    companion object

}
