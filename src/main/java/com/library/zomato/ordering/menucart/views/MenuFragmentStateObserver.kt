package com.library.zomato.ordering.menucart.views

import android.view.View
import androidx.lifecycle.Observer
import com.library.zomato.ordering.menucart.models.MenuTabsLayoutUiData
import com.zomato.commons.common.ConsumableEvent

/**
 * One observer class shared by several MenuFragment streams; caseId picks the handler and the
 * type the value is cast to.
 */
class MenuFragmentStateObserver(val fragment: MenuFragment, val caseId: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (caseId) {
            0 -> fragment.communicator.setLoadingState(value as Boolean? == true)
            // Whether the page footer (the bottom container) is shown.
            1 -> fragment.binding.bottomContainer.visibility = if (value as Boolean? == true) View.VISIBLE else View.GONE
            // A gold state change alters the prices the checkout button shows.
            2 -> fragment.updateCheckoutButton(fragment.viewModel?.checkoutButtonLD?.value)
            // The cart kept from an earlier session is loaded once per event.
            3 -> (value as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { fragment.viewModel?.reloadCart() }
            4 -> fragment.communicator.setBottomSheetExpanded(value as Boolean? == true)
            else -> {
                @Suppress("UNCHECKED_CAST")
                (value as ConsumableEvent<MenuTabsLayoutUiData>?)?.getContentIfNotHandled()?.let(MenuTabsLayoutObserver(fragment))
            }
        }
    }
}
