package com.library.zomato.ordering.menucart.viewmodels

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.OfferItemSelectionSheetModel
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuCategory
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.home.BookmarkStateListener
import com.library.zomato.ordering.menucart.curator.CartItemCurator
import com.library.zomato.ordering.menucart.gold.data.GoldElementData
import com.library.zomato.ordering.menucart.gold.data.GoldUnlockPopupData
import com.library.zomato.ordering.menucart.helpers.CartHelper2
import com.library.zomato.ordering.menucart.linkeddish.AddedLinkedDishInfoModel
import com.library.zomato.ordering.menucart.models.MenuCheckoutButtonData
import com.library.zomato.ordering.menucart.models.MenuModel
import com.library.zomato.ordering.menucart.models.MenuSearchScrollToAction
import com.library.zomato.ordering.menucart.repo.MenuRepository
import com.library.zomato.ordering.menucart.rv.MenuSubcategoryRailData
import com.library.zomato.ordering.menucart.rv.data.MenuCategoryHeaderData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.BaseQuickNavStripData
import com.library.zomato.ordering.menucart.tracking.MenuTracker
import com.library.zomato.ordering.menucart.utils.MiniCartCurator
import com.library.zomato.ordering.searchv14.filterv14.FilterInteractionListener
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.helpers.ListUtils
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.ui.android.fab.MenuFab
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.OfferItemSelectionSheetData
import com.zomato.ui.lib.data.tab.SearchBarData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel as AbstractChannel
import kotlinx.coroutines.launch

class MenuFragmentViewModelImpl : ViewModel(), MenuCartViewModel2, FilterInteractionListener, MenuModel.Listener, BookmarkStateListener {

    @JvmField val clearEvent = EventLiveData<Void>()
    @JvmField val refreshEvent = EventLiveData<Boolean>()
    @JvmField val clickEvent = EventLiveData<Void>()
    @JvmField val selectedMenuLiveData = MutableLiveData<ZMenu>()
    @JvmField val fabData = MutableLiveData<Pair<MenuFab.FabListData?, String>>()
    @JvmField var isSearchActive: Boolean = false
    @JvmField val restaurantLiveData = MutableLiveData<ConsumableEvent<Restaurant>>()
    @JvmField val stringEvent = MutableLiveData<ConsumableEvent<String>>()
    @JvmField val customizationEvent = MutableLiveData<ConsumableEvent<CustomizationHelperData>>()
    @JvmField val searchKeyLiveData = MutableLiveData<String>()
    @JvmField val categoryTabLiveData = MutableLiveData<Pair<Int, String?>>()
    @JvmField val clearEvent2 = EventLiveData<Void>()
    @JvmField val goldUnlockLiveData = MutableLiveData<ConsumableEvent<GoldUnlockPopupData>>()
    @JvmField val goldElementLiveData = MutableLiveData<GoldElementData>()
    @JvmField val linkedDishLD = MediatorLiveData<AddedLinkedDishInfoModel>()
    @JvmField val tabStateLiveData = MutableLiveData<Boolean>()
    @JvmField val dismissEvent2 = EventLiveData<Void>()
    @JvmField val textDataLD = MutableLiveData<TextData>()
    @JvmField val pairStringBooleanLD = MutableLiveData<ConsumableEvent<Pair<String, Boolean>>>()
    @JvmField val secondaryStringEvent = MutableLiveData<ConsumableEvent<String>>()
    @JvmField val loadCachedCartEvent = MediatorLiveData<ConsumableEvent<Void>>()
    @JvmField val actionEvent = MutableLiveData<ConsumableEvent<ActionItemData>>()
    lateinit var lazyDelegate: Lazy<*>
    lateinit var menuRepository: MenuRepository
    @JvmField var curatorModelHolder: MenuModel? = null
    @JvmField var pendingSourceId: String? = null
    @JvmField var pendingScrollAction: MenuSearchScrollToAction? = null
    lateinit var menuHelper: CartHelper2
    lateinit var cartItemMapper: MiniCartCurator
    @JvmField var menuTracker: MenuTracker? = null
    lateinit var handler: Handler
    lateinit var actionChannel: AbstractChannel<MenuSubcategoryRailData?>
    lateinit var loadingLiveData: MutableLiveData<Boolean>
    lateinit var checkoutButtonLiveData: MutableLiveData<MenuCheckoutButtonData>
    lateinit var quickNavStripLiveData: MutableLiveData<BaseQuickNavStripData?>
    lateinit var searchBarLiveData: MutableLiveData<SearchBarData>
    @JvmField val curatedRvData = MutableLiveData<UniversalRvData>()
    @JvmField val snippetData = MutableLiveData<SnippetResponseData>()

    override fun buildOfferSheetModel(data: ActionData?): OfferItemSelectionSheetModel? {
        // A null result from the repository counts as not reached.
        if (menuRepository.checkHasMovReachedFreebie() == true) {
            // The first offer without data or with a freebie decides; only a freebie is updated
            (menuRepository.dishOffers?.firstOrNull { it.offerData is FreebieOffer? }?.offerData as? FreebieOffer)?.shouldAutoAddFromCartOnMovSuccess = false
        }
        // Returns the first config whose non-null template id matches the sheet template id. Data
        // that is not an OfferItemSelectionSheetData never matches, giving null.
        menuRepository.menuInfo?.itemSelectSheetConfigs?.forEach {
            if (it.templateId != null && it.templateId == (data as? OfferItemSelectionSheetData)?.sheetTemplateId) {
                return OfferItemSelectionSheetModel(it.templateId, it.itemCardType, it.states, (data as? OfferItemSelectionSheetData)?.source)
            }
        }
        return null
    }

    override fun getUniversalDataLD(): LiveData<UniversalRvData> = curatedRvData

    override fun getPairStringBoolLD(): LiveData<ConsumableEvent<Pair<String, Boolean>>> = pairStringBooleanLD

    /**
     * Only the instant cart counts as bookmarked; every other cart identifier reports false.
     */
    override fun isBookmarked(): Boolean = SavedCartIdentifier.INSTANT_CART == menuRepository.cartIdentifier

    override fun getTextDataLD(): LiveData<TextData> = textDataLD

    override fun getRetryEventLD(): LiveData<Void> = clearEvent2

    override fun getStringEventLD(): LiveData<ConsumableEvent<String>> = stringEvent

    override fun updateSubcategoryRailItem(data: MenuCategoryHeaderData?) {
        // Channel send suspends until the receiver accepts, so it runs in a coroutine on Main. It
        // is cancelled along with viewModelScope.
        viewModelScope.launch(Dispatchers.Main) {
             // Only the header id is sent; the first rail field is left null.
             actionChannel.send(MenuSubcategoryRailData(null, data?.id))
        }
    }

    override fun getScrollEventFlow(): EventLiveData<Void> = clickEvent

    override fun getCustomizationLD(): LiveData<ConsumableEvent<CustomizationHelperData>> = customizationEvent

    override fun getZMenuLD(): LiveData<ZMenu> = selectedMenuLiveData

    override fun getErrorLD(): LiveData<ConsumableEvent<String>> = secondaryStringEvent

    override fun getGoldElementLD(): LiveData<GoldElementData> = goldElementLiveData

    /**
     * Null when the menu info or its header data is absent.
     */
    override fun getTrackingEnabled(): Boolean? = menuRepository.menuInfo?.headerData?.useStickyTabs

    override fun onCategorySelected(categoryId: String?) {
        menuRepository.removeItem(categoryId)
        searchKeyLiveData.value = menuRepository.getSearchKey()
        // Assigned with value, not postValue, so this must run on the main thread.
        loadingLiveData.value = (true)
        menuTracker?.trackCategorySelection(
            menuRepository.initModel,
            menuRepository.resId,
            categoryId,
            menuRepository.isProMember()
        )
        // A pending menu takes precedence over a pending category; the category is used only when
        // the action carries no menu.
        pendingScrollAction?.zMenu?.let { selectedMenuLiveData.postValue(it) }
            ?: pendingScrollAction?.menuCategory?.let { onCategoryClicked(it) }
        // The pending scroll action is used once: it is cleared whether or not anything was
        // dispatched.
        pendingScrollAction = null
    }

    override fun onMenuClosed() {
        // Void has no instances, so null is the only value this event can carry; setting it just
        // fires the event.
        clearEvent.value = null
    }

    override fun getTabStateLD(): MutableLiveData<Boolean> = tabStateLiveData

    override fun getLoadingVisibilityLD(): LiveData<Boolean> = refreshEvent

    override fun getRvDataList(): ArrayList<UniversalRvData> {
        // Items are mapped in the curator's order, so the returned list follows the curated
        // sequence and not the raw selection order.
        val curatedList = CartItemCurator.curate(cartItemMapper.menuRepo.getSelectedItems(),cartItemMapper.menuRepo)
        return ArrayList<UniversalRvData>().apply {
            curatedList.forEach {
                add(cartItemMapper.mapCartItem(it))
            }
        }
    }

    override fun getPollParams(): Map<String, String> {
        // Without a poll config or api data, the poll runs with an empty parameter map.
        menuRepository.menuInfo?.callServerData?.pollConfig?.apiData?.let {
            // A TypeToken keeps the generic Map<String, String> type, which a plain class literal
            // would lose to erasure.
            val type: Type = object : TypeToken<Map<String, String>>() {}.type
            return ZomatoCrystalUtils.getGson().fromJson(ListUtils.nonNull(it.params), type)
        }
        return emptyMap()
    }

    override fun onTabSnippetItemClicked(snippet: BaseTabSnippet?, item: BaseTabSnippetItem?) {
        // Re-selecting the tab that is already the filter is a no-op, so no reload is triggered.
        if (menuRepository.getFilterResId() == item?.id) return
        // With no filter set yet, the first selection only records the id; the menu is neither
        // filtered nor re-curated for it.
        if (menuRepository.getFilterResId() == null) {
            menuRepository.setFilterResId(item?.id)
            return
        }
        // Snippet data is published before the filter changes, so observers see the tab strip
        // state that matches the coming reload.
        snippet?.let {
            snippetData.value = SnippetResponseData().apply { snippetData = it }
        }
        menuRepository.setFilterResId(item?.id)
        applyMenuFilter()
        loadCuratorModel("curation_source_filter_update")
    }

    override fun getCategoryIndex(category: ZMenuCategory?): Int {
        // Without a curator model the index falls back to 0, the same as the first category.
        return menuRepository.curatorModel?.let { menuHelper.indexOfCategory(category, it) } ?: 0
    }

    override fun onFabPressed(data: MenuFab.FabListData?, position: Int) {
        // The FAB press is dropped when there is no search key, since the pair needs a non-null
        // key.
        menuRepository.getSearchKey()?.let {
            fabData.value = data to it
        }
    }

    override fun setSearchVisible(visible: Boolean) {
        // The xor is true only when the requested visibility differs from the current one, so
        // repeated calls with the same value do nothing.
        if (isSearchActive xor visible) {
            isSearchActive = visible
            setCheckoutEnabled(true)
            onInfoChanged()
        }
    }

    override fun getActionItemLD(): LiveData<ConsumableEvent<ActionItemData>> = actionEvent

    override fun getLinkedDishLD(): LiveData<AddedLinkedDishInfoModel> = linkedDishLD

    override fun onSectionAction(sectionIndex: Int, sectionId: String?) {
        categoryTabLiveData.value = sectionIndex to sectionId
    }

    override fun getRestaurantLD(): LiveData<ConsumableEvent<Restaurant>> = restaurantLiveData

    override fun toCartOrderItem(orderItem: OrderItem): CartOrderItemData? {
        return cartItemMapper.mapCartItem(orderItem)
    }

    override fun updateSubcategoryRailData(data: MenuSubcategoryRailData?) {
        viewModelScope.launch(Dispatchers.Main) {
            actionChannel.send(data)
        }
    }

    override fun hideSubcategoryRail() {
        viewModelScope.launch(Dispatchers.Main) {
            // A null item on the channel is the signal to hide the rail.
            actionChannel.send(null)
        }
    }

    override fun getGoldUnlockLD(): LiveData<ConsumableEvent<GoldUnlockPopupData>> = goldUnlockLiveData

    companion object
}
