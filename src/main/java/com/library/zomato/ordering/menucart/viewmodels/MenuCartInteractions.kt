package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.rv.data.ToggleState
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationSmallHeaderData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.EventLiveData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The contract between menu and cart screens and their view model, covering event holders, item
 * state flags and user actions.
 */
interface MenuCartInteractions {

    /**
     * Event holders use star projections, so readers must cast the payloads themselves.
     */
    val actionHandler: EventLiveData<*>?
    val cartLiveData: MutableLiveData<*>?
    val currentItem: ZMenuItem?
    val customisationEvent: MutableLiveData<*>?
    val emptyStateEvent: MutableLiveData<*>?
    val errorEvent: MutableLiveData<*>?
    val bottomSheetEvent: MutableLiveData<*>?
    val dialogEvent: MutableLiveData<*>?
    val snackbarEvent: MutableLiveData<*>?
    val favoriteEvent: MutableLiveData<*>?
    val headerData: MenuCustomisationSmallHeaderData
    val isCustomisable: Boolean
    val isFavorite: Boolean
    val isItemAdded: Boolean
    val isRestaurantOpen: Boolean
    val isVegItem: Boolean
    val loadingEvent: MutableLiveData<*>?
    val navigationEvent: MutableLiveData<*>?
    val pageEvent: MutableLiveData<*>?
    val resId: Int
    val rvDataList: List<UniversalRvData>
    val scrollEvent: MutableLiveData<*>?
    val selectedItem: ZMenuItem?
    val sessionId: String
    val titleText: LiveData<TextData?>

    val showToast: LiveData<String>
    val visibilityEvent: MutableLiveData<*>?

    fun clearSelection()
    /**
     * Every parameter has a default, so this may be called with no arguments; position defaults to
     * 1.
     */
    fun hasCustomisation(
        position: Int = 1,
        itemId: String? = null,
        categoryId: String? = null
    ): Boolean

    fun isItemSelected(position: Int, itemId: String, copy: Boolean): Boolean
    fun onRetry()
    fun setLoading(loading: Boolean)
    fun updateItemState(zMenuItem: ZMenuItem?, favorite: Boolean)
    fun toggleItemFavoriteState(toggleState: ToggleState?, itemId: String?, favorite: Boolean?)
    fun updateCartCount(cartItems: Int)
    fun updateQuantity(position: Int, quantity: Int, action: Boolean)
    fun refresh()
    fun showMessage(title: String?, message: String?)
    fun showBottomButton(buttonData: ButtonData?)

    /* The customisation sheet (BaseMenuCustomizationFragment) */

    /** The rows of the sheet; each emission replaces or refreshes the list. */
    fun getCustomisationList(): LiveData<List<UniversalRvData>>
    fun getOverlayData(): LiveData<NitroOverlayData>
    fun getErrorMessageEvent(): LiveData<String?>
    fun getLoadingState(): LiveData<Boolean>
    fun getOutOfStockState(): LiveData<Boolean>

    /** true closes the sheet, saving the selection. */
    fun getDismissEvent(): LiveData<Boolean>

    /** The line above the add button; null or empty hides it. */
    fun getButtonMessage(): LiveData<String?>
    fun getTagVisibility(): LiveData<Boolean>
    fun getTagText(): LiveData<String?>

    /** The message strip of the sheet; null hides it. */
    fun getMessageContainerData(): LiveData<String?>
    fun getCloseButtonVisibility(): LiveData<Boolean>
    fun getErrorText(): LiveData<TextData?>
    fun getStepperEnabled(): LiveData<Boolean>

    /** The message at the bottom of the sheet; null hides it. */
    fun getBottomMessage(): LiveData<String?>

    /** A new peek height (px) for the sheet. */
    fun getBottomSheetState(): LiveData<Int?>
    fun getItemUpdateEvent(): LiveData<Any?>

    /** The item as now customised (with the selected options). */
    fun getCurrentMenuItem(): ZMenuItem?

    /** The item the sheet was opened for, before any customisation. */
    fun getBaseMenuItem(): ZMenuItem?
    fun getStickyHeaderData(): MenuCustomisationSmallHeaderData?
    fun isStickyHeaderEnabled(): Boolean

    /**
     * Whether [count] already is the most allowed for [type] ("item": this item's own limit,
     * "global": the cart's); [isAddition] when asked before adding one more.
     */
    fun isMaxQuantityReached(count: Int, type: String, isAddition: Boolean): Boolean
    fun setInfoExpanded(isExpanded: Boolean)

    /** Loads the sheet's data; [position] is the index of the item to load (0: the first). */
    fun loadData(position: Int)

    /** The sheet closed; [shouldSave] when the selection is kept. */
    fun onSheetDismissed(menuItem: ZMenuItem?, shouldSave: Boolean)

    /** false when a tab change only needs the rows below the tab row redrawn. */
    fun isFullTabRefreshRequired(): Boolean

    /** false when a template change only needs the rows below the template row redrawn. */
    fun isFullTemplateRefreshRequired(): Boolean
    fun onCustomisationListUpdated()
    fun onCustomisationListRendered()
    fun shouldShowShareTutorial(): Boolean
    fun shouldShowFavouriteTutorial(): Boolean

}
