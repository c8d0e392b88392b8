package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderItem

/** Builds menu list state from what the server sends with the menu. */
object MenuListHelper {

    /**
     * Picks on [item] (a fresh copy of the menu item) the customisations [previousOrderItem] was
     * ordered with: in each of its groups, the options it held are selected with the quantity
     * ordered then (at least 1). Groups or options no longer on the menu are skipped, and an order
     * without groups leaves [item] as it is (the caller applies the defaults then).
     */
    @JvmStatic
    fun applyPreviousOrderItem(previousOrderItem: PreviousOrderItem, item: ZMenuItem) {
        previousOrderItem.groups?.forEach { orderGroup ->
            val group = item.groups?.firstOrNull { it.id == orderGroup.id } ?: return@forEach
            orderGroup.items?.forEach { picked ->
                group.items?.firstOrNull { it.id == picked.item_id }?.let { option ->
                    option.isSelected = true
                    option.quantity = picked.quantity.coerceAtLeast(1)
                }
            }
        }
    }
}
