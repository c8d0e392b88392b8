package com.library.zomato.ordering.menucart.viewmodels

import com.google.gson.Gson
import com.library.zomato.ordering.data.OrderItem

/**
 * Turns the menu's cart (item id to its order lines) into the JSON list of order lines that the
 * menu's tracking events carry.
 */
object CartSerializer {

    private val gson = Gson()

    /**
     * The order lines of [selectedItems] as a JSON array, in cart order. With [skipEmptyLines] lines
     * whose quantity is 0 are left out. Null for an empty (or missing) cart.
     */
    fun serializeCart(selectedItems: HashMap<String, ArrayList<OrderItem>>?, skipEmptyLines: Boolean): String? {
        val lines = selectedItems?.values?.flatten()
            ?.filter { !skipEmptyLines || it.quantity > 0 }
        if (lines.isNullOrEmpty()) return null
        return try {
            gson.toJson(lines)
        } catch (e: Exception) {
            null
        }
    }
}
