package com.library.zomato.ordering.menucart.viewmodels

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.MenuRefreshPageData
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.repo.MenuCartRepository
import com.library.zomato.ordering.menucart.repo.OosRecommendationRepo
import com.zomato.android.zcommons.baseClasses.ActivityResultData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.InstructionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import kotlinx.coroutines.CoroutineScope

/**
 * The state of the menu-and-cart screen shared by its menu and cart pages: the repository with the
 * cart, the events the host activity reacts to and the streams its child pages read through the
 * host.
 */
interface MenuCartViewModel {

    fun getRepository(): MenuCartRepository?
    fun getViewModelScope(): CoroutineScope
    fun getOosRecommendationRepo(): OosRecommendationRepo?

    /** Starts the screen: loads the menu and the cart it opens with. */
    fun start()

    /** Dismisses the overlay shown over the menu and cart. */
    fun interface OverlayHandler {
        fun dismissOverlay()
    }

    /** Dismisses the screen's overlay; the host screen sets what does it. */
    val overlayHandler: OverlayHandler

    /** The out-of-stock item whose replacements are being picked; null outside that flow. */
    val catalogueId: String?

    /** The similar-items data of the cart (out-of-stock items and what is offered for them). */
    val dataSource: CartSimilarItemsDataSource

    /** A cart item was added or removed on the screen. */
    fun onCartItemUpdate()

    /* Cart */
    fun refreshCart()
    fun reloadCart()
    /** Reloads the menu and the cart, with [bundle] as new init arguments when given. */
    fun reloadMenuCart(bundle: Bundle?)
    /** The menu page asked for a refresh; [data] says what to refresh, null for the whole page. */
    fun onPageRefreshed(data: MenuRefreshPageData?)
    fun saveCart()
    fun applyFilters(filters: ArrayList<String>?)
    fun onOrderStatusChanged(status: Resource.Status)
    fun onActivityResult(result: ActivityResultData)
    fun onGoldPlanResult(result: GoldPlanResult)
    fun onSheetDismissed(refresh: Boolean)
    fun resolveAction(actionItemData: ActionItemData)
    /** Reports that the user left the screen from [page]. */
    fun trackMenuDropOff(page: String)
    fun shouldFinishActivity(): Boolean
    fun getCartDetailsData(): Bundle?
    fun getLocationSearchConfig(): LocationSearchActivityStarterConfig?
    /** Money saved with the pro membership in the cart, 0 without one. */
    fun getProSaveAmount(): Double?
    fun isProMembershipAdded(): Boolean

    /* Events for the host activity */
    fun getDismissSheetsEvent(): LiveData<Any?>
    fun getHideCartEvent(): LiveData<Any?>
    fun getCloseScreenEvent(): LiveData<Any?>
    /** Carries Resource.Status values. */
    fun getOrderStatusEvent(): LiveData<Any?>
    fun getNextButtonEvent(): LiveData<Any?>
    /** Carries the CartMode the cart page should be shown in. */
    fun getCartModeLiveData(): LiveData<Any?>

    /* Streams read by the child pages */
    fun getInstructionsEvents(): LiveData<ConsumableEvent<List<InstructionData>>>?
    fun getMenuEvents(): LiveData<ConsumableEvent<Any>>?
    fun getPaymentEvents(): LiveData<ConsumableEvent<Any>>?
    fun getCartEvents(): LiveData<ConsumableEvent<Any>>?
    fun getOrderEvents(): LiveData<ConsumableEvent<Any>>?
    fun getCartStatus(): LiveData<ConsumableEvent<Resource.Status>>?
    fun getCartActionItems(): LiveData<ConsumableEvent<ActionItemData>>?
    fun getResultLiveData(): MutableLiveData<ConsumableEvent<ActivityResultData>>?
}
