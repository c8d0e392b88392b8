package com.library.zomato.ordering.menucart.viewmodels

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData as x
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.home.BookmarkStateListener
import com.library.zomato.ordering.menucart.filter.MenuFilterCheckerImpl
import com.library.zomato.ordering.menucart.helpers.MenuCuratorHelper
import com.library.zomato.ordering.menucart.helpers.MenuFilterKeyHelper
import com.library.zomato.ordering.menucart.models.MenuFilter
import com.library.zomato.ordering.menucart.models.MenuSearchInteraction
import com.library.zomato.ordering.menucart.models.MenuSearchScrollToAction
import com.library.zomato.ordering.menucart.models.MenuTabsLayoutUiData
import com.library.zomato.ordering.menucart.repo.MenuRepository
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogTrackingData
import com.library.zomato.ordering.menucart.tracking.CartDialogTrackingHelper
import com.library.zomato.ordering.menucart.tracking.MenuTracker
import com.library.zomato.ordering.searchv14.filterv14.FilterItemInteraction
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.zomato.commons.common.ConsumableEvent
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.tab.SearchBarData
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetDataType3
import java.util.LinkedHashSet
import kotlin.Pair

class MenuFragmentViewModelImpl : ViewModel(),
    FilterItemInteraction,
    MenuFragmentViewModel,
    MenuSearchInteraction.Listener,
    BookmarkStateListener {

    lateinit var menuRepository: MenuRepository
    lateinit var menuHelper: MenuCuratorHelper
    var menuTracker: MenuTracker? = null

    var isFlagged: Boolean = false

    lateinit var restaurantLiveData: MutableLiveData<ConsumableEvent<Restaurant>>
    lateinit var searchBarLiveData: MutableLiveData<SearchBarData>
    lateinit var curatedRvData: MutableLiveData<UniversalRvData>
    lateinit var actionEvent : MutableLiveData<ConsumableEvent<ActionItemData>>
    lateinit var menuTabsLD: MutableLiveData<ConsumableEvent<MenuTabsLayoutUiData>>
    lateinit var clearCartEvent: MutableLiveData<ConsumableEvent<Void?>>

    lateinit var checkoutLD: x<Boolean>
    lateinit var cartCountData: MutableLiveData<Int>
    lateinit var dataHelper: SingletonHolder
    lateinit var selectedMenuLiveData: MutableLiveData<ZMenu>
    lateinit var lazyDelegate: Lazy<*>
    lateinit var handler: Handler
    var pendingScrollAction: MenuSearchScrollToAction? = null
    var pendingSourceId: String? = null

    companion object

    override fun scrollToSearchResult(action: MenuSearchScrollToAction?) {
        if (action == null) return
        val menuTabIds = menuRepository.menuToTabsIdMap[action.zMenu?.id]
        val menuCategoryTabIds = menuRepository.menuCategoryToTabsIdMap[action.menuCategory?.id]
        // A menu's tab ids take precedence over its category's; if neither maps to tabs, an empty
        // set is used and the scroll ends in the else branch.
        val finalTabIds = menuTabIds ?: menuCategoryTabIds ?: LinkedHashSet<String>()

        val currentTabId : String?
        if (menuRepository.getCurrentTabIds().contains(finalTabIds)) {
            val zMenu = action.zMenu
            if (zMenu != null) {
                selectedMenuLiveData.postValue(zMenu)
            } else {
                action.menuCategory?.let {
                    onCategoryClicked(it)
                }
            }
        } else {
            // Stored before the tab lookup, so it stays set even when the early return below
            // fires.
            pendingScrollAction = action
            // With no tab id to switch to, the method returns after only recording the pending
            // action.
            currentTabId = finalTabIds.firstOrNull() ?: return
            // -1 from indexOfFirst is mapped to null, so an unknown tab id leaves cartCountData
            // untouched.
            val currentTabIndex = menuTabsLD.value?.data?.menuTabs?.indexOfFirst { it.id == currentTabId }?.takeIf { it != -1 }
            if (currentTabIndex != null) {
                cartCountData.value = currentTabIndex
            }
            return
        }
    }

    override fun showRestaurantDetails() {
        restaurantLiveData.value = ConsumableEvent(menuRepository.restaurant)
    }


    override fun onSnackbarActionClicked(data: ActionItemData?, type: SnackbarSnippetDataType3?) {
        data ?: return
        val snackbarState =
            dataHelper
                .getOfferSnackBarData(false)
                ?.newSnackbarState
        // Only this action type opens the offer item sheet and is tracked; every other type is
        // forwarded unchanged through actionEvent.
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
            // A non-ActionData payload is passed as null rather than failing the cast.
            onActionWithId(data.actionData as? ActionData, "menu_snackbar")
        } else {
            actionEvent.value = ConsumableEvent(data)
        }
    }

    override fun applyFilter(item: FilterObject.FilterItem?) {
        // Runs even when item is null, as does the delayed repost at the end.
        clearCartEvent.value = ConsumableEvent(null)
        // A null token removes every pending callback and message on this handler, so a runnable
        // posted by an earlier call cannot fire mid-update.
        handler.removeCallbacksAndMessages(null)
        if (item != null) {
            menuRepository.notifyChanges()
            // Read before the change so tracking can compare the selection before and after it.
            val currentSelectedFilters = menuRepository.selectedFilters
            if (item.key != null) {
                val filterDTOTitle = MenuFilterCheckerImpl.getFilterOptions(item)
                val filterdto =
                    menuRepository.menuFilter?.filterDTOs?.firstOrNull {
                        it.options == filterDTOTitle
                    }
                val filterDTOKey =
                    MenuFilterKeyHelper.getFilterKey(item)
                if (item.isApplied) {
                    // A new group is created only when no existing DTO has the same options;
                    // otherwise put replaces any entry under this key.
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
                    // Unapplying removes only this key; the DTO itself stays in filterDTOs even if
                    // its map becomes empty.
                    filterdto?.codeAndRecommendedFiltersMap?.let { filterdtoItems ->
                        if (filterdtoItems.isNotEmpty() &&
                            filterdtoItems.containsKey(filterDTOKey)
                        ) {
                            filterdtoItems.remove(filterDTOKey)
                        }
                    }
                }
                // Must run after the DTO maps change and before applyMenuFilter uses them.
                menuRepository.menuFilter?.updateFilters()
            }
            applyMenuFilter()
            val finalSelectedFilters = menuRepository.selectedFilters
            // Filters present after the change that were not selected before it
            val newFilters = finalSelectedFilters - currentSelectedFilters.toSet()

            // Empty when nothing was added, as when a filter is removed; with several new filters
            // only the first is tracked.
            val newFilterName = if (newFilters.isEmpty()) "" else  newFilters.first()
            menuTracker?.trackFilterChange(menuRepository.getResId(), menuRepository.initModel.orderType, currentSelectedFilters, finalSelectedFilters, newFilterName,
                item.isApplied, getCurrentTabName(), findTabByName(getCurrentTabName())?.name)
            // Search bar and list are rebuilt only when a curator model exists.
            menuRepository.curatorModel?.let {
                searchBarLiveData.value = menuHelper.getSearchBarData(it)
                curatedRvData.value = menuHelper.getCuratedRvData(it, menuRepository.isRecommendationVisible())
            }
        }
        // Reposted after 400 ms on every call, replacing the callback cleared above.
        handler.postDelayed(UiActionRunnable(this, 0), 400)
    }
}
