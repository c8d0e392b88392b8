package com.library.zomato.ordering.menucart.viewmodels

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel as n0
import androidx.lifecycle.MutableLiveData as x
import androidx.lifecycle.MutableLiveData as z
import com.library.zomato.ordering.data.BottomButtons
import com.library.zomato.ordering.data.FilterActionData
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.MenuColorConfig
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.data.SnackbarStates
import com.library.zomato.ordering.home.BookmarkStateListener
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.helpers.OfferSnackBarData
import com.library.zomato.ordering.menucart.models.MenuCheckoutButtonData
import com.library.zomato.ordering.menucart.models.MenuModel
import com.library.zomato.ordering.menucart.models.MenuTabsLayoutUiData
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.repo.MenuRepository
import com.library.zomato.ordering.menucart.rv.data.FavoriteCategoryData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.V2QuickNavStripData
import com.library.zomato.ordering.menucart.tracking.MenuTracker
import com.library.zomato.ordering.menucart.tracking.MessageType
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.library.zomato.ordering.searchv14.data.SearchData
import com.library.zomato.ordering.searchv14.filterv14.FilterInteractionListener
import com.library.zomato.ordering.utils.ActionDispatcher
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.lib.data.tab.SearchBarData
import com.zomato.ui.lib.organisms.snippets.snackbar.BaseSnackbarData
import com.zomato.ui.lib.organisms.snippets.snackbar.type1.SnackbarSnippetDataType1
import java.util.HashSet

class MenuFragmentViewModelImpl(
    val menuTracker: MenuTracker?,
    private val menuRepository: MenuRepository,
    val interaction: MenuFilterListener
) : n0(),
    FilterInteractionListener,
    MenuCartViewModel2,
    MenuModel.MenuFilterListener,
    BookmarkStateListener {

    companion object

    var curatorModelHolder: MenuModel? = null
    var isSearchActive = false
    var sourceText: String? = null
    var extraText: String? = null
    private val bottomButtonsLiveData = z<BottomButtons?>()
    private val checkoutButtonLiveData = z<MenuCheckoutButtonData?>()
    private val offerSnackBarData = z<OfferSnackBarData?>()
    private val searchBarLiveData = z<SearchBarData?>()
    private val clearEvent2 = EventLiveData<Void?>()
    private val bundleLD = z<ConsumableEvent<Bundle?>>()
    private val messageLiveData = x<ConsumableEvent<String?>>()
    private val loadCachedCartEvent = x<ConsumableEvent<Void?>>()
    private val restaurantNameLD =
        z<ConsumableEvent<Pair<String?, Restaurant?>>>()
    private val refreshEvent = EventLiveData<Boolean>()
    val actionEvent = z<ConsumableEvent<ActionItemData>>()
    private val dismissOfferEvent = EventLiveData<Void?>()
    val menuTabsLD = z<ConsumableEvent<MenuTabsLayoutUiData?>>()
    private val curationSource = z<Pair<Boolean, String>?>()
    val overlayLD = x<NitroOverlayData?>()
    private val searchTextLD = z<String?>()
    private val colorConfigLiveData = z<MenuColorConfig?>()
    private val scheduleSelectorEvent =
        EventLiveData<Pair<OrderScheduleSelectorFragment.InitModel, OrderScheduleSelectorFragment.ButtonClickListener>>()
    var offerSnackbarHelper: OfferSnackbarHelper
    private val eventFlow: kotlinx.coroutines.flow.MutableSharedFlow<Any?>
    private var currentCategory: String? = null
    private val lazyDelegate: Lazy<*>
    var favoriteItems =
        HashSet<MenuItemData?>()
    private val addOrRemoveFavCategoryEvent =
        x<FavoriteCategoryData?>()
    private val updateItemEvent = x<Any?>()
    private val checkoutLD = x<Boolean>()
    private val loadingLiveData = z<Boolean>()
    private val resourceStatusLD = x<ConsumableEvent<Resource.Status?>>()

    /**
     * The first value is matched against offer ids, and the second becomes the overridden
     * sub-state. Only states marked "UNLOCKED" on matching offers are changed.
     */
    override fun onSortSelected(data: kotlin.Pair<String, String>) {
        menuRepository.offerSnackBarData?.forEach {
            if (it.offerId == data.first) {
                it.states?.forEach { statesData ->
                    if(statesData.state == "UNLOCKED") {
                        statesData.overriddenSubState = data.second
                    }
                }
            }
        }
        // Refreshes even when nothing matched, so the snackbar reflects the repository's current
        // data.
        refreshOfferSnackbar()
    }

    override fun onCartRestored() {
        // The value carries nothing. Only the emission tells observers that the cart was restored.
        clearEvent2.value = null
    }

    /**
     * With a null id this returns the first entry whose offerId is also null, if one exists.
     */
    override fun getSnackbarState(offerId:String?) = menuRepository.offerSnackBarData?.find { it?.offerId == offerId }

    override fun getAddOrRemoveItemFromFavCategory() = addOrRemoveFavCategoryEvent

    override fun getBottomButtonLD(): LiveData<BottomButtons?> = bottomButtonsLiveData

    override fun getFilterDialogObject(): SearchData.FilterDialogObject? {
        // Returns null unless the filter button's click action carries FilterActionData.
        val data = menuRepository?.getMenuInfo()?.headerData?.filterButton?.clickAction?.actionData
        return (data as? FilterActionData)?.getFilterInfo()?.getFilterDialogObject()
    }

    override fun getFilterInfo(): SearchData.FilterInfo? {
        val data = menuRepository?.getMenuInfo()?.headerData?.filterButton?.clickAction?.actionData
        return (data as? FilterActionData)?.getFilterInfo()
    }

    override fun getLoadCachedCart(): LiveData<ConsumableEvent<Void?>> = loadCachedCartEvent
    override fun getOpenIndividualPhotoEvent(): LiveData<ConsumableEvent<Bundle?>> = bundleLD
    override fun getOverlayLD(): LiveData<NitroOverlayData?> = overlayLD
    override fun getSearchBarData(): LiveData<SearchBarData?> = searchBarLiveData

    override fun getToastEvent() = messageLiveData

    override fun getUpdateItemEvent() = updateItemEvent

    override fun getUpdateMenuCheckoutLD() = checkoutLD

    override fun getCheckoutVisibilityLD() = loadingLiveData

    override fun getCheckoutButtonLD(): LiveData<MenuCheckoutButtonData?>? {
        return checkoutButtonLiveData
    }

    /**
     * Only a true value with an empty cart recomputes the snackbar. True with items in the cart
     * leaves the current snackbar untouched, and false always clears it.
     */
    override fun setCheckoutEnabled(value: Boolean) {
        if (value) {
            if (CartSharedModel.Defaults.getItemCount(menuRepository) == 0) {
                val helper = offerSnackbarHelper
                val menuInfo = helper.menuRepository.getMenuInfo()
                val data: OfferSnackBarData? = run {
                    // Without menu info the result is null, so the blank-title check below clears
                    // the snackbar.
                    if (menuInfo == null) return@run null
                    // When the subtotal is below the minimum order and the first minimum-order
                    // entry has an "initial" state with text, no offer snackbar is built.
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
                    // Bottom sticky text takes priority over offer progress and is marked sticky.
                    if (MenuCartUIHelper.shouldShowBottomStickyText(menuInfo)) {
                        val snippetData: BaseSnackbarData =
                            SnackbarSnippetDataType1(tag = menuInfo.bottomStickyText?.tag).apply {
                                titleData = menuInfo.bottomStickyText?.titleData
                                button = menuInfo.bottomStickyText?.buttonData
                                bgColor = menuInfo.bottomStickyText?.bgColor
                            }
                        OfferSnackBarData(MessageType.TYPE_BOTTOM_STICKY, null, snippetData, isStickyMessage = true)
                    } else {
                        val bxGyItems = helper.menuRepository.getBxGyItems()
                        val discountItems = helper.menuRepository.getDiscountItems()
                        val freeFreebieOfferItemCount = helper.menuRepository.getFreeFreebieOfferItemCount()
                        val subTotalForFreebieOffer = helper.menuRepository.getSubTotalForFreebieOffer()
                        val subtotalWithoutPlanItem = helper.menuRepository.getSubtotalWithoutPlanItem()
                        val subtotal = CartSharedModel.Defaults.getSubtotal(helper.menuRepository)
                        // Only the first offer entry drives the snackbar. With no entry, the offer
                        // id passed on is "".
                        val states: SnackbarStates? = ListUtils.getSafely(0, helper.menuRepository.getOfferSnackBarData())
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
                        // The first entry is read again after building, and the computed state is
                        // written back to it. This lets the next call and getSnackbarState see the
                        // new state and whether the offer was already unlocked.
                        val currentStates: SnackbarStates? =
                            ListUtils.getSafely(0, helper.menuRepository.getOfferSnackBarData())
                        if (currentStates != null) {
                            currentStates.currentState = offerData?.newSnackbarState
                            currentStates.isOfferUnlockedAlready = offerData?.isOfferUnlockedAlready ?: false
                            helper.currentSnackbarState = currentStates
                        }
                        helper.onSnackbarStateUpdated()
                        offerData
                    }
                }
                val titleText = data?.snackbarSnippetData?.titleData?.text
                // A null or blank title always clears the snackbar, whatever the offer type.
                if (!titleText.isNullOrBlank()) {
                    val isVisible =
                        if (data?.offerType == MessageType.TYPE_PRO && data?.snackbarSnippetData?.menuDependentVisibility == 1 && isSearchActive) {
                            false
                        } else {
                            true
                        }
                    if (isVisible) {
                        offerSnackBarData.value = data
                        if (data != null) {
                            // Tracking fires only when the offer has a type. The title is tracked
                            // as a non-null string.
                            data.offerType?.let {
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

    override fun getRestaurantId() = currentCategory

    override fun onCartOpened() {
        dismissOfferEvent.value = null
    }

    override fun onMenuRefresh() {
        // Without a tracker, nothing is computed.
        val tracker = menuTracker ?: return
        val resId = menuRepository.getResId()
        // minOrder comes from the first step of the first dish offer whose data is a FreebieOffer.
        // It is null when no such offer exists.
        val freebieOffer = menuRepository.getDishOffers()?.firstOrNull {
            it.offerData is FreebieOffer
        }?.offerData as? FreebieOffer
        val minOrder = freebieOffer?.offerSteps?.firstOrNull()?.minOrder
        val freebieItemCount = menuRepository.getFreebieItemsPostFilters().size
        val title = buildQuickNavStrip()?.title?.text
        val subtitle = buildQuickNavStrip()?.subtitle?.text
        // The label is "v2" only when the strip is V2QuickNavStripData. Otherwise it is empty.
        tracker.trackQuickNavStrip(resId, minOrder, title, subtitle, freebieItemCount, if(buildQuickNavStrip() is V2QuickNavStripData) "v2" else "")
    }

    override fun getPairBoolStringLD(): LiveData<kotlin.Pair<Boolean, String>?> = curationSource

    override fun showActionSnackbar(actionData: ActionItemData?) {
        actionData ?: return
        actionEvent.value = ConsumableEvent(actionData)
    }

    /**
     * Returns the live set, not a copy. Changes made by callers change this view model's
     * favorites.
     */
    override fun getSelectedItems(): HashSet<MenuItemData?>? {
        return favoriteItems
    }

    override fun getMenuColorLD(): LiveData<MenuColorConfig?>? {
        return colorConfigLiveData
    }

    override fun onMenuHidden() {
        // postValue allows this to be called from a background thread. The value is delivered on
        // the main thread later.
        refreshEvent.postValue(true)
    }

    override fun clearSearch() {
        onMenuRefreshed(null)
    }

    override fun isCollapsed(): Boolean {
        // Collapsed only when the interstitial flow is enabled, recommendations are present and
        // the helper agrees for the current item count.
        if (menuRepository.getMenuInfo()?.interstitialConfigData?.isFlowEnabled != true) {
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

    override fun getSearchHintLD(): LiveData<String?> = searchTextLD

    override fun getResourceStatusLD(): LiveData<ConsumableEvent<Resource.Status?>> = resourceStatusLD

    override fun getTabsLayoutLD(): LiveData<ConsumableEvent<MenuTabsLayoutUiData?>> = menuTabsLD

    override fun onActionResolved(data: ActionItemData?) {
        // Action data that is not ApiCallActionData reaches the selector as null.
        scheduleSelectorEvent.value = kotlin.Pair(OrderScheduleSelectorFragment.InitModel(OrderScheduleSelectorFragment.Companion.EntryPoint.TYPE_MENU, data?.actionData as? ApiCallActionData), object : OrderScheduleSelectorFragment.ButtonClickListener{
            override fun onButtonClicked(clickData:ActionItemData) {
                // Dispatched actions are routed back through this view model via
                // MenuRefreshListener.
                ActionDispatcher.dispatch(clickData,MenuRefreshListener(this@MenuFragmentViewModelImpl))
            }
        })
    }

    override fun getRestaurantPairLD(): LiveData<ConsumableEvent<kotlin.Pair<String?, Restaurant?>>> = restaurantNameLD

}
