/*
 * Keeps a private Order as the local cart and changes it in place. Callers replace the dish list,
 * add action bill items and set single-line sections such as tip, gold membership, on-time-or-free
 * and priority delivery. getCleanedUpOrder then builds a separate Order whose dishes are split
 * into paid and free lines and whose bill sections are carried over. syncWith writes bill sections
 * from an updated Order back into the held one and empties the pending action items. The utility
 * below reads the same Order object, so its queries reflect every change made here.
 */
package com.library.zomato.ordering.menucart.datafetcher

import com.library.zomato.ordering.data.BxgyOffer
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.Order
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.helpers.CartHelper
import com.library.zomato.ordering.menucart.helpers.CartItemComparator
import com.library.zomato.ordering.order.OrderItemsCopier
import com.zomato.commons.helpers.CollectionUtils
import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.lib.data.action.AddRemoveBillItem

class LocalOrderMaintainer {

    /** order model object which maintains all the data **/
    private val order = Order()

    /**
     * Built over the same held order and never reassigned, so the utility's getters see every
     * later change made through this class.
     */
    val utility: LocalOrderUtility = LocalOrderUtility(order)

    /**************************Local Cart Add or Remove Methods**************************************************/
    fun updateDishes(selectedItems: HashMap<String,ArrayList<OrderItem>>) {
        // The per-key map is flattened into one list, which replaces the previous dishes as a
        // whole.
        order.dishes = CartHelper.CartItemsCounter.flattenSelectedItems(selectedItems)
    }

    fun updateDishes(selectedItems: ArrayList<OrderItem>) {
        order.dishes = selectedItems
    }

    fun addRemoveActionBillItem(actionBillItemData: AddRemoveBillItem) {
        // These items pile up across calls until syncWith empties the list.
        order.actionBillItems.add(actionBillItemData)
    }


    /** Builds a new order where dishes are split into paid and free parts and bill sections are copied **/
    fun getCleanedUpOrder(applyGold: Boolean): Order {
        // Only local variables are assigned while splitting; no field of the held order is set,
        // and the result goes into the new tempOrder.
        val order = this.order
        val tempOrder = Order()
        if (order.dishes != null && order.dishes.size > 0) {
            val dishes = order.dishes
            val newDishes = ArrayList<OrderItem>()
            val iterator = dishes.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next() as OrderItem
                // Lines with a quantity of zero or below never reach the new list.
                if (item.quantity > 0) {
                    // Gold is checked first, so a gold-applicable item is split only by its
                    // gold-free count even if it is also a free dish or carries an offer. Example:
                    // quantity 3 with 1 free after gold gives a "dish" line of 2 and a "gold_dish"
                    // line of 1.
                    if (applyGold && item.isGoldApplicable) {
                        if (item.quantity > item.quantityCalculatedFreeAfterGold) {
                            CartHelper.CartItemsCounter.addItemOfType(newDishes, item, "dish",
                                item.quantity - item.quantityCalculatedFreeAfterGold)
                        }
                        // Added even when the free count is 0; the pruning loop after the scan
                        // drops lines whose quantity is 0.
                        CartHelper.CartItemsCounter.addItemOfType(newDishes, item, "gold_dish", item.quantityCalculatedFreeAfterGold)
                        continue
                    }
                    // Example: quantity 4 with 1 free gives "dish" 3 and "free_dish" 1. If the
                    // free count equals the quantity, only the "free_dish" line is written.
                    if ("free_dish" == item.itemType) {
                        if (item.quantity > item.quantityCalculatedFree) {
                            CartHelper.CartItemsCounter.addItemOfType(newDishes, item, "dish", item.quantity - item.quantityCalculatedFree)
                        }
                        CartHelper.CartItemsCounter.addItemOfType(newDishes, item, "free_dish", item.quantityCalculatedFree)
                        continue
                    }
                    // Buy-x-get-y items have offer.itemsFree units moved to a "bogo_dish" line.
                    // The rest are billed as "dish": quantity 5 with 2 free gives 3 and 2.
                    if (item.offerData is BxgyOffer) {
                        val offer = item.offerData as? BxgyOffer
                        if (offer == null) {
                            CartHelper.CartItemsCounter.addItemOfType(newDishes, item, "dish", item.quantity)
                            continue
                        }
                        if (item.quantity > offer.itemsFree) {
                            CartHelper.CartItemsCounter.addItemOfType(newDishes, item, "dish", item.quantity - offer.itemsFree)
                        }
                        CartHelper.CartItemsCounter.addItemOfType(newDishes, item, "bogo_dish", offer.itemsFree)
                        continue
                    }
                    // Freebie offers split the same way, using addedFreeItemQuantity for the
                    // "freebie_dish" line.
                    if (item.offerData is FreebieOffer) {
                        val offer = item.offerData as? FreebieOffer
                        if (offer == null) {
                            CartHelper.CartItemsCounter.addItemOfType(newDishes, item, "dish", item.quantity)
                            continue
                        }
                        if (item.quantity > offer.addedFreeItemQuantity) {
                            CartHelper.CartItemsCounter.addItemOfType(newDishes, item, "dish",
                                item.quantity - offer.addedFreeItemQuantity)
                        }
                        CartHelper.CartItemsCounter.addItemOfType(newDishes, item, "freebie_dish", offer.addedFreeItemQuantity)
                        continue
                    }
                    // Items with no gold, free-dish or offer split are added as the same object,
                    // not through addItemOfType.
                    newDishes.add(item)
                }
            }
            if (newDishes.size > 0) {
                val newDishesIterator = newDishes.iterator()
                while (newDishesIterator.hasNext()) {
                    // Removes the zero-count lines that the split branches may have added.
                    if (newDishesIterator.next().quantity == 0) {
                        newDishesIterator.remove()
                    }
                }
                tempOrder.dishes = newDishes
                val tempDishes = tempOrder.dishes
                // Sorts by CartItemComparator, so the returned dishes do not keep the cart's
                // insertion order.
                if (tempDishes.size > 1) {
                    tempDishes.sortWith(CartItemComparator())
                }
            }
        }
        // Bill sections are carried over whether or not there were dishes. Most go through
        // copyList, but charges, gold_membership, misc, loyalty_earn, loyalty_burn, donations,
        // subtotal_summary and dropdownData are assigned directly.
        tempOrder.taxes = CartHelper.CartItemsCounter.copyList(order.taxes)
        tempOrder.loyalty_discounts = CartHelper.CartItemsCounter.copyList(order.loyalty_discounts)
        tempOrder.pro_discount = CartHelper.CartItemsCounter.copyList(order.pro_discount)
        tempOrder.salt_discounts = CartHelper.CartItemsCounter.copyList(order.salt_discounts)
        tempOrder.voucher_discounts = CartHelper.CartItemsCounter.copyList(order.voucher_discounts)
        tempOrder.charges = order.charges
        tempOrder.subtotal2 = CartHelper.CartItemsCounter.copyList(order.subtotal2)
        tempOrder.total = CartHelper.CartItemsCounter.copyList(order.total)
        tempOrder.tip = CartHelper.CartItemsCounter.copyList(order.tip)
        tempOrder.gold_membership = order.gold_membership
        tempOrder.misc = order.misc
        tempOrder.loyalty_earn = order.loyalty_earn
        tempOrder.loyalty_burn = order.loyalty_burn
        tempOrder.cart_info_text = CartHelper.CartItemsCounter.copyList(order.cart_info_text)
        tempOrder.salt_dish_discount = CartHelper.CartItemsCounter.copyList(order.salt_dish_discount)
        tempOrder.donations = order.donations
        tempOrder.surge_charge = CartHelper.CartItemsCounter.copyList(order.surge_charge)
        tempOrder.on_time_or_free = CartHelper.CartItemsCounter.copyList(order.on_time_or_free)
        tempOrder.priority_delivery = CartHelper.CartItemsCounter.copyList(order.priority_delivery)
        tempOrder.subtotal_summary = order.subtotal_summary
        tempOrder.popUpItems = CartHelper.CartItemsCounter.copyList(order.popUpItems)
        tempOrder.dropdownData = order.dropdownData
        tempOrder.taxesAndCharges = CartHelper.CartItemsCounter.copyList(order.taxesAndCharges)
        tempOrder.referral_discount = CartHelper.CartItemsCounter.copyList(order.referral_discount)
        tempOrder.actionBillItems = CartHelper.CartItemsCounter.copyList(order.actionBillItems)
        return tempOrder
    }

    /**
     * Dishes, tip, gold_membership, on_time_or_free, priority_delivery and loyalty_discounts are
     * left alone. Most other bill sections are replaced, and the popup, dropdown, payment page and
     * alternate total fields are assigned without OrderItemsCopier.
     */
    fun syncWith(updatedOrder: Order) {
        order.subtotal2 = OrderItemsCopier.copy(updatedOrder.subtotal2)
        order.salt_discounts = OrderItemsCopier.copy(updatedOrder.salt_discounts)
        order.voucher_discounts = OrderItemsCopier.copy(updatedOrder.voucher_discounts)
        order.pro_discount = OrderItemsCopier.copy(updatedOrder.pro_discount)
        order.taxes = OrderItemsCopier.copy(updatedOrder.taxes)
        order.charges = OrderItemsCopier.copy(updatedOrder.charges)
        order.total = OrderItemsCopier.copy(updatedOrder.total)
        order.taxesAndCharges = OrderItemsCopier.copy(updatedOrder.taxesAndCharges)
        order.restaurantTotal = OrderItemsCopier.copy(updatedOrder.restaurantTotal)
        order.misc = OrderItemsCopier.copy(updatedOrder.misc)
        order.paymentPageItems = updatedOrder.paymentPageItems
        order.popUpItems = updatedOrder.popUpItems
        order.dropdownData = updatedOrder.dropdownData
        order.subtotal_summary = OrderItemsCopier.copy(updatedOrder.subtotal_summary)
        order.subtotalSummaryPopupItems = updatedOrder.subtotalSummaryPopupItems
        order.cancellationPopUpItems = updatedOrder.cancellationPopUpItems
        order.loyalty_burn = OrderItemsCopier.copy(updatedOrder.loyalty_burn)
        order.loyalty_earn = OrderItemsCopier.copy(updatedOrder.loyalty_earn)
        order.cart_info_text = OrderItemsCopier.copy(updatedOrder.cart_info_text)
        order.salt_dish_discount = OrderItemsCopier.copy(updatedOrder.salt_dish_discount)
        order.donations = OrderItemsCopier.copy(updatedOrder.donations)
        order.surge_charge = OrderItemsCopier.copy(updatedOrder.surge_charge)
        order.referral_discount = OrderItemsCopier.copy(updatedOrder.referral_discount)
        order.alternate_total = updatedOrder.alternate_total
        // Once a sync has run, the next cleaned-up order carries only the action items added after
        // it.
        order.actionBillItems.clear()
    }

    /**
     * Always empties the section first, so a null result removes any gold membership line. A
     * non-null result adds exactly one line of quantity 1 whose total equals the unit cost: a cost
     * of 99.0 gives 99.0.
     */
    fun updateGoldMemberShip(result: GoldPlanResult?) {
        order.gold_membership.clear()
        if (result != null) {
            var item = OrderItem()
            item.quantity = 1
            item.item_id = java.lang.String.valueOf(result.planId)
            item.unit_cost = result.cost
            item.total_cost = item.quantity * item.unit_cost
            item.type = "gold_membership"
            order.gold_membership.add(item)
        }
    }

    /**
     * Overwrites both costs of the first subtotal2 line only. A null or empty list, or a null
     * first entry, leaves the order as it is.
     */
    fun updateSubTotal2(cost: Double) {
        if (order.subtotal2 == null) {
            return
        }
        if (order.subtotal2.size > 0 && order.subtotal2.get(0) != null) {
            order.subtotal2.get(0).total_cost = cost
            order.subtotal2.get(0).unit_cost = cost
        }
    }

    /**
     * Changes the quantity only when the first donation line has type "donations". It still
     * returns true for any non-empty list, even when nothing was changed.
     */
    fun updateDonationItem(quantity: Int): Boolean {
        val isDonationAvailable = !CollectionUtils.isNullOrEmpty(order.donations)
        if (isDonationAvailable) {
            val item = ListUtils.getItemAt(0, order.donations) as OrderItem?
            if ("donations" == item?.type) {
                val orderItem = ListUtils.getItemAt(0, order.donations) as OrderItem?
                orderItem?.quantity = quantity
            }
        }
        return isDonationAvailable
    }

    /**
     * true sets the first donation line's quantity to 0 and false sets it to 1, under the same
     * type check. The return value again reports only that the list is non-empty.
     */
    fun updateDonationItem(toBeChecked: Boolean): Boolean {
        val isDonationAvailable = !CollectionUtils.isNullOrEmpty(order.donations)
        if (isDonationAvailable) {
            val item = ListUtils.getItemAt(0, order.donations) as OrderItem?
            if ("donations" == item?.type) {
                val orderItem = ListUtils.getItemAt(0, order.donations) as OrderItem?
                orderItem?.quantity = if (toBeChecked) 0 else 1
            }
        }
        return isDonationAvailable
    }

    /**
     * Replaces any earlier tip with a single line of quantity 0 whose unit and total cost both
     * equal cost.
     */
    fun addTip(cost: Double) {
        order.tip.clear()
        var item = OrderItem()
        item.setQuantity(0)
        item.total_cost = cost
        item.setUnit_cost(cost)
        item.setType("tip")
        item.setItem_name("Order Tip")
        order.tip.add(item)
    }

    fun clearTipData() {
        order.tip?.clear()
    }

    /**
     * The single on-time-or-free line gets quantity 1 when hasQuantity is true and 0 otherwise,
     * with unit and total cost set to cost.
     */
    fun addOTOF(cost: Double, itemName: String, hasQuantity: Boolean) {
        order.on_time_or_free.clear()
        val item = OrderItem()
        item.setQuantity(if (hasQuantity) 1 else 0)
        item.total_cost = cost
        item.setUnit_cost(cost)
        item.setType("on_time_or_free")
        item.setItem_name(itemName)
        order.on_time_or_free.add(item)
    }

    fun clearOTOFData() {
        order.on_time_or_free?.clear()
    }

    /**
     * Works like addOTOF, but writes the priority_delivery section with type "priority_delivery".
     */
    fun addPriorityDelivery(cost: Double, itemName: String, hasQuantity: Boolean) {
        order.priority_delivery.clear()
        val item = OrderItem()
        item.setQuantity(if (hasQuantity) 1 else 0)
        item.total_cost = cost
        item.setUnit_cost(cost)
        item.setType("priority_delivery")
        item.setItem_name(itemName)
        order.priority_delivery.add(item)
    }

    fun clearPriorityDeliveryData() {
        order.priority_delivery?.clear()
    }
}
