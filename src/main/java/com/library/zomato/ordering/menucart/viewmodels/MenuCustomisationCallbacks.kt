/*
 * Declares the contract between combo customisation rows and the view model that serves them. Rows
 * call the on* methods with a slot index and a dish, then read the results back through the
 * exposed LiveData events and getCuratorItems.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.repo.MenuCartRepository
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.cart.EDVIndexedData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface MenuCustomisationCallbacks {
    val helper: MenuCartHelper?
    val repo: MenuCartRepository?
    val customisationEvent: MutableLiveData<ConsumableEvent<EDVIndexedData<CustomizationHelperData>>>?
    val repoIndexEvent: MutableLiveData<Int>?
    val multiSelectEvent: MutableLiveData<EDVIndexedData<Pair<String, PopupObject>>?>?
    val counterEvent: LiveData<EDVIndexedData<Pair<Int, Boolean>>?>
    val toastEvent: LiveData<ConsumableEvent<String>>
    /**
     * Returns the rows for the given slot; the combo view model returns an empty list when its
     * repo or helper is missing.
     */
    fun getCuratorItems(index: Int): List<UniversalRvData>
    fun onItemClicked(index: Int, id: String)
    fun onItemInfoClicked(data: MenuItemData?)
    /**
     * In the combo view model this toggles: an empty slot takes the dish, the same dish is
     * removed, and a different dish raises multiSelectEvent.
     */
    fun onItemSelected(data: MenuItemData, index: Int)
    fun onCounterChanged(index: Int, data: MenuItemData, count: Int, shouldRefresh: Boolean)
    fun removeItem(data: MenuItemData, index: Int)
    fun trackItemTapped(data: MenuItemData)
}
