package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.R
import com.library.zomato.ordering.data.CustomisationSnackbar
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.repo.MenuCustomisationRepository
import com.library.zomato.ordering.menucart.helpers.CustomisationsProgressState
import com.library.zomato.ordering.menucart.models.CustomizationType
import com.library.zomato.ordering.menucart.rv.data.FooterData
import com.library.zomato.ordering.menucart.rv.data.ToggleState
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationSmallHeaderData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationTabRvData
import com.library.zomato.ordering.menucart.rv.data.curator.MenuCustomisationDataCurator
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import payments.zomato.upibind.sushi.data.ChatEventTracker

/**
 * The view model of a menu customisation sheet. [repository] holds the sheet's state (the item
 * being customised, its picks, quantity and price); [curator] turns the item into the sheet's
 * rows. The rows are rebuilt each time the repository's item changes. As the sheet's
 * [MenuCartInteractions] it loads the item, keeps the quantity and the favourite state, and on
 * closing puts the customised item into the cart.
 */
open class MenuCustomisationViewModel(
    val repository: MenuCustomisationRepository,
    open val curator: MenuCustomisationDataCurator = MenuCustomisationDataCurator()
) : ViewModel(), MenuCartInteractions {

    /** The rows being built by [curateItems]. */
    override val rvDataList: MutableList<UniversalRvData> = ArrayList()

    /** The same list as [rvDataList]. */
    val rvItems: MutableList<UniversalRvData>
        get() = rvDataList

    /** Same as [repository]. */
    val repo: MenuCustomisationRepository
        get() = repository

    /** A second footer closes the list (sheets whose bottom bar covers the last row). */
    open var showFooter: Boolean = false

    /** The row after which the divider is drawn (the last section followed by pills or a text field), or null. */
    var dividerIndex: Int? = null

    /** The position of the last text field row, or null without one. */
    var textFieldIndex: Int? = null

    /** [item] was picked for customising: its rows are built anew. */
    open fun onCustomisationSelected(item: ZMenuItem) {
        rvDataList.clear()
    }

    /** The header and group rows of [item]. */
    open fun addCustomisationItem(item: ZMenuItem) {
        addItemHeader(item)
        addCustomisationGroups(item)
    }

    /** The rows below the groups. */
    open fun updateItems() {
        addBottomItems()
    }

    /** Messages to show in a snack bar over the sheet. */
    open val snackBarData: LiveData<TextData> = repository.snackBarData

    /** The sheet's rows, rebuilt from every item the repository posts. */
    open val items: LiveData<List<UniversalRvData>> = ChatEventTracker.map(repository.itemsLive) {
        curateItems(it)
    }

    /**
     * Builds the rows of [item]: header, one row a group and the rows below the groups.
     */
    open fun curateItems(item: ZMenuItem): List<UniversalRvData> {
        rvDataList.clear()
        addItemHeader(item)
        addCustomisationGroups(item)
        addBottomItems()
        // No footer row: the sheet's renderers have none for it (its button bar closes the list).
        return ArrayList(rvDataList)
    }

    /** The header rows of [item]: the curator's, then the sheet's own header (see [addBrunchesHeader]). */
    open fun addItemHeader(item: ZMenuItem) {
        curator.getItemHeaderData(item)?.let { rvDataList.add(it) }
        addBrunchesHeader(repository.customizationHelperData)
    }

    /** One row a group of [item]. */
    open fun addCustomisationGroups(item: ZMenuItem) {
        rvDataList.addAll(curator.getCustomisationGroupsData(item, repository))
    }

    /** The rows below the groups. */
    open fun addBottomItems() {
        rvDataList.addAll(curator.getBottomItems(repository))
    }

    /** A package (brunch) header above the rows; none on a plain sheet. */
    open fun addBrunchesHeader(helperData: CustomizationHelperData) {}

    /** The title of the sticky header. */
    open fun getHeaderTitle(): LiveData<TextData> = repository.titleData

    /** The title of the sheet. */
    open fun getTitleLiveData(): LiveData<TextData> = repository.titleData

    /** The number of packages was changed by [change] (+1 or -1) to [count]; nothing to do on a plain sheet. */
    open fun onPackagesCounterChanged(count: Int, change: Int) {}

    private val customisationList: MediatorLiveData<List<UniversalRvData>> by lazy {
        MediatorLiveData<List<UniversalRvData>>().apply { addSource(items) { value = it } }
    }
    private val overlayData = MutableLiveData<NitroOverlayData>()
    private val errorMessageEvent = MutableLiveData<String?>()
    private val loadingState = MutableLiveData<Boolean>()
    private val outOfStockState = MutableLiveData<Boolean>()
    private val dismissEvent = MutableLiveData<Boolean>()
    private val buttonMessage = MutableLiveData<String?>()
    private val tagVisibility = MutableLiveData<Boolean>()
    private val tagText = MutableLiveData<String?>()
    private val messageContainerData = MutableLiveData<String?>()
    private val closeButtonVisibility = MutableLiveData<Boolean>(true)
    private val errorText = MutableLiveData<TextData?>()
    private val bottomMessage = MutableLiveData<String?>()
    private val bottomSheetState = MutableLiveData<Int?>()
    private val favouriteState = MutableLiveData<ToggleState>(ToggleState.STATE_UNMARKED)
    private val toastEvent = MutableLiveData<String>()
    private val stepperEnabledLD: LiveData<Boolean> by lazy {
        MediatorLiveData<Boolean>().apply {
            addSource(repository.progressState) { value = it == CustomisationsProgressState.READY }
        }
    }
    private val itemUpdateEventLD: LiveData<Any?> by lazy {
        MediatorLiveData<Any?>().apply { addSource(repository.parentItem) { value = it } }
    }

    /** The tab picked last on the sheet, and the row it starts at (scrolled to). */
    var selectedTabId: String? = null
    var scrollPosition: Int? = null
    private var tabRefreshOnly = false
    private var infoExpanded = false
    private var cartCount = 0

    override val actionHandler: EventLiveData<*>? = null
    override val cartLiveData: MutableLiveData<*>? get() = repository.itemQuantity
    override val customisationEvent: MutableLiveData<*>? get() = repository.parentItem
    override val emptyStateEvent: MutableLiveData<*>? get() = outOfStockState
    override val errorEvent: MutableLiveData<*>? get() = errorMessageEvent
    override val bottomSheetEvent: MutableLiveData<*>? get() = bottomSheetState
    override val dialogEvent: MutableLiveData<*>? get() = messageContainerData
    /** The strip over the sheet's bottom (null hides it), and whether its buttons show. */
    override val snackbarEvent = MutableLiveData<Pair<CustomisationSnackbar?, Boolean>>()
    override val favoriteEvent: MutableLiveData<*>? get() = favouriteState
    override val loadingEvent: MutableLiveData<*>? get() = loadingState
    override val navigationEvent: MutableLiveData<*>? get() = dismissEvent
    override val pageEvent: MutableLiveData<*>? get() = overlayData
    override val scrollEvent: MutableLiveData<*>? get() = bottomSheetState
    override val visibilityEvent: MutableLiveData<*>? get() = tagVisibility

    /** The item as customised so far (its groups carry the picks). */
    override val currentItem: ZMenuItem? get() = repository.parentItem.value
    override val selectedItem: ZMenuItem? get() = repository.parentItem.value
    override val headerData: MenuCustomisationSmallHeaderData
        get() = MenuCustomisationSmallHeaderData(
            repository.title,
            repository.subTitle.takeIf { repository.shouldShowDescriptionInCustomizationHeader() },
            state = favouriteState.value ?: ToggleState.STATE_UNMARKED
        )
    override val isCustomisable: Boolean get() = currentItem?.groups?.any { !it.items.isNullOrEmpty() } == true
    override val isFavorite: Boolean get() = favouriteState.value == ToggleState.STATE_MARKED
    override val isItemAdded: Boolean get() = repository.getItemFromCart(repository.item.itemId) != null
    override val isRestaurantOpen: Boolean get() = repository.cartOperations.initModel != null
    override val isVegItem: Boolean get() = currentItem?.isVeg == true
    override val resId: Int get() = repository.resId
    override val sessionId: String = java.util.UUID.randomUUID().toString()

    @Suppress("UNCHECKED_CAST")
    override val titleText: LiveData<TextData?> get() = repository.titleData as LiveData<TextData?>
    override val showToast: LiveData<String> get() = toastEvent

    /** Drops every pick and redraws the sheet. */
    override fun clearSelection() {
        repository.selectedItemIds.clear()
        currentItem?.groups?.forEach { group ->
            group.items?.forEach {
                it.isSelected = false
                it.quantity = 0
            }
        }
        repository.notifyItemUpdated()
    }

    /**
     * Whether the item ([itemId] in [categoryId], else the one on the sheet) has a complete
     * customisation: every group holds an allowed number of picks.
     */
    override fun hasCustomisation(position: Int, itemId: String?, categoryId: String?): Boolean {
        val item = itemId?.let { repository.cartOperations.findItemByIds(categoryId, it) } ?: currentItem ?: return false
        return item.groups.orEmpty().all { repository.validateGroup(it) }
    }

    override fun isItemSelected(position: Int, itemId: String, copy: Boolean): Boolean =
        repository.selectedItemIds.contains(itemId)

    override fun onRetry() = loadData(0)

    override fun setLoading(loading: Boolean) {
        loadingState.value = loading
    }

    override fun updateItemState(zMenuItem: ZMenuItem?, favorite: Boolean) {
        if (zMenuItem != null && zMenuItem.id != currentItem?.id) return
        favouriteState.value = if (favorite) ToggleState.STATE_MARKED else ToggleState.STATE_UNMARKED
    }

    /** Marks or unmarks the item as a favourite and tells the menu (unless [favorite] disables it). */
    override fun toggleItemFavoriteState(toggleState: ToggleState?, itemId: String?, favorite: Boolean?) {
        if (favorite == true || toggleState == null) return
        favouriteState.value = toggleState
        if (!itemId.isNullOrEmpty()) {
            repository.cartOperations.bookmarkChangeLiveData.value = Pair(itemId, toggleState == ToggleState.STATE_MARKED)
        }
    }

    override fun updateCartCount(cartItems: Int) {
        cartCount = cartItems
    }

    /**
     * Sets the quantity to [position] (the stepper's new count; [quantity] is 1 for a step up, 2
     * for a step down); [action] redraws the price on the add button.
     */
    override fun updateQuantity(position: Int, quantity: Int, action: Boolean) {
        repository.updateQuantity(position, action)
    }

    override fun refresh() = repository.notifyItemUpdated()

    override fun showMessage(title: String?, message: String?) {
        messageContainerData.value = listOfNotNull(title, message).joinToString("\n").takeIf { it.isNotEmpty() }
    }

    override fun showBottomButton(buttonData: ButtonData?) {
        buttonMessage.value = buttonData?.text
    }

    override fun getCustomisationList(): LiveData<List<UniversalRvData>> = customisationList
    override fun getOverlayData(): LiveData<NitroOverlayData> = overlayData
    override fun getErrorMessageEvent(): LiveData<String?> = errorMessageEvent
    override fun getLoadingState(): LiveData<Boolean> = loadingState
    override fun getOutOfStockState(): LiveData<Boolean> = outOfStockState
    override fun getDismissEvent(): LiveData<Boolean> = dismissEvent
    override fun getButtonMessage(): LiveData<String?> = buttonMessage
    override fun getTagVisibility(): LiveData<Boolean> = tagVisibility
    override fun getTagText(): LiveData<String?> = tagText
    override fun getMessageContainerData(): LiveData<String?> = messageContainerData
    override fun getCloseButtonVisibility(): LiveData<Boolean> = closeButtonVisibility
    override fun getErrorText(): LiveData<TextData?> = errorText
    override fun getStepperEnabled(): LiveData<Boolean> = stepperEnabledLD
    override fun getBottomMessage(): LiveData<String?> = bottomMessage
    override fun getBottomSheetState(): LiveData<Int?> = bottomSheetState
    override fun getItemUpdateEvent(): LiveData<Any?> = itemUpdateEventLD
    override fun getCurrentMenuItem(): ZMenuItem? = currentItem

    /** The menu's own item, as it was before the sheet opened. */
    override fun getBaseMenuItem(): ZMenuItem? = repository.item.menuItem
        ?: repository.cartOperations.findItem(repository.item.position, repository.item.itemId)

    override fun getStickyHeaderData(): MenuCustomisationSmallHeaderData? = headerData
    override fun isStickyHeaderEnabled(): Boolean = isCustomisable

    /** "item": the cart line's own most; "global": no cart-wide most is known here. */
    override fun isMaxQuantityReached(count: Int, type: String, isAddition: Boolean): Boolean {
        if (type != "item") return false
        val max = repository.getItemFromCart(repository.item.itemId)?.maxQuantity ?: 0
        if (max <= 0) return false
        return if (isAddition) count >= max else count > max
    }

    override fun setInfoExpanded(isExpanded: Boolean) {
        infoExpanded = isExpanded
    }

    /** Shows the loaded item's rows, or the no-content overlay when the menu has no such item. */
    override fun loadData(position: Int) {
        val item = repository.parentItem.value
        overlayData.value = NitroOverlayData().apply {
            overlayType = if (item == null) NitroOverlayData.OVERLAY_TYPE_NO_CONTENT else NitroOverlayData.OVERLAY_TYPE_NONE
        }
        loadingState.value = false
        if (item != null) repository.notifyItemUpdated()
    }

    /**
     * The sheet closed. An item handed over ([menuItem], set by the add button) or a kept
     * selection goes into the cart: an edited cart line is updated, else the item is added.
     */
    override fun onSheetDismissed(menuItem: ZMenuItem?, shouldSave: Boolean) {
        val item = menuItem ?: (if (shouldSave) currentItem else null) ?: return
        val helper = repository.item
        val quantity = repository.getCurrentQuantity()
        if (helper.customizationType == CustomizationType.Cart || helper.uuid != null) {
            repository.cartOperations.updateCustomisation(item, quantity, helper.position, helper, helper.uuid.orEmpty())
        } else {
            repository.cartOperations.addCustomisation(item, quantity, helper.position, helper.categoryId, helper, null, null)
        }
    }

    override fun isFullTabRefreshRequired(): Boolean = !tabRefreshOnly
    override fun isFullTemplateRefreshRequired(): Boolean = true

    override fun onCustomisationListUpdated() {
        tabRefreshOnly = false
    }

    override fun onCustomisationListRendered() {
        loadingState.value = false
    }

    override fun shouldShowShareTutorial(): Boolean = !shareTutorialShown.also { shareTutorialShown = true }
    override fun shouldShowFavouriteTutorial(): Boolean = !favouriteTutorialShown.also { favouriteTutorialShown = true }

    /**
     * A customisation tab was picked (from [source]): it is marked selected, the rows are redrawn
     * below the tab row, and the list scrolls to it.
     */
    open fun onTabClicked(tabId: String, source: String) {
        selectedTabId = tabId
        val rows = customisationList.value ?: return
        rows.filterIsInstance<MenuCustomisationTabRvData>().forEach { it.isSelected = it.tabId == tabId }
        scrollPosition = rows.indexOfFirst { it is MenuCustomisationTabRvData && it.tabId == tabId }.takeIf { it >= 0 }
        tabRefreshOnly = true
        customisationList.value = ArrayList(rows)
    }

    companion object {
        private var shareTutorialShown = false
        private var favouriteTutorialShown = false
    }
}
