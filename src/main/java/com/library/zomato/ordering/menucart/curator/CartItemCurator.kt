package com.library.zomato.ordering.menucart.curator

import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData

/**
 * Turns the cart's selection (item id to its lines) into the ordered lines and rows the cart and
 * the mini cart show.
 */
object CartItemCurator {

    /**
     * The cart lines in selection order, each line once; lines with no quantity left are
     * dropped.
     */
    fun curate(selectedItems: HashMap<String, ArrayList<OrderItem>>, model: CartSharedModel): List<OrderItem> =
        getOrderItemList(selectedItems, model)

    /** Every line of [selectedItems] that still has a quantity, in selection order. */
    fun getOrderItemList(selectedItems: HashMap<String, ArrayList<OrderItem>>, model: CartSharedModel): List<OrderItem> {
        val list = ArrayList<OrderItem>()
        selectedItems.values.forEach { lines ->
            lines.forEach { line ->
                if (line.quantity > 0) list.add(line)
            }
        }
        return list
    }

    /** The cart row of one line, priced in the cart's currency. */
    fun curateOrderItem(item: OrderItem, model: CartSharedModel, currencyModel: CartSharedModel): CartOrderItemData =
        getCartOrderItemData(item, model, currencyModel)

    /** The cart row of one line; customisation is offered when the line has option groups. */
    fun getCartOrderItemData(item: OrderItem, model: CartSharedModel, currencyModel: CartSharedModel): CartOrderItemData =
        CartOrderItemData(
            orderItem = item,
            currency = currencyModel.currency,
            currencySuffix = currencyModel.currencySuffix,
            customizationIsEnabled = !item.groups.isNullOrEmpty()
        ).also { row ->
            row.isDisableStepper = item.stepperDisabled
        }

    /** The ids of every item in the selection (keys and line ids alike). */
    fun curateAllIds(selectedItems: HashMap<String, ArrayList<OrderItem>>, model: CartSharedModel): Set<String> {
        val ids = LinkedHashSet<String>()
        selectedItems.forEach { (key, lines) ->
            if (lines.any { it.quantity > 0 }) ids.add(key)
            lines.forEach { line -> line.item_id?.let { if (line.quantity > 0) ids.add(it) } }
        }
        return ids
    }
}
