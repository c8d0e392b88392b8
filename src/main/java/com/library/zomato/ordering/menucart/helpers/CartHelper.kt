package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import android.view.View
import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.Offer
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.utils.CartUtils

/**
 * Role of the menu/cart data helpers that work on the cart. The companion holds the cart
 * arithmetic they share; everything is computed from the selected items, a map of item id to the
 * order items (one per distinct customisation) added for that id.
 */
interface CartHelper {

    /** Counting and copying of order items, used when the order sent to the server is built. */
    object CartItemsCounter {

        /** All order items of the cart, in map order. */
        @JvmStatic
        fun flattenSelectedItems(selectedItems: HashMap<String, ArrayList<OrderItem>>?): ArrayList<OrderItem> {
            val list = ArrayList<OrderItem>()
            selectedItems?.values?.forEach { list.addAll(it) }
            return list
        }

        @JvmStatic
        fun getItemList(selectedItems: HashMap<String, ArrayList<OrderItem>>?): ArrayList<OrderItem> =
            flattenSelectedItems(selectedItems)

        /** The items actually ordered: those with a positive quantity. */
        @JvmStatic
        fun getOrderItems(selectedItems: HashMap<String, ArrayList<OrderItem>>?): ArrayList<OrderItem> =
            ArrayList(flattenSelectedItems(selectedItems).filter { it.quantity > 0 })

        /**
         * Adds a copy of [item] as a line of [type] ("dish", "free_dish", "gold_dish", ...) with
         * [quantity] units, its total cost following the unit cost.
         */
        @JvmStatic
        fun addItemOfType(list: ArrayList<OrderItem>, item: OrderItem, type: String, quantity: Int) {
            val copy = item.clone()
            copy.itemType = type
            copy.quantity = quantity
            copy.total_cost = copy.unit_cost * quantity
            list.add(copy)
        }

        /** A new list with the same elements; null stays null. */
        @JvmStatic
        fun <T> copyList(list: List<T>?): ArrayList<T>? = list?.let { ArrayList(it) }

        /** The ids of [items] (menu rows), comma separated, for tracking. */
        fun getString(items: List<MenuItemData>?): String = items.orEmpty().joinToString(",") { it.id.orEmpty() }

        /** The cart as "itemId:quantity" pairs, comma separated, for tracking. */
        fun getSelectedItemsString(selectedItems: HashMap<String, ArrayList<OrderItem>>?): String =
            selectedItems.orEmpty().entries.joinToString(",") { (id, lines) -> "$id:${lines.sumOf { it.quantity }}" }

        /** The keys of the applied filters among [filters], comma separated, for tracking. */
        fun getFiltersString(filters: List<FilterObject.FilterItem>?): String =
            filters.orEmpty().filter { it.isApplied }.mapNotNull { it.key }.joinToString(",")

        /** [map] as "key=value" pairs, comma separated, for tracking. */
        fun getMapString(map: Map<String, Any?>?): String =
            map.orEmpty().entries.joinToString(",") { "${it.key}=${it.value ?: ""}" }

        @JvmStatic
        fun isCustomizable(menuItem: ZMenuItem?): Boolean =
            menuItem != null && !menuItem.groups.isNullOrEmpty()

        /** Whether any customisation was picked for this order item. */
        @JvmStatic
        fun hasCustomisations(orderItem: OrderItem?): Boolean =
            orderItem?.groups?.any { !it.items.isNullOrEmpty() } == true

        /** Same item with the same picks in every group. */
        @JvmStatic
        fun isSameItem(first: OrderItem?, second: OrderItem?): Boolean {
            if (first == null || second == null) return false
            if (first.item_id != second.item_id) return false
            return selectionKey(first) == selectionKey(second)
        }

        private fun selectionKey(item: OrderItem): Map<String?, Set<String?>> =
            item.groups.orEmpty().associate { group -> group.id to group.items.orEmpty().map { it.item_id }.toSet() }

        /**
         * Copies the picks of the cart line [orderItem] onto [item]: each option it holds is
         * selected with the line's quantity, and its id is added to [selectedItemIds].
         */
        @JvmStatic
        fun applyOrderItemSelections(orderItem: OrderItem, item: ZMenuItem, selectedItemIds: MutableSet<String>) {
            orderItem.groups?.forEach { orderGroup ->
                val group = item.groups?.firstOrNull { it.id == orderGroup.id } ?: return@forEach
                orderGroup.items?.forEach { picked ->
                    group.items?.firstOrNull { it.id == picked.item_id }?.let { option ->
                        option.isSelected = true
                        option.quantity = picked.quantity.coerceAtLeast(1)
                        selectedItemIds.add(option.id)
                    }
                }
            }
        }

        @JvmStatic
        fun getSelectedItemCount(group: ZMenuGroup?): Int =
            group?.items?.count { it.isSelected } ?: 0

        @JvmStatic
        @JvmOverloads
        fun buildOrderItem(item: ZMenuItem, tags: List<FoodTag>? = null): OrderItem =
            CartUtils.createOrderItem(item, foodTagData = tags)
    }

    companion object {

        @JvmField
        val itemsCounter: CartItemsCounter = CartItemsCounter

        /** The code a rail or sheet filter is applied under: its key, else its id, else "". */
        @JvmStatic
        fun getFilterCode(item: FilterObject.FilterItem?): String = item?.key ?: item?.id ?: ""

        @JvmStatic
        fun getFilterCodeFromItem(item: FilterObject.FilterItem?): String = getFilterCode(item)

        /** The code a filter key stands for: a filter is applied under its key, so the key itself. */
        @JvmStatic
        fun getFilterCodeFromKey(key: String): String = key

        /** The menu's freebie offer (see [getFreebieOfferData]). */
        @JvmStatic
        fun getFreebieOffer(offers: List<Offer>?): FreebieOffer? = getFreebieOfferData(offers)

        /**
         * Units of [item] in the cart, over all its customisations. [proMenuCartModel] is the
         * membership model of the menu; a plain item is counted from the cart alone.
         */
        @JvmStatic
        fun getCartQuantity(
            item: ZMenuItem?,
            selectedItems: HashMap<String, ArrayList<OrderItem>>?,
            proMenuCartModel: Any? = null
        ): Int = selectedItems?.get(item?.id)?.sumOf { it.quantity } ?: 0

        @JvmStatic
        fun getItemCount(item: ZMenuItem?, cartItemMap: HashMap<String, ArrayList<OrderItem>>?, proMenuCartModel: Any?): Int =
            getCartQuantity(item, cartItemMap, proMenuCartModel)

        @JvmStatic
        fun hasCustomisations(item: ZMenuItem?): Boolean = CartItemsCounter.isCustomizable(item)

        @JvmStatic
        fun hasSelectedCustomisations(orderItem: OrderItem?): Boolean = CartItemsCounter.hasCustomisations(orderItem)

        /** Whether some group requires picks (min > 0) so defaults apply. */
        @JvmStatic
        fun hasDefaultSelections(item: ZMenuItem?): Boolean = item?.groups?.any { it.min > 0 } == true

        /** In every group with nothing picked, picks its first `min` items (recursively). */
        /**
         * Picks on [item] the customisations the cart line [orderItem] holds, each with the line's
         * quantity; [selectedItemIds], when given, collects the ids picked.
         */
        @JvmStatic
        fun applyOrderItemCustomisations(orderItem: OrderItem, item: ZMenuItem, selectedItemIds: MutableSet<String>?) =
            CartItemsCounter.applyOrderItemSelections(orderItem, item, selectedItemIds ?: HashSet())

        @JvmStatic
        fun selectDefaultCustomisations(item: ZMenuItem?) {
            item?.groups?.forEach { group ->
                val items = group.items ?: return@forEach
                if (items.none { it.isSelected }) {
                    items.take(group.min).forEach {
                        it.isSelected = true
                        selectDefaultCustomisations(it)
                    }
                }
            }
        }

        @JvmStatic
        fun applyDefaultSelections(item: ZMenuItem?) = selectDefaultCustomisations(item)

        /** Unit price with the picked customisations: the item's price plus each pick's total. */
        @JvmStatic
        fun calculateTotalPrice(item: ZMenuItem?): Double {
            if (item == null) return 0.0
            var total = item.price
            item.groups?.forEach { group ->
                group.items?.filter { it.isSelected }?.forEach { total += calculateTotalPrice(it) }
            }
            return total
        }

        @JvmStatic
        fun getTotalPrice(item: ZMenuItem?): Double = calculateTotalPrice(item)

        /** The menu's freebie offer: the data of the first offer that is a FreebieOffer, or null. */
        @JvmStatic
        fun getFreebieOfferData(offers: List<Offer>?): FreebieOffer? =
            offers?.firstNotNullOfOrNull { it.offerData as? FreebieOffer }

        @JvmStatic
        fun getAllItems(selectedItems: HashMap<String, ArrayList<OrderItem>>?): ArrayList<OrderItem> =
            CartItemsCounter.flattenSelectedItems(selectedItems)

        @JvmStatic
        fun getOrderItems(selectedItems: HashMap<String, ArrayList<OrderItem>>?): ArrayList<OrderItem> =
            CartItemsCounter.getOrderItems(selectedItems)

        @JvmStatic
        fun getOrderItemsList(selectedItems: HashMap<String, ArrayList<OrderItem>>?): ArrayList<OrderItem> =
            CartItemsCounter.getOrderItems(selectedItems)

        /** Every order item of the cart, zero quantities included. */
        @JvmStatic
        fun getAllOrderItems(selectedItems: HashMap<String, ArrayList<OrderItem>>?): ArrayList<OrderItem> =
            CartItemsCounter.flattenSelectedItems(selectedItems)

        /** Whether every one of [items] (e.g. a previous order) is in the cart. */
        @JvmStatic
        fun areItemsAdded(selectedItems: HashMap<String, ArrayList<OrderItem>>?, items: List<OrderItem>?): Boolean {
            if (items.isNullOrEmpty()) return false
            return items.all { item -> selectedItems?.get(item.item_id)?.any { it.quantity > 0 } == true }
        }

        @JvmStatic
        fun arePorItemsAdded(selectedItems: HashMap<String, ArrayList<OrderItem>>?, porItems: List<OrderItem>?): Boolean =
            areItemsAdded(selectedItems, porItems)

        /** Runs [onClick] with the clicked view. */
        @JvmStatic
        fun attachClickListener(view: View?, onClick: (View) -> Unit) {
            view?.setOnClickListener { onClick(it) }
        }

        @JvmStatic
        fun setBookmarkClickListener(view: View?, listener: View.OnClickListener?) {
            view?.setOnClickListener(listener)
        }
    }
}
