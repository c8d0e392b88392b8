package com.daldelia.quickdelivery.ui.utils

import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.base.action.blinkitaction.CalvizoModifyCartActionData
import com.google.gson.Gson

/**
 * Applies a cart change carried by an action to the quick-delivery cart on the device. [type] is
 * "add", "update", "delete" or "clear"; the data is the change's payload (the lines to add and to
 * delete), either as such or as the JSON object the server sent.
 */
object QdCartActionHandler {

    private val gson = Gson()

    /** Applies the change [type] with [data]; an unknown type or unreadable data changes nothing. */
    @JvmStatic
    fun handleCartAction(type: String?, data: Any?) {
        val cart = QuickDeliveryLib.getCartHandler()
        if (type == "clear") {
            cart.clearCart()
            return
        }
        val payload = toPayload(data) ?: return
        when (type) {
            "delete" -> cart.deleteItems(payload.delete_items)
            "update" -> cart.updateItems(payload.add_items, payload.delete_items)
            "add" -> {
                // A list of lines wins over a single line, as for the modify-cart action.
                val addItems = payload.add_items
                if (addItems != null) cart.addItems(addItems) else payload.add_item?.let { cart.addItem(it) }
            }
        }
    }

    private fun toPayload(data: Any?): CalvizoModifyCartActionData.Payload? = when (data) {
        null -> null
        is CalvizoModifyCartActionData.Payload -> data
        is CalvizoModifyCartActionData -> data.payload
        else -> try {
            val json = if (data is String) data else gson.toJson(data)
            gson.fromJson(json, CalvizoModifyCartActionData.Payload::class.java)
        } catch (e: RuntimeException) {
            null
        }
    }
}
