/*
 * Gson serializer that turns an OrderItem into JSON through MiscUtils.buildPropertyMap, passing
 * along the serialization context and ignoring the declared type.
 */
package com.library.zomato.ordering.utils

import com.google.gson.JsonElement
import com.google.gson.JsonSerializer
import com.google.gson.internal.bind.TreeTypeAdapter
import com.library.zomato.ordering.data.OrderItem

class OrderItemSerializer : JsonSerializer<OrderItem> {
    override fun serialize(
        src: OrderItem, typeOfSrc: java.lang.reflect.Type?,
        context: com.google.gson.JsonSerializationContext
    ): JsonElement? {
        return MiscUtils.buildPropertyMap(src, context)
    }
}
