/*
 * Holds the display state of one orderable item in a quick-nav strip row for a recycler list. It
 * pairs the underlying menu item with its texts, image, veg/non-veg icon and a right-side button.
 */
package com.library.zomato.ordering.menucart.rv.data.quicknavstrip

import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The fields title, rightButton and itemCurrentStatus have no defaults, so every caller must pass
 * them. rightButton may be null, but that null must be given explicitly.
 */
data class QuickNavOrderItemData(
    val menuItem: ZMenuItem,
    val isEnabled: Boolean = false,
    val isAdded: Boolean = false,
    val title: String,
    val subtitle1: TextData? = null,
    val subtitle2: String? = null,
    val imageUrl: String? = null,
    val vegNonVegIcon: String? = null,
    val isOfferUnlocked: Boolean = false,
    val rightButton: ButtonData?,
    val itemCurrentStatus: String,
    val menuItemData: MenuItemData? = null
) : UniversalRvData {
    /**
     * itemCurrentStatus is a plain String, so nothing here limits it to these three values.
     */
    companion object {
        const val ITEM_STATUS_CLAIM = "CLAIM"
        const val ITEM_STATUS_CLAIM_LOCKED = "CLAIM_LOCKED"
        const val ITEM_STATUS_CLAIMED = "CLAIMED"
    }
}
