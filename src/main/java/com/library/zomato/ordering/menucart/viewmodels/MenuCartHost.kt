package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.deprecated.combo.ComboDetails
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.models.MenuCheckoutButtonData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData

interface MenuCartHost {
    fun getComboDetails(): ComboDetails?
    fun refreshCart()
    val lifecycleOwner: MutableLiveData<*>
    val helper: MenuCartHelper?
    val checkoutButtonData: LiveData<MenuCheckoutButtonData>
    fun isCheckoutEnabled(): Boolean
    /**
     * Unlike MenuPageViewModel.removeItem, this has no prevSelectionVariantsT1 parameter, so a
     * class implementing both interfaces must provide both overloads.
     */
    fun removeItem(item: MenuItemData, position: Int)
}
