/*
 * Runs the combo customisation sheet, where repo.cartItems holds one chosen dish or null for each
 * group (slot). Each write to repo.repoIndex recomputes the selected slot, the filled count and
 * the item selector, and these in turn rebuild the tab rows and the title. Row taps go through
 * onItemSelected, addItemToCart and removeItem; a dish with groups is handed to the customisation
 * screen through customisationEvent and is not added here. loadingEvent drives both the shown rows
 * and the checkout button text. The flow ends when refreshCart writes the finished combo to the
 * shared model, or when handleCartResponse asks to close the sheet or sync the menu cart.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.deprecated.combo.ComboDetails
import com.library.zomato.ordering.deprecated.combo.ComboSelectionDetails
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.models.MenuCheckoutButtonData
import com.library.zomato.ordering.menucart.repo.ComboCartRepository as MenuCartRepository
import com.library.zomato.ordering.menucart.rv.data.EDVTabData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.cart.EDVIndexedData
import com.library.zomato.ordering.menucart.tracking.MenuCartTracking
import com.library.zomato.ordering.menucart.views.EDVCartUpdate
import com.library.zomato.ordering.menucart.views.EDVMenuCartHelper
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import payments.zomato.upibind.sushi.data.ChatEventTracker

class MenuCartCustomisationViewModel(
    override val repo: MenuCartRepository?, override val helper: MenuCartHelper?,
    val tracker: MenuCartTracking?
) : ViewModel(), MenuCustomisationCallbacks, MenuCartHost {

    /** The combo's cart ([repo]) under the name the checkout button's observer reads it by. */
    val cartRepo: MenuCartRepository?
        get() = repo

    /**
     * Recomputed from getCurrentIndex on each repoIndex change, so after a pick the sheet moves to
     * the first empty slot; with a null repo it only changes through setSelectedIndex.
     */
    val selectedIndex = MediatorLiveData<Int>().apply {
        if (repo != null) {
            addSource(repo.repoIndex) {
                value = getCurrentIndex()
            }
        }
    }

    /**
     * Holds whichever source fired last: a repoIndex change passes its index (-1 when null), and a
     * selectedIndex change passes the slot (0 when null).
     */
    val cartItemSelector = MediatorLiveData<Int>().apply {
        if (repo != null) {
            addSource(repo.repoIndex) { index ->
                value = index ?: -1
            }
            addSource(selectedIndex) { index ->
                value = index ?: 0
            }
        }
    }

    /**
     * Each selected slot becomes a fresh ConsumableEvent holding that slot's curated rows, so an
     * observer can take one list once per change.
     */
    val tabItems: LiveData<ConsumableEvent<List<UniversalRvData>>> =
        ChatEventTracker.map(selectedIndex) { index ->
            ConsumableEvent(getCuratorItems(index))
        }

    override val counterEvent = MutableLiveData<EDVIndexedData<Pair<Int, Boolean>>?>()
    override val toastEvent = MutableLiveData<ConsumableEvent<String>>()

    override val customisationEvent =
        MutableLiveData<ConsumableEvent<EDVIndexedData<CustomizationHelperData>>>()
    override val multiSelectEvent =
        MutableLiveData<EDVIndexedData<Pair<String, PopupObject>>?>()

    /**
     * The same MutableLiveData object as repo.repoIndex, so observers of this field see every slot
     * change the repo records.
     */
    override val repoIndexEvent: MutableLiveData<Int>? = repo?.repoIndex
    val cartUpdateEvent = EventLiveData<EDVCartUpdate>();
    val errorEvent = MutableLiveData<ConsumableEvent<String>>();
    val closePopupEvent = EventLiveData<Any?>();
    val loadingEvent = MutableLiveData<ConsumableEvent<Boolean>>();

    /** Asks the screen to act on the menu around the combo (bring the menu's cart in line). */
    val menuItemSelection = EventLiveData<EDVMenuCartHelper.EVENT_TYPE>()

    /** The text (a string resource) of a loader that blocks the screen while the dishes reload. */
    val showBlockingLoader = MutableLiveData<Int>()

    /**
     * Re-curates the rows for the current slot each time loadingEvent is set, whether the loader
     * is being shown or hidden.
     */
    override val lifecycleOwner = MediatorLiveData<List<UniversalRvData>>().apply {
        addSource(loadingEvent) {
            value = getCuratorItems(getCurrentIndex())
        }
    }

    /**
     * The text comes from getActionText on every loadingEvent write; this has no source on the
     * cart itself, so the text only changes when loading is toggled.
     */
    override val checkoutButtonData = MediatorLiveData<MenuCheckoutButtonData>().apply {
        addSource(loadingEvent) {
            value = MenuCheckoutButtonData(getActionText())
        }
    }

    init {
        // Starts on slot 0; the opened event is tracked only when both repo and tracker exist.
        setSelectedIndex(0)
        if (repo != null && tracker != null) {
            tracker.trackCartOpened(
                repo.resId, repo.item, ListUtils.nullToEmpty(repo.initModel.source),
                repo.isPickupFlow
            )
        }
    }

    val isSelectionChanged: Boolean
        get() {
            val index = selectedIndex.value ?: 0
            // Example: cartItems [A, null, null] with selectedIndex 0 has slot 0 filled and
            // getCurrentIndex 1, so the result is true; with selectedIndex 1 the slot is empty and
            // the result is false.
            return repo?.cartItems?.get(index) != null && (selectedIndex.value == null || getCurrentIndex() != selectedIndex.value)
        }

    /** The combo's cart as the combo repository (which knows the pickup flow); null for other carts. */
    val repository: com.library.zomato.ordering.menucart.repo.ComboCartRepository?
        get() = repo as? com.library.zomato.ordering.menucart.repo.ComboCartRepository

    /** How many of the combo's slots hold a dish; recounted whenever the combo's cart changes. */
    val selectedCount = MediatorLiveData<Int>().apply {
        if (repo != null) {
            // Example: cartItems [A, null, B] gives 2, and a null cartItems gives 0.
            addSource(repo.repoIndex) { value = repo.cartItems?.count { it != null } ?: 0 }
        }
    }

    /** The title of the tab (slot) now selected. */
    val selectedTitle = MediatorLiveData<String>().apply {
        // The title is read from tabItems' current rows, so it stays empty until those rows hold
        // an EDVTabData at that index.
        addSource(selectedIndex) { value = getTabTitle(it ?: 0) }
    }

    /** The sheet may not be closed while the combo's dishes are being added (loading). */
    fun isDismissBlocked(): Boolean = loadingEvent.value?.content == true

    fun setSelectedIndex(index: Int) {
        selectedIndex.value = index
    }

    override fun getComboDetails(): ComboDetails? {
        return repo?.item?.comboDetails
    }

    // Hides the loader if shown, otherwise asks to close the popup when something is selected
    override fun isCheckoutEnabled(): Boolean {
        // True is returned both when the loader was hidden and when a close was requested; false
        // comes only when loading is off and no slot is filled.
        if (loadingEvent.value?.content == true) {
            setLoading(false)
        } else if (repo?.cartItems?.filterNotNull()?.isNotEmpty() == true) {
            closePopupEvent.value = null
        } else {
            return false
        }
        return true
    }

    override fun getCuratorItems(index: Int): List<UniversalRvData> {
        val model = repo?.curatorModel
        val comboModel = repo?.item
        // Rows are built only when repo, its curator model, its combo item and helper all exist;
        // otherwise the slot shows an empty list.
        return if (repo != null && model != null && comboModel != null && helper != null) {
            helper.buildCuratorItems(model, comboModel, index, repo.cartItems)
        } else emptyList()
    }

    override fun onItemClicked(index: Int, id: String) {
        addItemToCart(index, id)
    }

    override fun onCounterChanged(
        index: Int,
        data: MenuItemData,
        count: Int,
        shouldRefresh: Boolean
    ) {
        // The pair is (count, !shouldRefresh); writing null right after turns the value into a
        // one-off pulse, so an observer attached later gets null rather than the old count.
        counterEvent.value = EDVIndexedData(index, count to !shouldRefresh)
        counterEvent.value = null
        if (repo != null) {
            tracker?.trackCounterChanged(
                repo.resId, repo.initModel.orderType,
                data.id, data.menuName,
                data.rank
            )
        }
    }

    override fun onItemSelected(data: MenuItemData, index: Int) {
        val cartItem = repo?.cartItems?.getOrNull(index)
        // There are three cases: an empty slot takes the dish, tapping the dish already in the
        // slot removes it, and a different dish shows the group's multiSelect popup if the group
        // defines one, otherwise nothing happens.
        if (cartItem == null) {
            addItemToCart(index, data.id)
        } else if (cartItem.id == data.id) {
            removeItem(data, index)
        } else {
            val id = data.id
            getComboSelectionDetails(index)?.errorPopups?.multiSelect?.let {
                multiSelectEvent.value = EDVIndexedData(index, id to it)
                // Cleared at once like counterEvent; the pulse carries the slot index and the
                // tapped dish id.
                multiSelectEvent.value = null
            }
        }
    }

    fun addItemToCart(index: Int, id: String) {
        if (repo == null) return
        // When findItem returns null, nothing happens.
        repo.findItem(index, id)?.let {
            // A dish with no groups is added at once with quantity 1 and the repo's current
            // customisation and filters; a dish with groups is sent out through customisationEvent
            // and tracked as added, without entering the cart here.
            if (it.groups.isNullOrEmpty()) {
                repo.addItem(it, index, 1, null, repo.customisation, null, repo.selectedFilters)
            } else {
                val customisationData = CustomizationHelperData(itemId = id)
                val edvData = EDVIndexedData(index, customisationData)
                customisationEvent.value = ConsumableEvent(edvData)
                tracker?.trackItemAdded(
                    repo.resId, repo.customisation.itemId,
                    data = it, groupName = getTabTitle(index), index = index,
                    isPickupFlow = repo.isPickupFlow
                )
            }
        }
    }

    override fun trackItemTapped(data: MenuItemData) {
        if (repo != null) {
            tracker?.trackItemSelected(
                repo.resId, repo.initModel.orderType,
                data.id, data.menuName,
                data.rank
            )
        }
    }

    override fun onItemInfoClicked(data: MenuItemData?) {
    }

    fun getComboSelectionDetails(index: Int): ComboSelectionDetails? {
        return repo?.item?.groups?.getOrNull(index)?.comboSelectionDetails
    }

    // First empty slot, or the selected index when every slot is filled
    fun getCurrentIndex(): Int {
        val repoIndex = repo?.cartItems?.indexOfFirst { it == null } ?: -1
        // Example: cartItems [A, null, C] gives 1; [A, B, C] with selectedIndex 2 gives 2; a null
        // repo or null cartItems falls back to selectedIndex, then to 0.
        return if (repoIndex > -1) repoIndex else selectedIndex.value ?: 0

    }

    fun getActionText(): String {
        // A full combo shows the review label; otherwise the onward text of the first empty group
        // appears only after a pick has moved away from the selected slot, and in any other case
        // the text is blank.
        return if (hasAllItemsSelected()) {
            ResourceHelper.getString(R.string.review_your_order)
        } else if (isSelectionChanged) {
            val details = getComboSelectionDetails(getCurrentIndex())
            ListUtils.nullToEmpty(details?.onwardText)
        } else {
            ""
        }
    }

    override fun removeItem(data: MenuItemData, index: Int) {
        if (repo == null) return
        // Removes only when the slot holds this exact dish id; an empty slot or a different dish
        // leaves the cart untouched.
        val isCurrentSelected = repo.cartItems.getOrNull(index)?.id == data.id
        if (isCurrentSelected) {
            val removedItem = repo.cartItems[index]
            repo.cartItems[index] = null
            // Writing repoIndex after clearing the slot makes selectedIndex, selectedCount and
            // cartItemSelector recompute, so the sheet returns to the first empty slot, which may
            // be earlier than index.
            repo.repoIndex.value = index
            if (removedItem != null) {
                repo.tracker.trackItemRemoved(
                    repo.resId, repo.customisation.itemId, removedItem,
                    index, repo.isPickupFlow
                )
            }
            repo.sharedModel.selectedFilters
        }
    }

    fun getTabTitle(index: Int): String {
        // Looks up the row at index in the currently published tab rows and uses its title only if
        // that row is an EDVTabData; anything else gives an empty string.
        return ListUtils.nullToEmpty((tabItems.value?.content?.getOrNull(index) as? EDVTabData)?.title)
    }

    fun hasAllItemsSelected(): Boolean {
        // A null repo or null cartItems counts as incomplete, while an empty cartItems list counts
        // as complete because all is true on an empty list.
        return repo?.cartItems?.all { it != null } ?: false
    }

    override fun refreshCart() {
        if (hasAllItemsSelected()) {
            if (repo != null) {
                // Put the chosen items into their groups and unselect the rest
                repo.item.groups.forEachIndexed { groupIndex, group ->
                    group.items?.forEachIndexed { itemIndex, item ->
                        if (item.id == repo.cartItems.getOrNull(groupIndex)?.id) {
                            // The cart's chosen instance replaces the group's listed item in
                            // place, so the combo item carries the customised dish.
                            group.items[itemIndex] = repo.cartItems[groupIndex]
                        } else {
                            item.setSelected(false)
                        }
                    }
                }
                repo.item.setSelected(true)
                // The combo's total becomes the repo's subtotal without plan items; the combo then
                // goes into the shared model and the combo-added event is tracked.
                repo.item.setTotalPrice(repo.subtotalWithoutPlanItem)
                repo.sharedModel.addItem(repo.item)
                repo.tracker.trackComboAdded(
                    repo.resId, repo.restaurant?.name, repo.item,
                    ListUtils.nullToEmpty(repo.initModel.source), !repo.isCartInitiated,
                    repo.initModel.orderType, repo.customisation, repo.currencyCode,
                    repo.restaurant?.cft, repo.sharedModel.proOfferData != null,
                    repo.sharedModel.selectedFilters
                )
            }
            // Setting cartUpdateEvent to null signals that the combo flow finished; this happens
            // even when repo is null.
            cartUpdateEvent.value = null
        } else {
            // With the combo incomplete, the loader is hidden and the sheet jumps to the first
            // empty slot.
            setLoading(false)
            selectedIndex.value = getCurrentIndex()
        }
    }

    /**
     * The cart answered a combo update: when the menu's mini cart names another state than the
     * cart ([miniCartUniquePayload] set and not [cartUniquePayload]), the menu's cart is brought in
     * line first; otherwise the screen closes.
     */
    fun handleCartResponse(cartUniquePayload: String, miniCartUniquePayload: String, orderCartId: String?) {
        // Example: mini "m1" and cart "c1" open a cart sync, while mini "" or mini equal to cart
        // closes the sheet.
        if (miniCartUniquePayload.isNotEmpty() && miniCartUniquePayload != cartUniquePayload) {
            menuItemSelection.value = EDVMenuCartHelper.EVENT_TYPE.OPEN_SYNC_CART
        } else {
            closePopupEvent.value = null
        }
    }

    /** The bottom button: the review page once every group has its pick, else the first open group. */
    fun onReviewButtonClicked() {
        if (hasAllItemsSelected()) {
            // Showing the loader writes loadingEvent, which re-curates the rows and the button
            // text and keeps isDismissBlocked true until setLoading(false) is called.
            setLoading(true)
        } else {
            setSelectedIndex(getCurrentIndex())
        }
    }

    /** The review page's proceed button: the completed combo goes into the cart. */
    fun onProceedClicked() {
        refreshCart()
    }

    fun setLoading(shouldShow: Boolean) {
        // Each call wraps the flag in a new ConsumableEvent, so even a repeat of the same value
        // notifies lifecycleOwner and checkoutButtonData.
        loadingEvent.value = ConsumableEvent(shouldShow)
    }

    class MenuCartViewModelFactory(
        private val repo: MenuCartRepository?, private val helper: MenuCartHelper?,
        private val tracker: MenuCartTracking?
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored; this view model is always built from the stored repo, helper
            // and tracker.
            return MenuCartCustomisationViewModel(repo, helper, tracker) as T
        }
    }
}
