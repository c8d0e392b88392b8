package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.ViewModel
import com.zomato.commons.common.EventLiveData
import com.zomato.ui.android.fab.MenuFab

/**
 * The newer ("v2") menu page's view model: taps that open the cart (from the menu fab's entry or
 * a tab) are posted on [openCartEvent] for the page to open its cart.
 */
class V2MenuPageViewModel : ViewModel() {

    /** The fab entry ([Pair.first], null from elsewhere) and the tab id the cart was opened from. */
    val openCartEvent: EventLiveData<Pair<MenuFab.FabListData?, String?>> = EventLiveData()

    fun openCart(fabListData: MenuFab.FabListData?, tabId: String?) {
        openCartEvent.setValue(Pair(fabListData, tabId))
    }
}
