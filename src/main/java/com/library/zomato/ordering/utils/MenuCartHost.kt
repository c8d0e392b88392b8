/*
 * Declares what a screen holding the menu and the cart together must provide to the pages and
 * sheets inside it; only signatures are given, so every behaviour belongs to the implementing
 * screen. Members fall into cart, customisation, navigation, menu and search, keyboard and
 * instructions, and event streams. Pages call the host to open other pages and sheets. They also
 * read the shared views and LiveData streams from it. Many getters return nullable views or
 * streams, so a caller must cope with a host that has none.
 */
package com.library.zomato.ordering.utils

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.data.CartOosRecommendationData
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.SearchBottomSheetColorConfig
import com.library.zomato.ordering.location.newuser.models.NewUserLocationInitConfig
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.menucart.rv.data.cart.CartNextActionData
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.InstructionData
import com.zomato.ui.android.fab.MenuFab
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.organisms.navigation.ZTabsLayout
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData

/**
 * The screen that holds the menu and the cart together: what the menu, cart, search and
 * customisation pages inside it ask of it (opening the other pages and sheets, the cart's state,
 * the shared views and the event streams they all read).
 */
interface MenuCartHost {

    /** The rows the screen shows now. */
    fun getData(): List<UniversalRvData>

    /** A helper or view model of type [clazz] the screen holds, or null. */
    fun <T> get(clazz: Class<T>): T?

    // Cart

    fun refreshCart()
    fun reloadCart()
    fun hideCart()
    fun openCartDetails()
    fun isCartVisible(): Boolean
    /**
     * The count is nullable, so implementations must handle a null count as well as zero.
     */
    fun onCartCountUpdated(count: Int?)
    fun onCartNextAction(cartNextActionData: CartNextActionData)
    fun dismissCartSheets()
    /**
     * Unlike the other dismiss calls this returns a Boolean, which callers can branch on.
     */
    fun dismissNoCvvFragment(): Boolean
    fun addFreebieItem()
    fun updateNextButton(): Boolean
    fun showCartOosRecommendation(cartOosRecommendationData: CartOosRecommendationData)
    fun onOrderStatusChanged(status: Resource.Status)
    /**
     * Returns a nullable Boolean, so callers have three cases; a check like == true treats null as
     * false.
     */
    fun isSuborderFlow(): Boolean?
    fun setCartButtonData(data: ButtonData?)
    /**
     * Takes the visibility flag and a nullable count together in one call.
     */
    fun updateCartButton(show: Boolean, count: Int?)
    fun getCartButtonView(): View?

    // Customisation

    fun showMenuCustomization(customizationHelperData: CustomizationHelperData)
    /**
     * Every customisation opener takes the same CustomizationHelperData, so the variant shown is
     * chosen by which method is called, not by the data.
     */
    fun openMenuCustomisation(customizationHelperData: CustomizationHelperData)
    fun openItemCustomisation(customizationHelperData: CustomizationHelperData)
    fun openComboCustomisation(customizationHelperData: CustomizationHelperData)
    fun openChangeCustomisation(customizationHelperData: CustomizationHelperData)
    fun openEditCustomisation(customizationHelperData: CustomizationHelperData)
    fun openBaseCustomisation(customizationHelperData: CustomizationHelperData)
    fun openStepperCustomisation(customizationHelperData: CustomizationHelperData)
    fun openCustomisationFromRecommendation(customizationHelperData: CustomizationHelperData)
    fun openChooseSides(customizationHelperData: CustomizationHelperData)
    fun isChooseSidesOpen(): Boolean
    fun openAddOnRecommendation(customizationHelperData: CustomizationHelperData)
    /**
     * The action is nullable, so the host must handle a call with no action.
     */
    fun showOfferItemSelectionSheet(data: ActionData?)
    fun onSheetDismissed(refresh: Boolean)

    // Navigation

    fun resolveAction(data: ActionItemData?)
    fun closeMenuCart()
    fun finishIfRequired()
    fun openUri(uri: Uri)
    fun openGenericPage(bundle: Bundle)
    fun openRestaurantInfo(position: Int)
    /**
     * Hands over the PlaybackInfo along with the video data.
     */
    fun openVideoPlayer(data: BaseVideoData, playbackInfo: PlaybackInfo)
    fun openLocationSearch(locationSearchActivityStarterConfig: LocationSearchActivityStarterConfig)
    fun openLocationSearchFromCart()
    fun openNewUserLocation(newUserLocationInitConfig: NewUserLocationInitConfig)
    /**
     * The listener is nullable, so the selector may be opened without anyone receiving the chosen
     * schedule.
     */
    fun openOrderScheduleSelector(
        model: OrderScheduleSelectorFragment.InitModel,
        listener: OrderScheduleSelectorFragment.ScheduleSelectionListener?
    )
    /**
     * The Int type is passed through as is; its values are defined by the implementing screen.
     */
    fun openConfirmationDialog(type: Int)
    /**
     * Both parameters are nullable. The callback, when given, receives a Context, and a null
     * isMandatory is a third case the host must map.
     */
    fun requestLogin(onLoggedIn: ((Context) -> Unit)?, isMandatory: Boolean?)
    /**
     * A SingleLiveEvent of Void carries no payload, so observers learn only that the signal fired.
     */
    fun getLoginSignal(): SingleLiveEvent<Void>

    // Menu and search

    fun isMenuSearchOpen(): Boolean
    /**
     * All three arguments are nullable, so the sheet may be opened with no colour config, query or
     * source.
     */
    fun openSearchBottomSheet(config: SearchBottomSheetColorConfig?, query: String?, source: String?)
    fun setSearchVisible(visible: Boolean)
    fun onSearchClosed()
    /**
     * Both the filter name and the list of values may be null.
     */
    fun onFiltersApplied(name: String?, list: ArrayList<String>?)
    fun onMenuScrolled()
    fun onMenuEmpty(isEmpty: Boolean)
    fun refreshMenuState()
    fun toggleMenuButton(show: Boolean)
    fun setHeaderTitle(textData: TextData)
    fun isBottomSheetEnabled(): Boolean
    /**
     * This getter and the four after it return nullable views, so callers must null-check before
     * touching them.
     */
    fun getMenuFabView(): MenuFab?
    fun getTabsLayout(): ZTabsLayout?
    fun getRecyclerView(): RecyclerView?
    fun getHeaderView(): View?
    fun getMenuLayout(): ConstraintLayout?

    // Keyboard and instructions

    fun getKeyboardVisibility(): MutableLiveData<Boolean>
    /**
     * All three keyboard getters expose MutableLiveData, so callers can write to the keyboard
     * state as well as observe it.
     */
    fun getKeyboardVisibilityLiveData(): MutableLiveData<Boolean>
    fun getKeyboardState(): MutableLiveData<Boolean>
    /**
     * The stream carries ConsumableEvent values, while postSpecialInstructions takes a plain
     * String.
     */
    fun getSpecialInstructionsLiveData(): MutableLiveData<ConsumableEvent<String>>
    fun postSpecialInstructions(specialInstructions: String)

    // Event streams

    fun getInstructionsEvents(): LiveData<ConsumableEvent<List<InstructionData>>>?
    fun getMenuEvents(): LiveData<ConsumableEvent<Any>>?
    fun getPaymentEvents(): LiveData<ConsumableEvent<Any>>?
    fun getCartEvents(): LiveData<ConsumableEvent<Any>>?
    fun getOrderEvents(): LiveData<ConsumableEvent<Any>>?
    fun getCartStatus(): LiveData<ConsumableEvent<Resource.Status>>?
    fun getCartActionItems(): LiveData<ConsumableEvent<ActionItemData>>?
}
