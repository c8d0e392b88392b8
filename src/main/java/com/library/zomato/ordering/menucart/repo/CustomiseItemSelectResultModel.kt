package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuItem
import java.io.Serializable

/**
 * Result of the customisation page for a sheet that asked for it ([uniqueSelectionRequestId]
 * tells which one): the customised [orderItem] (or the plain [item]) and [quantity], either to
 * add or, with [isItemRemoval], to remove.
 */
data class CustomiseItemSelectResultModel(
    val uniqueSelectionRequestId: String?,
    val orderItem: OrderItem? = null,
    val item: ZMenuItem? = null,
    val quantity: Int = 1,
    val isItemRemoval: Boolean = false
) : Serializable
