package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.menucart.rv.data.RecommendedItemScrollData
import com.library.zomato.ordering.menucart.linkeddish.LinkedDishHelper
import com.library.zomato.ordering.menucart.models.MenuCollapsibleItemData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.data.SocialOnBoardingAnimation
import com.library.zomato.ordering.data.ZMenuCategory
import com.library.zomato.ordering.menucart.helpers.MenuDataCurator
import com.library.zomato.ordering.menucart.helpers.MenuCartDataProvider
import com.library.zomato.ordering.menucart.linkeddish.AddedLinkedDishInfoModel
import com.library.zomato.ordering.menucart.models.MenuCuratorModel
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.repo.MenuRepository
import com.library.zomato.ordering.menucart.rv.data.MenuExpandableCategoryHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.viewholders.CartItemListener
import com.library.zomato.ordering.menucart.tracking.MenuTracker
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.library.zomato.ordering.searchv14.viewholders.PillView
import com.zomato.commons.common.ConsumableEvent
import com.zomato.ui.android.fab.MenuFab
import com.zomato.ui.android.fab.MenuFabButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The view model of one tab page of the menu ([tabId]). It holds the rows of the tab ([rvItems]),
 * the categories listed in the tab's FAB ([tabItems]), the expanded and collapsed state of the
 * category headers and the FAB and FAB-tour state. The rows are curated by [priceHelper] from the
 * menu of [menuRepo]; the menu screen sets [curatorModel] once the menu is loaded.
 */
class MenuTabFragmentViewModelImpl(
    val tabId: String,
    val menuRepo: MenuRepository,
    override val priceHelper: MenuDataCurator?,
    val tracker: MenuTracker?
) : ViewModel(), MenuTabViewModel, CartItemListener.CartItemActionListener,
    PillView.PillListener {

    /** The rows of the tab, in order. */
    val rvItems = MutableLiveData<ArrayList<UniversalRvData>>()

    /** The categories of this tab, as listed in the menu FAB. */
    var tabItems: ArrayList<MenuFab.FabListData> = ArrayList()

    /** The category the user last jumped to, through the FAB or a tab. */
    var selectedCategory: ZMenuCategory? = null

    /** True while the user drags the list; touch listeners reset it. */
    var isUserInteracting: Boolean = false

    /** True while the list scrolls; cleared when it comes to rest. */
    var isScrolling: Boolean = false

    /** The id of this page (the tab it shows). */
    val pageId: String
        get() = tabId

    /** The tab on screen, as last selected through [selectTab]; this page's own until then. */
    private var currentPageId: String? = tabId

    /** The id of the tab on screen. */
    fun getCurrentPageId(): String? = currentPageId

    /** The rows of the tab, as the page observes them. */
    val liveData: MutableLiveData<ArrayList<UniversalRvData>>
        get() = rvItems

    /** The menu session the tab belongs to. */
    val sessionRepository: MenuRepository
        get() = menuRepo

    @JvmName("menuRepository")
    fun getMenuRepo(): MenuRepository = menuRepo

    /** Decides which rows of the page a cart or item update rebinds. */
    fun getItemUpdateHelper(): MenuDataCurator? = priceHelper

    /**
     * The social onboarding animation of the menu, kept once read: the page clears it from the menu
     * when it plays it on a dish, so that it plays only once.
     */
    private var socialOnBoardingAnimation: SocialOnBoardingAnimation? = null

    fun getSocialOnBoardingAnimation(): SocialOnBoardingAnimation? {
        if (socialOnBoardingAnimation == null) {
            socialOnBoardingAnimation = menuRepo.curatorModel?.menuInfo?.socialOnBoardingAnimation
                ?: menuRepo.menuInfo?.socialOnBoardingAnimation
        }
        return socialOnBoardingAnimation
    }

    /** The cart shared by the menu's pages. */
    fun cartSharedModel(): CartSharedModel? = menuRepo

    /** Whether the membership row of the tab is on screen; posted only when it changes. */
    val membershipItemVisibilityLD = MutableLiveData<Boolean>()

    /** Whether the page's sticky header (search and filters) is shown. */
    val stickyVisibilityLD = MutableLiveData<Boolean>()

    /** True when the menu has item offers or other offers (pro, subscription, ...). */
    fun isOffersAvailable(): Boolean =
        !menuRepo.dishOffers.isNullOrEmpty() || !menuRepo.additionalOffers.isNullOrEmpty()

    fun setItemVisibility(isVisible: Boolean) {
        if (membershipItemVisibilityLD.value != isVisible) membershipItemVisibilityLD.value = isVisible
    }

    /** Highlights the category [highlightId] of the section now at the top of the list. */
    fun highlightStickyHeader(highlightId: String) {
        if (highlightedCategoryLD.value != highlightId) onHighlightedCategoryUpdate(highlightId)
    }

    fun setStickyVisible(isVisible: Boolean) {
        if (stickyVisibilityLD.value != isVisible) stickyVisibilityLD.value = isVisible
    }

    /** The menu as last curated for this tab; null until the menu has loaded. */
    var curatorModel: MenuCuratorModel? = null

    /** Passed on to the curation of the rows; the menu's curation config, when it has one. */
    var curationConfig: Any? = null

    /** True when one of the rows is a membership item. */
    var hasMembershipItem: Boolean = false
        private set

    /** Id of the category highlighted in the menu header; empty when there is none. */
    val highlightedCategoryLD = MutableLiveData<String>()

    /** Row positions to rebind, with the new label where the row has one. */
    val itemUpdateEvent = MutableLiveData<ConsumableEvent<Pair<Int, String?>>>()

    /** Tab selections: the tab id and whether the user picked it. */
    val tabSelectionEvent = MutableLiveData<ConsumableEvent<Pair<String, Boolean>>>()

    /** The FAB entry chosen for the current scroll position. */
    val fabListData = MutableLiveData<Pair<MenuFab.FabListData?, String?>>()

    /** Category ids that are collapsed, with the rows hidden under them. */
    private val collapsedRows = HashMap<String, List<UniversalRvData>>()

    private val fabButtonData = MutableLiveData<MenuFabButtonData>()

    /** A FAB tour waiting to be shown; null when none is pending. */
    val fabTourData = MutableLiveData<MenuFabButtonData?>()

    private val blockerSheetData = MutableLiveData<Any?>()

    private val showFabTourEvent = MutableLiveData<Boolean>()

    fun getFabButtonData(): LiveData<MenuFabButtonData>? = fabButtonData

    fun setFabButtonData(data: MenuFabButtonData?) {
        fabButtonData.value = data
    }

    /** The blocker sheet shown over the menu; while one is shown no FAB tour starts. */
    fun getBlockerSheetData(): MutableLiveData<Any?> = blockerSheetData

    /** Posting true asks the page to show the FAB tour. */
    fun getShowFabTourEvent(): MutableLiveData<Boolean> = showFabTourEvent

    fun setHasMembershipItem(hasMembershipItem: Boolean) {
        this.hasMembershipItem = hasMembershipItem
    }

    fun onHighlightedCategoryUpdate(highlightId: String) {
        highlightedCategoryLD.value = highlightId
    }

    /**
     * Expands ([expand] true) or collapses the category header [headerId] of menu [menuId] found at
     * [position]: collapsing hides the rows up to the next category header, expanding puts them back
     * under the header.
     */
    fun expandOrCollapseMenuCategoryHeader(headerId: String, menuId: String, expand: Boolean, position: Int) {
        val items = rvItems.value ?: return
        val header = items.getOrNull(position) as? MenuExpandableCategoryHeaderData ?: return
        if (header.id != headerId || header.menuId != menuId) return
        val key = "$menuId:$headerId"
        if (expand) {
            header.expanded = true
            val hidden = collapsedRows.remove(key) ?: emptyList()
            items.addAll(position + 1, hidden)
        } else {
            if (collapsedRows.containsKey(key)) return
            header.expanded = false
            val end = (position + 1 until items.size)
                .firstOrNull { items[it] is MenuExpandableCategoryHeaderData } ?: items.size
            val hidden = ArrayList(items.subList(position + 1, end))
            items.subList(position + 1, end).clear()
            collapsedRows[key] = hidden
        }
        rvItems.value = items
    }

    /** [rvItems] under the name the collapsible-toggle task reads it by. */
    val menuItems: MutableLiveData<ArrayList<UniversalRvData>>
        get() = rvItems

    /** Rows taken out under a closed collapsible header, by the header's section id. */
    private val collapsedSections = HashMap<String, List<UniversalRvData>>()

    /**
     * Opens ([MenuCollapsibleItemData.expand]) or closes the section under a tapped collapsible
     * header: closing takes the rows after the header, up to the next header of the same kind, out
     * of [menuItems]; opening puts them back. True when the rows changed.
     */
    fun toggleCollapsibleItem(data: MenuCollapsibleItemData): Boolean {
        val items = rvItems.value ?: return false
        val key = data.id ?: return false
        val position = data.headerData?.let { items.indexOf(it) }?.takeIf { it >= 0 } ?: data.position
        if (position !in items.indices) return false
        if (data.expand) {
            val hidden = collapsedSections.remove(key) ?: return false
            items.addAll(position + 1, hidden)
        } else {
            if (collapsedSections.containsKey(key)) return false
            val headerType = items[position].javaClass
            val end = (position + 1 until items.size).firstOrNull { items[it].javaClass == headerType } ?: items.size
            val hidden = ArrayList(items.subList(position + 1, end))
            items.subList(position + 1, end).clear()
            collapsedSections[key] = hidden
        }
        return true
    }

    /** Posts the tab's rows again once they were changed in place. */
    inner class ListUpdateHelper {
        /** [items] of the list [tag] ("menu") changed; [animate] asks for the change to animate. */
        fun onListUpdated(tag: String, items: ArrayList<UniversalRvData>?, animate: Boolean) {
            rvItems.value = items ?: return
        }

        /** The rows [items] of the list [tag] were curated again: they are posted as [onListUpdated] does. */
        fun processItems(tag: String, items: ArrayList<UniversalRvData>?, animate: Boolean) =
            onListUpdated(tag, items, animate)
    }

    val listUpdateHelper = ListUpdateHelper()

    /** Handles the tab's rows once curated: [ListUpdateHelper.processItems] posts them again. */
    val menuItemsHelper: ListUpdateHelper
        get() = listUpdateHelper

    /** Builds the tab's rows and its category rows (the entries of the menu FAB) from the menu. */
    inner class MenuCurator {
        /**
         * The rows of tab [tabId] curated from [curatorModel] with [curationConfig], and the category
         * headers among them. [shouldFilterCustomisations] and [callingSource] (what asked for the
         * curation, e.g. a cart change) are the menu's settings for this pass.
         */
        fun curate(
            curatorModel: MenuCuratorModel,
            tabId: String,
            shouldFilterCustomisations: Boolean,
            curationConfig: Any?,
            callingSource: String
        ): Pair<List<UniversalRvData>, List<MenuFab.FabListData>> {
            val rows = priceHelper?.getCuratedRvItems(curatorModel, curationConfig, tabId) ?: ArrayList()
            // The FAB's list is the second half of the tab's curation, as the main menu takes it.
            val categories = (priceHelper as? MenuCartDataProvider)?.curateTab(curatorModel, tabId, null, false, callingSource)?.second.orEmpty()
            return Pair(rows, categories)
        }
    }

    val menuCurator = MenuCurator()

    /** The tab's FAB categories, each time they are curated again: (tab id, categories). */
    val tabItemsUpdateEvent = MutableLiveData<ConsumableEvent<Pair<String, ArrayList<MenuFab.FabListData>>>>()

    /** Tells the menu screen that a tab's FAB list changed. */
    inner class TabCommunicator {
        /** [items] are the FAB categories of [tabId] now; [notify] posts them to the screen. */
        fun onTabItemsUpdated(tabId: String, items: ArrayList<MenuFab.FabListData>, notify: Boolean) {
            if (tabId == this@MenuTabFragmentViewModelImpl.tabId) tabItems = items
            if (notify) tabItemsUpdateEvent.value = ConsumableEvent(tabId to items)
        }
    }

    val tabCommunicator = TabCommunicator()

    /** The category (by id, or itself) to scroll to once the rows it is in are shown. */
    var pendingCategoryId: String? = null
    var pendingCategory: ZMenuCategory? = null

    /** Asks the tab to scroll to a category, by its id. */
    val scrollToCategoryEvent = MutableLiveData<ConsumableEvent<String>>()

    /** What the tab's rows are built with: its linked-dish helper and the menu's curated model. */
    inner class MenuCartHelper {
        val linkedDishHelper: LinkedDishHelper
            get() = menuRepo.linkedDishHelper
        val curatorModel: MenuCuratorModel?
            get() = this@MenuTabFragmentViewModelImpl.curatorModel ?: menuRepo.curatorModel
    }

    private val menuCartHelper = MenuCartHelper()

    fun getMenuCartHelper(): MenuCartHelper = menuCartHelper

    /** The curator that builds the tab's dish rows. */
    fun getMenuData(): MenuDataCurator? = priceHelper

    /** A category header was opened or closed; the category becomes the tab's selected one. */
    fun onCategoryToggled(category: ZMenuCategory) {
        selectedCategory = category
        highlightedCategoryLD.value = category.id
    }

    /** Where the tab's rows come from: "menu", or "search" while it shows search results. */
    private var pageSource: String? = "menu"

    fun getPageSource(): String? = pageSource

    fun setPageSource(source: String?) {
        pageSource = source
    }

    /** The menu's repository and the tab's curator under the names the linked-dish observer reads them by. */
    fun getRepository(): MenuRepository = menuRepo

    fun getDataCurator(): MenuDataCurator? = priceHelper

    /** [rvItems] under the name the tab's observers read it by. */
    val dataList: MutableLiveData<ArrayList<UniversalRvData>>
        get() = rvItems

    /** Asks the tab to scroll to the rows just inserted (a linked dish and the rows after it). */
    val recommendedItemScrollEvent = MutableLiveData<ConsumableEvent<RecommendedItemScrollData>>()

    /** A customisation sheet opened from the tab was closed: the rows are built again. */
    fun onMenuCustomSheetDismissed() {
        refresh()
    }

    /** A filter pill was tapped: it is applied when it was not, removed when it was, and the rows are curated again. */
    fun applyFilter(filter: FilterObject.FilterItem) {
        filter.isApplied = !filter.isApplied
        tracker?.trackFilterPillClicked(menuRepo.getResId(), filter.key)
        refresh()
    }

    /** A tap on a pill of the page's pill row: a filter pill is applied (or removed). */
    override fun onPillClicked(data: FilterObject.FilterInterface?) {
        (data as? FilterObject.FilterItem)?.let { applyFilter(it) }
    }

    /** A tap on a pill of the page's filter strip. */
    override fun onFilterChanged(item: FilterObject.FilterItem) = applyFilter(item)

    /** Taps on the search bar of the page's filter strip; the menu opens its search. */
    val searchBarClickEvent = MutableLiveData<ConsumableEvent<Boolean>>()

    override fun onSearchBarClicked() {
        searchBarClickEvent.value = ConsumableEvent(true)
    }

    override fun onFilterImpression(data: List<FilterObject.FilterItem>?) {
        // Impressions of the filter pills are not tracked per tab.
    }

    override fun selectTab(tabId: String, fromUser: Boolean) {
        currentPageId = tabId
        tabSelectionEvent.value = ConsumableEvent(tabId to fromUser)
    }

    /**
     * Inserts a row for the linked dish [AddedLinkedDishInfoModel.addedLinkedDishId] right after the
     * row of the item it is linked to, unless the tab already shows it there.
     */
    override fun addLinkedDish(data: AddedLinkedDishInfoModel) {
        val items = rvItems.value ?: return
        val anchor = items.indexOfFirst { (it as? MenuItemData)?.id == data.actualItemId }
        if (anchor < 0) return
        if ((items.getOrNull(anchor + 1) as? MenuItemData)?.id == data.addedLinkedDishId) return
        val model = curatorModel ?: return
        val dish = priceHelper?.getMenuItemData(model, data.addedLinkedDishId) ?: return
        items.add(anchor + 1, dish)
        rvItems.value = items
    }

    override fun updateFab(fabData: MenuFab.FabListData?, selectedCategory: String?) {
        fabListData.value = fabData to selectedCategory
    }

    override fun updateItemAtPosition(position: Int, text: String?) {
        if (position < 0 || position >= (rvItems.value?.size ?: 0)) return
        itemUpdateEvent.value = ConsumableEvent(position to text)
    }

    /**
     * Curates the rows again from [curatorModel]; before the menu has loaded, the current rows are
     * posted again so that they rebind.
     */
    override fun refresh() {
        val model = curatorModel
        val helper = priceHelper
        if (model == null || helper == null) {
            rvItems.value = rvItems.value
            return
        }
        val items = helper.getCuratedRvItems(model, curationConfig, tabId)
        collapsedRows.clear()
        collapsedSections.clear()
        setHasMembershipItem(items.any { it is MenuItemData && it.itemType == "membership" })
        rvItems.value = items
    }
}
