/*
 * Declares what a menu and cart host must provide: pill and filter interactions, LiveData for
 * payment, cart, loading, maximum quantity and item updates, and callbacks for cart changes and
 * messages.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.menucart.helpers.MenuDataCurator
import com.library.zomato.ordering.menucart.rv.data.MenuItemMaxQuantityAllowedPayload
import com.library.zomato.ordering.searchv14.filterv14.FilterInteractionListener
import com.library.zomato.ordering.searchv14.viewholders.PillView

interface MenuCartContract : PillView.Interaction, FilterInteractionListener {
    /**
     * The star projection lets callers read values, but they cannot set a typed value without a
     * cast.
     */
    fun getPaymentLiveData(): androidx.lifecycle.MutableLiveData<*>

    fun getCartLiveData(): androidx.lifecycle.MutableLiveData<*>

    fun getLoadingState(): androidx.lifecycle.MutableLiveData<Boolean>

    fun getMenuTabViewModel(): MenuTabFragmentViewModelImpl

    fun getMaxQuantityLiveData(): LiveData<MenuItemMaxQuantityAllowedPayload>

    val updateItemEvent: LiveData<Any>

    fun onCartCleared()

    /**
     * The quantity and key describe the item that was added, and the key may be null.
     */
    fun onItemAdded(quantity: Int, key: String?)

    fun onItemRemoved(key: String?)

    fun refreshCart()

    fun showMessage(message: String?)

    fun updateSelection(id: String, itid: String)

    fun getMenuCartHelper(): MenuDataCurator?
}
