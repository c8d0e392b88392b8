package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.UnavailableItemsBottomSheetData
import com.library.zomato.ordering.views.ClearCartBottomSheet
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Answers the sheet shown when a saved cart holds items the menu no longer offers
 * ([unavailableItems], sheet [data]). A button carrying an action has it run by the menu; a
 * button without one drops the unavailable items from the cart, which is then refreshed.
 */
class ClearCartSheetActionListener(
    private val data: UnavailableItemsBottomSheetData,
    private val unavailableItems: List<OrderItem>,
    private val activity: MenuCartActivity,
    private val sheet: ClearCartBottomSheet
) : ClearCartBottomSheet.ClearCartSheetListener {

    override fun onButtonClicked(action: ActionItemData?) {
        if (action != null) {
            activity.resolveAction(action)
            return
        }
        // Through the menu's repository, so its rows hear of each removal; its cart bar is built again.
        val menu = activity.getMenuFragment()?.viewModel ?: return
        unavailableItems.mapNotNull { it.item_id }.forEach { menu.sessionRepository?.removeItem(it) }
        menu.refreshCart()
        activity.viewModel?.refreshCart()
    }

    /** Closing the sheet without a choice keeps the saved cart as it is. */
    override fun onSheetDismissed() = Unit
}
