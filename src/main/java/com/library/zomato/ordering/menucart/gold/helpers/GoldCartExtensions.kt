package com.library.zomato.ordering.menucart.gold.helpers

import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.helpers.CartHelper

/* The cart's gold figures, as extensions on the selected items (item id to its order items). */

/** Units of gold-applicable items in the cart. */
fun HashMap<String, ArrayList<OrderItem>>.getGoldApplicableQuantity(): Int =
    values.sumOf { items -> items.filter { it.isGoldApplicable }.sumOf { it.quantity } }

/** Total cost of the ordered items (gold or not). */
fun HashMap<String, ArrayList<OrderItem>>.getSelectedTotalCost(): Double =
    CartHelper.CartItemsCounter.getOrderItems(this).sumOf { it.total_cost }

/** Gold applies with at least 2 gold units and a total of at least [goldMinimumOrderValue]. */
fun HashMap<String, ArrayList<OrderItem>>.isGoldEligible(goldMinimumOrderValue: Double): Boolean =
    getGoldApplicableQuantity() >= 2 && getSelectedTotalCost() >= goldMinimumOrderValue
