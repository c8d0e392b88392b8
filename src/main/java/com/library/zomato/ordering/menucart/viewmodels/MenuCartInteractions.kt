package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.rv.data.ToggleState
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationSmallHeaderData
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
    val rvDataList: LiveData<List<UniversalRvData>>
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

}
