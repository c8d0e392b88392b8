/*
 * Read-only queries over the Order that LocalOrderMaintainer passes in, so every answer reflects
 * that cart's current state. The total prefers alternate_total over total, and the credit queries
 * pick items out of allOrderItem by their type string.
 */
package com.library.zomato.ordering.menucart.datafetcher

import com.library.zomato.ordering.data.Order
import com.library.zomato.ordering.data.OrderItem
import com.zomato.commons.helpers.CollectionUtils
import com.zomato.commons.helpers.ListUtils
import com.zomato.crystal.data.ZomatoCrystalUtils

class LocalOrderUtility (private val order: Order){


    /**
     * Read on each access, so it returns whatever list the maintainer last stored.
     */
    val dishes: ArrayList<OrderItem>
        get() = order.dishes

    /** Every discount line of the bill: restaurant (salt), voucher, pro and loyalty discounts. */
    fun getDiscounts(): List<OrderItem> =
        listOfNotNull(order.salt_discounts, order.voucher_discounts, order.pro_discount, order.loyalty_discounts)
            .flatten().filterNotNull()

    /**
     * The first line of alternate_total wins over the first line of total. The result is 0.0 when
     * neither list has a non-null first line.
     */
    fun getTotalAmount() =
        if (!CollectionUtils.isNullOrEmpty(order.alternate_total) && order.alternate_total[0] != null) {
            order.alternate_total[0].total_cost
        } else if (!CollectionUtils.isNullOrEmpty(order.total) && order.total[0] != null) {
            order.total[0].total_cost
        } else 0.0

    fun getSubTotal2 (): OrderItem? {
        val subtotal2 = order.subtotal2
        var orderItem: OrderItem? = null
        if (subtotal2 != null && subtotal2.isNotEmpty()) {
            orderItem = ListUtils.getItemAt(0, subtotal2) as OrderItem?
        }
        return orderItem
    }

    /**
     * Yields an empty string when no item of this type exists.
     */
    fun getZomatoCreditDisplayCost(): String =
        order.allOrderItem?.filter { it.type == "zomato_credits" }?.let { ListUtils.getItemAt(0, it) as OrderItem? }?.display_cost ?: ""

    /**
     * True only when the first matching item's quantity is exactly 1. It is false when there is no
     * such item.
     */
    fun isZomatoCreditApplied(): Boolean =
        order.allOrderItem?.filter { it.type == "zomato_credits" }?.let { ListUtils.getItemAt(0, it) as OrderItem? }?.quantity == 1


    fun isZomatoCreditAvailable(): Boolean =
        !order.allOrderItem?.filter { it.type == "zomato_credits" }.isNullOrEmpty()

    /**
     * Serialises every item from allOrderItem using the payload helper.
     */
    fun getBillSummaryJson(): String {
        return ZomatoCrystalUtils.getNetworkPayloadString(order.allOrderItem)
    }

}
