package com.library.zomato.ordering.menucart.gold.helpers

import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.helpers.CartHelper

object GoldCartUtils {

    /**
     * Check the eligibility to Apply Gold Action for a Restaurant
     * @return true, if the order qualifies for Gold
     */
    fun isGoldEligible(selectedItems: HashMap<String, ArrayList<OrderItem>>, goldMinimumOrderValue: Double): Boolean {
        // Needs at least 2 gold units and a total over all ordering items, gold or not, of at
        // least the minimum. For example, 2 units with a 300 total and a 300 minimum qualify.
        return getGoldApplicableQuantity(selectedItems) >= 2
                && getSelectedTotalCost(selectedItems) >= goldMinimumOrderValue
    }

    /**
     * Adds gold unit quantities across all lists. For example, gold lines of quantity 1 and 2 give
     * 3.
     */
    fun getGoldApplicableQuantity(selectedItems: HashMap<String, ArrayList<OrderItem>>): Int =
        selectedItems.values
            .map { orderItemList -> orderItemList.filter { it.isGoldApplicable } }
            .asSequence()
            .sumBy { eligibleItems ->
                eligibleItems.sumBy { it.quantity }
            }

    /**
     * Sums pre-discount cost, quantity times unit cost.
     */
    fun getGoldApplicableTotal(selectedItems: HashMap<String, ArrayList<OrderItem>>): Double =
        selectedItems.values
            .map { orderItemList -> orderItemList.filter { it.isGoldApplicable } }
            .asSequence()
            .flatten()
            .sumByDouble { it.quantity * it.unit_cost }

    /** Subtotal of the ordered dishes in the cart (charge lines left out), as offers measure it. */
    fun getSelectedItemsSubtotal(selectedItems: HashMap<String, ArrayList<OrderItem>>): Double =
        getSelectedTotalCost(selectedItems)

    fun getSelectedTotalCost(selectedItems: HashMap<String, ArrayList<OrderItem>>): Double {
        // passing CartItemsCounter.getOrderItems since we want only ordering items
        return CartHelper.CartItemsCounter.getOrderItems(selectedItems).sumByDouble { it.total_cost.toDouble() }
    }

    /**
     * Calculates and sets Gold Discount on OrderItems eligible for Gold
     */

    fun applyGoldDiscount(cart: HashMap<String, ArrayList<OrderItem>>, goldDiscountAmount: Double) {

        /**
         * Collecting the OrderItems eligible for Gold
         */
        val goldItems = ArrayList(
            CartHelper.CartItemsCounter.getOrderItems(cart).filter { it.isGoldApplicable }
        )

        // sorting the gold items based on their costs
        goldItems.sortBy { it.unit_cost }

        // calculating the Gold Discounts applicable on OrderItems:
        // the second gold eligible unit is the free one
        var freeUnitCount = 0
        // Items run cheapest first, counting units. The line holding the second unit overall gets
        // one free unit, and every other line gets none. With costs 100×1 and 150×2, the 150 line
        // is marked free. If the cheapest line has quantity 2, it takes the free unit itself.
        // Fewer than 2 units mark nothing.
        var orderItemFreeUnit: Int
        var goldApplied = false

        for (item in goldItems) {
            if (!goldApplied) {
                // A quantity of zero or less gives an empty range and adds no units.
                for (j in 1..item.quantity) {
                    if (freeUnitCount == 1) {
                        goldApplied = true
                        break
                    }
                    freeUnitCount += 1
                }
                orderItemFreeUnit = if (goldApplied) 1 else 0
            } else {
                orderItemFreeUnit = 0
            }
            item.setQuantityCalculatedFreeAfterGold(orderItemFreeUnit)

            var discountValue = orderItemFreeUnit * item.unit_cost

            // the discount on an item never exceeds the gold discount amount
            if (discountValue > goldDiscountAmount)
                discountValue = goldDiscountAmount

            // The free unit is capped by goldDiscountAmount. For example, unit cost 150, quantity
            // 2 and a cap of 100 give 300 − 100 = 200.
            item.costAfterApplyingGold = item.unit_cost * item.quantity - discountValue
        }
    }
}
