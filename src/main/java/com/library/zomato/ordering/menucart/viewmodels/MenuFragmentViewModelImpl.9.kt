package com.library.zomato.ordering.menucart.viewmodels

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.api.ApiListenerRegistry
import com.library.zomato.ordering.common.OrderCommonUtils
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.ItemTimeStampData
import com.library.zomato.ordering.data.TimeStampData
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.home.BookmarkDelegate
import com.library.zomato.ordering.home.BookmarkStateListener
import com.library.zomato.ordering.menucart.gold.data.GoldActionData
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.helpers.CartHelper
import com.library.zomato.ordering.menucart.helpers.CartHelper2
import com.library.zomato.ordering.menucart.models.CallServerStateData
import com.library.zomato.ordering.menucart.models.MenuFilter
import com.library.zomato.ordering.menucart.models.MenuModel
import com.library.zomato.ordering.menucart.repo.MenuRepository
import com.library.zomato.ordering.menucart.rv.data.AccordionState
import com.library.zomato.ordering.menucart.rv.data.MenuAccordionUpdateData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemWithImageLeftData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.BaseQuickNavStripData
import com.library.zomato.ordering.menucart.tracking.MenuTracker
import com.library.zomato.ordering.menucart.tracking.MenuTrackingHelper
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.menucart.views.PromoDetailsFragment
import com.library.zomato.ordering.searchv14.data.SearchData
import com.library.zomato.ordering.searchv14.filterv14.FilterInteractionListener
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.helpers.ListUtils
import com.zomato.gamification.trivia.lobby.AlertFactory
import com.zomato.ui.android.fab.MenuFab
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionType2Data
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData

class MenuFragmentViewModelImpl : ViewModel(),
    FilterInteractionListener, MenuFragmentViewModel,
    MenuModel.MenuFilterListener, BookmarkStateListener
{
    companion object

    lateinit var menuRepository: MenuRepository
    lateinit var menuHelper: CartHelper2
    var menuTracker: MenuTracker? = null

    override fun getAnalyticsTracker() = menuTracker

    lateinit var curatedItems: MutableLiveData<ArrayList<UniversalRvData>>
    lateinit var refreshEvent2: EventLiveData<Void?>
    lateinit var quickNavStripLiveData: MutableLiveData<BaseQuickNavStripData>
    lateinit var bottomSheetLiveData: MutableLiveData<ConsumableEvent<GenericBottomSheetData>>
    lateinit var promoDetailsLD: MutableLiveData<ConsumableEvent<PromoDetailsFragment.InitModel>>


    override fun getLiveState() = bottomSheetLiveData
    // The cast exposes the mutable holder as read-only to callers.
    override fun getPromoDetailsLD() = promoDetailsLD as LiveData<ConsumableEvent<PromoDetailsFragment.InitModel>>
    override fun openPromoDetails(model: PromoDetailsFragment.InitModel) {
        // Wrapped in a ConsumableEvent so the promo details screen is handled once rather than
        // again on each new observer.
        promoDetailsLD.value = ConsumableEvent(model)
    }

    lateinit var messageLiveData: MutableLiveData<ConsumableEvent<String>>
    lateinit var customizationHelperSwapLD: MutableLiveData<ConsumableEvent<CustomizationHelperData>>
    lateinit var customizationHelperErrorLD: MutableLiveData<ConsumableEvent<CustomizationHelperData>>
    lateinit var videoPlaybackLD: MutableLiveData<ConsumableEvent<Pair<BaseVideoData, PlaybackInfo?>>>
    lateinit var goldActionLiveData: MutableLiveData<ConsumableEvent<GoldActionWithTrackingData>>
    lateinit var clearCartEvent: MutableLiveData<ConsumableEvent<Void>>
    lateinit var fabListLD: MutableLiveData<Pair<MenuFab.FabListData, String?>>
    lateinit var callServerStateLD: MutableLiveData<Pair<HashMap<String, CallServerStateData>?, String?>>
    override fun getCallServerStateLD() = callServerStateLD as LiveData<Pair<HashMap<String, CallServerStateData>?, String?>>
    lateinit var dismissEvent: EventLiveData<Void?>
    override fun getDismissLD() = refreshEvent2

    override fun getCustomizationSheetLD() = customizationHelperErrorLD as LiveData<ConsumableEvent<CustomizationHelperData>>
    override fun getCustomizationFlowLD() = customizationHelperSwapLD as LiveData<ConsumableEvent<CustomizationHelperData>>
    override fun getVideoPlaybackLD() = videoPlaybackLD as LiveData<ConsumableEvent<Pair<BaseVideoData, PlaybackInfo?>>>
    override fun getFabWithTitleLD() = fabListLD as LiveData<Pair<MenuFab.FabListData, String?>>
    override fun getCartStateLD() = clearCartEvent as LiveData<ConsumableEvent<Void>>

    var selectedFilterResId: String? = null
    lateinit var handler: Handler
    lateinit var lazyDelegate: Lazy<Handler>
    var menuTrackingHelper: MenuTrackingHelper? = null
    lateinit var itemTimeStampMap: HashMap<String, ItemTimeStampData>


    override fun getClearCartLD() = dismissEvent as LiveData<Void?>

    override fun setSearchQuery(string: String) {
        messageLiveData.value = ConsumableEvent(string)
    }

    override fun getCategoryNamesAndRv(): Pair<List<String>, UniversalRvData?> {
        // With an invalid cart quantity, or no customised ids, this returns no names and no row
        // rather than building category data.
        if (menuRepository.isInvalidCartQuantity()) {
            return Pair(arrayListOf(), null)
        }
        val ids = menuRepository.getCustomisedIds()
        return when {
            ListUtils.isEmpty(ids) -> Pair(arrayListOf(), null)
            else -> return menuHelper.getCategoryNamesAndRvData(
                menuRepository.getCuratorModel(),
                menuRepository.getMenuMap(),
                ids,
                menuRepository.getSelectedItems()
            )
        }
    }

    lateinit var homeHelper: BookmarkDelegate

    override fun onGoldActionButtonClicked(data: GoldActionData?) {
        goldActionLiveData.value = ConsumableEvent(
            GoldActionWithTrackingData(menuRepository.getResId(), OrderSDK.getInstance().getUserId(), data)
        )
    }

    override fun onGoldDialogActionClicked(source: Int, filterIdentifier: String?) {
        trackAndPerformAction(source) {
            menuRepository.updateGoldState(0, source)
        }
    }

    override fun onGoldUnlockAnimationComplete(source: Int, filterIdentifier: Int) {
        trackAndPerformAction(filterIdentifier) {
            menuRepository.updateGoldState(2, source)
        }
    }
    override fun onGoldUnlockCancelClicked(actionType: Int) {
        menuRepository.updateGoldState(1, actionType)
    }

    override fun onCleared() {
        // Listeners are unregistered so the registry stops holding this screen's repository and
        // bookmark delegate after it is cleared.
        ApiListenerRegistry.unregister(menuRepository)
        // Reading the lazy value creates the handler if it was never used. Passing null removes
        // every pending callback and message.
        lazyDelegate.value.removeCallbacksAndMessages(null)
        ApiListenerRegistry.unregister(homeHelper)
        val menuInterstitialFlowHelper = menuRepository.getMenuInterstitialFlowHelper()
        // The interstitial job is cancelled and its data and callback are dropped so no late
        // result reaches a cleared screen.
        menuInterstitialFlowHelper.job?.cancel(null)
        menuInterstitialFlowHelper.interstitialData = null
        menuInterstitialFlowHelper.callback = null
        super.onCleared()
    }

    lateinit var accordionUpdateLiveData: MutableLiveData<MenuAccordionUpdateData>
    override fun getStateLD() = accordionUpdateLiveData

    override fun onFabScrolled(data: MenuFab.FabListData, fabOffset: Int) {
        val fabTitle = menuRepository.getFabTitle()
        // The FAB list is posted only when a title exists. A null title leaves the previous value
        // in place.
        if (fabTitle != null) {
            fabListLD.value = Pair(data, fabTitle)
        }
    }

    override fun onAppliedPillClicked(item: FilterObject.FilterItem) {
        // The pill's state is flipped before the filter is applied, so applyFilter sees the new
        // state.
        item.isApplied = !item.isApplied
        applyFilter(item)
    }

    override fun onBottomSheetPillClicked(dialogData: SearchData.FilterDialogObject) {
        AlertFactory.openFilterDialog(this, null)
    }

    override fun onDishTagClicked(item: FilterObject.FilterItem) {
        applyFilter(item)
    }

    override fun onFilterChanged(item: FilterObject.FilterItem) {
        applyFilter(item)
    }

    override fun onFilterDialogClearAllClicked(list: List<FilterObject.FilterItem>?) {
        // Removal goes through a filtered copy, so the live filter list can shrink during the
        // loop.
        val iterator = menuRepository.getMenuFilter()?.filters?.filter {
            it.options == MenuFilter.FilterOptions.AND
        }?.iterator()
        while (iterator != null && iterator.hasNext()) {
            val dto = iterator.next()
            menuRepository.getMenuFilter()?.filters?.remove(dto)
        }
        menuTracker?.trackFiltersClearAll(menuRepository.getResId())
        // Empty sets mark every dialog item as not applied and reapply the menu filter before the
        // filter state is reset.
        onFiltersAppliedFromDialog(emptySet(), emptySet(), emptyMap())
        menuRepository.getMenuFilter()?.resetFilters()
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

    override fun onFiltersAppliedFromDialog(
        appliedKeys: Set<String>,
        removedKeys: Set<String>,
        modalMap: Map<String, TextData>
    ) {
        // The header is cleared first so that a dialog with nothing applied leaves no stale
        // header.
        menuRepository.getMenuFilter()?.menuHeader = null
        if (removedKeys.isNotEmpty()) {
            val removedCodes = removedKeys.map { CartHelper.getFilterCodeFromKey(it) }
            // Filtering first produces a separate list. That lets groups be removed from the live
            // filters while this loop runs.
            val iterator = menuRepository.getMenuFilter()?.filters?.filter {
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
                    menuRepository.getMenuFilter()?.filters?.remove(dto)
                }
            }
            menuRepository.getMenuFilter()?.filters?.filter {
                it.options == MenuFilter.FilterOptions.AND
            }?.forEach { dto ->
                for (code in removedCodes) {
                    if (dto.codeAndRecommendedFiltersMap.containsKey(code)) {
                        dto.codeAndRecommendedFiltersMap.remove(code)
                    }
                }
            }
        }
        // Each container with at least one applied key adds its own AND group. A container with
        // none adds nothing.
        getFilterDialogObject()?.filterContainerList?.forEach { container ->
            val componentMap = HashMap<String, MenuFilter.MenuFilterComponentMap>()
            var menu: ZMenu? = null
            // The index is the item's position in its container and is sent with the applied
            // event.
            container.filterItemList?.mapIndexed { index, item ->
                if (item.key != null && appliedKeys.contains(item.key)) {
                    // Within a container, the last applied item's header wins.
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
            // This runs for every container, so the last container decides the header, even when
            // it sets it to null.
            menuRepository.getMenuFilter()?.menuHeader = menu
            if (componentMap.isNotEmpty()) {
                menuRepository.getMenuFilter()?.filters?.add(
                    MenuFilter.FilterDTO(MenuFilter.FilterOptions.AND, componentMap)
                )
            }
        }
        applyMenuFilter()
        // The curated section is reloaded only when a curator model is present.
        if (menuRepository.getCuratorModel() != null) {
            loadCuratorModel("curation_source_filter_update")
        }
    }

    override fun onMenuItemEnteredToViewPort(item: MenuItemData) {
        // Keyed by item id and menu id, so the same item shown under two menus is counted
        // separately.
        val key = item.id + "_" + item.menuId
        if (itemTimeStampMap[key] == null) {
            // The first sighting opens a visit with a start time and no end time. A null subtitle
            // becomes the text "null" through the string template.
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
                itemState = menuRepository.getMenuMap()[item.id]?.itemState,
                subtitle = "${(item as? MenuItemWithImageLeftData)?.displaySubtitleData?.text}",
                itemListingSource = item.itemListingSource ?: ""
            )
        } else {
            // A new visit timestamp is added only while the list has 0 to 2 entries, so at most 3
            // are kept. The view count keeps growing. For example, after 5 entries into the
            // viewport the count is 5 and there are 3 timestamps.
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
        // Nothing changes for an empty child list, zero children or a negative index, so the
        // header state never gets out of step with the rows.
        if (ListUtils.isEmpty(data.childList) || data.childCount == 0 || index < 0) {
            return
        }
        data.isExpanded = !data.isExpanded
        accordionUpdateLiveData.value = MenuAccordionUpdateData(
            index = index,
            action = AccordionState.UPDATE,
            data = data
        )
        // Replaces the accordion row in the backing list in place. Observers get no notification
        // from this list; the change reaches the UI only through the accordion update events.
        curatedItems.value?.set(index, data)
        // Two updates are posted in a row: first UPDATE for the header at index, then ADD or
        // REMOVE for its children starting at index + 1. LiveData setValue runs on the main thread
        // and reaches active observers immediately, so they see both updates in this order.
        accordionUpdateLiveData.value = if (data.isExpanded) {
            curatedItems.value?.addAll(index + 1, data.childList!!)
            MenuAccordionUpdateData(
                index = index + 1,
                action = AccordionState.ADD,
                accordionChildData = data.childList
            )
        } else {
            // removeAll with a set drops every equal element anywhere in the list, not only the
            // rows directly under this header.
            curatedItems.value?.removeAll(data.childList!!.toSet())
            MenuAccordionUpdateData(
                index = index + 1,
                action = AccordionState.REMOVE,
                itemsRemoved = data.childCount
            )
        }
    }
}
