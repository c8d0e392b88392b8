package com.library.zomato.ordering.menucart.models

import com.library.zomato.ordering.data.OrderItem

/**
 * A cart change posted by the repository: the order items of one menu item after the change,
 * [updateActionType] 1 for an add and 2 for a removal, and optional extra data about the change
 * (for example an AddedLinkedDishInfoModel when a linked dish was added).
 */
data class UpdateItemEventModel(
    val item: ArrayList<OrderItem>,
    val updateActionType: Int,
    val additionalInfo: Any? = null
) {
    companion object {
        const val ACTION_ADD = 1
        const val ACTION_REMOVE = 2
    }
}
