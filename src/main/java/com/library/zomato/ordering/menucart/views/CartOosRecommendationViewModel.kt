package com.library.zomato.ordering.menucart.views

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.library.zomato.ordering.data.CartOosRecommendationData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.repo.CartOosRecommendationRepo
import com.library.zomato.ordering.menucart.repo.CartOosRecommendationResponse
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemWithImageLeftData
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.utils.MenuCartHost
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.providers.AnalyticsProviderHelper
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.HeaderData
import kotlinx.coroutines.launch

/**
 * State of the out-of-stock recommendation sheet: its header, one tab per out-of-stock cart item,
 * the similar dishes of the selected tab and the bottom button. Picks made on the sheet stay in
 * [repository] until the sheet's button moves them into the cart ([sharedModel]).
 */
class CartOosRecommendationViewModel(
    val data: CartOosRecommendationData?,
    val sharedModel: SharedModel,
    val repository: CartOosRecommendationRepo
) : ViewModel() {

    /** The cart the picks go into and the recommendation source they are picked from. */
    class SharedModel(val cartRepository: CartBridge, val recommendationRepository: CartOosRecommendationRepo)

    /** The cart's lines, and the host that recalculates the cart after they change. */
    class CartBridge(private val cartModel: CartSharedModel, private val host: MenuCartHost?) {
        val selectedItems: HashMap<String, ArrayList<OrderItem>>
            get() = cartModel.selectedItems

        /** The cart's currency symbol. */
        val currency: String?
            get() = cartModel.currency

        /** Adds [quantity] units of [item] to the cart. */
        fun addOrderItem(item: OrderItem, quantity: Int) = cartModel.addOrUpdateItem(item, quantity)

        fun refreshCart() {
            host?.refreshCart()
        }
    }

    class Factory(
        private val data: CartOosRecommendationData?,
        private val cartModel: CartSharedModel,
        private val host: MenuCartHost?
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val repo = CartOosRecommendationRepo(cartModel.resId)
            return CartOosRecommendationViewModel(data, SharedModel(CartBridge(cartModel, host), repo), repo) as T
        }
    }

    /** Whether a row must be rebound for an emitted quantity change. */
    class UpdateHelper {
        fun shouldUpdateItem(item: UniversalRvData?, payload: Any?): Boolean =
            item is MenuItemData && payload is MenuItemPayload && item.id == payload.id
    }

    val updateHelper = UpdateHelper()

    /** The rows of the selected tab. */
    val rvItemsLD: MutableLiveData<List<Any?>> = MutableLiveData()
    /** The tabs, set once with the first response. */
    val tabsLD: MutableLiveData<List<Any?>> = MutableLiveData()
    val headerLD: MutableLiveData<HeaderData?> = MutableLiveData()
    /** Loader or error over the sheet; null hides it. */
    val overlayLD: MutableLiveData<NitroOverlayData?> = MutableLiveData()
    val buttonDataLD: MutableLiveData<ButtonData?> = MutableLiveData()
    /** A quantity change ([MenuItemPayload]) of a shown dish. */
    val itemUpdateLD: MutableLiveData<Any?> = MutableLiveData()
    /** An action the host resolves (the bottom button's click action). */
    val clickActionEvent: MutableLiveData<ActionItemData?> = MutableLiveData()
    /** A message to show as a toast. */
    val toastEvent: MutableLiveData<String?> = MutableLiveData()

    /** The tab whose dishes are shown (an out-of-stock item's id). */
    var selectedTabId: String? = null

    private var tabsLoaded = false

    init {
        loadTabData(null)
    }

    /** Loads the dishes of [tabId]; the first load also gives the header, tabs and button. */
    fun loadTabData(tabId: String?) {
        overlayLD.value = NitroOverlayData().apply {
            overlayType = NitroOverlayData.OVERLAY_TYPE_SHIMMER
            sizeType = 1
        }
        viewModelScope.launch {
            val response = try {
                repository.fetch(tabId)
            } catch (e: Exception) {
                null
            }
            if (response == null || response.status == "failed") {
                if (tabId != null && tabId != selectedTabId) return@launch
                overlayLD.value = errorOverlay(tabId)
                return@launch
            }
            onResponse(tabId, response)
        }
    }

    private fun onResponse(tabId: String?, response: CartOosRecommendationResponse) {
        // A reply for a tab the user has already left is dropped, before the loader is hidden.
        if (tabId != null && tabId != selectedTabId) return
        overlayLD.value = null
        if (!tabsLoaded) {
            tabsLoaded = true
            headerLD.value = response.header
            buttonDataLD.value = response.bottomButton
            // The tab observer selects a tab and loads its dishes, so rows come with that reply.
            tabsLD.value = response.tabs.orEmpty()
            if (!response.tabs.isNullOrEmpty()) return
        }
        val tab = tabId ?: selectedTabId
        val currency = sharedModel.cartRepository.currency.orEmpty()
        rvItemsLD.value = response.items.orEmpty().mapIndexed { index, item ->
            val itemId = item.id
            MenuItemWithImageLeftData(
                item, null, null, null, currency, false,
                if (tab != null && itemId != null) repository.getQuantity(tab, itemId) else 0,
                false, true, false, false, true, index, "",
                null, null, null,
                isBottomSheetOpen = true,
                sourceForDishModification = SOURCE
            )
        }
    }

    private fun errorOverlay(tabId: String?): NitroOverlayData = NitroOverlayData().apply {
        overlayType = NitroOverlayData.OVERLAY_TYPE_NO_CONTENT
        sizeType = 1
        ncvType = if (NetworkUtils.isConnected()) 1 else 0
        ncvRefreshClickListener = View.OnClickListener { loadTabData(tabId) }
    }

    /** Picks one more of [data] for the selected tab. */
    fun addItem(data: MenuItemData?) {
        val tab = selectedTabId ?: return
        val id = data?.id ?: return
        val quantity = repository.addItem(tab, id)
        if (quantity >= 0) itemUpdateLD.value = MenuItemPayload(id, quantity)
    }

    /** Takes one of [data] off the selected tab's picks. */
    fun removeItem(data: MenuItemData?) {
        val tab = selectedTabId ?: return
        val id = data?.id ?: return
        itemUpdateLD.value = MenuItemPayload(id, repository.removeItem(tab, id))
    }

    fun onMenuItemClicked(data: MenuItemData?) {
        AnalyticsProviderHelper.trackEvent(UiKitTracker.provider, data, "tap", null, null)
    }

    fun onMenuItemImageClicked(data: MenuItemData?) {
        AnalyticsProviderHelper.trackEvent(UiKitTracker.provider, data, "image_tap", null, null)
    }

    fun onMenuItemEnteredToViewPort(data: MenuItemData?) {
        AnalyticsProviderHelper.trackEvent(UiKitTracker.provider, data, "impression", null, null)
    }

    fun onMaxQuantityReached(message: String?) {
        toastEvent.value = message
    }

    companion object {
        /** Source of dishes added from this sheet. */
        const val SOURCE = "cart_oos_recommendation"
    }
}
