package com.library.zomato.ordering.utils

import com.zomato.crystal.init.OrderTrackingCommunicator

/**
 * Sends a kit event through the host's analytics. [category] says which part sent it (for
 * example "mqtt"), [values] are filled into var1, var2, ... in order (null values are sent empty),
 * and [commonLib] names the kit.
 */
fun OrderTrackingCommunicator.sendTrackingEvent(
    category: String,
    eventName: String,
    vararg values: String?,
    commonLib: String
) {
    val properties = LinkedHashMap<String, Any>()
    properties["category"] = category
    values.forEachIndexed { index, value -> properties["var${index + 1}"] = value ?: "" }
    properties["common_lib"] = commonLib
    logEvent(eventName, properties)
}

/**
 * Sends an order tracking page event with the page's tab, order and status; [dataSource] says
 * whether the page came from the cache or the network and is left out when null.
 */
fun OrderTrackingCommunicator.trackCrystalEvent(
    eventName: String,
    tabId: String?,
    orderId: String?,
    status: String?,
    dataSource: String? = null
) {
    val properties = LinkedHashMap<String, Any>()
    properties["tab_id"] = tabId.orEmpty()
    properties["order_id"] = orderId.orEmpty()
    properties["status"] = status.orEmpty()
    dataSource?.let { properties["data_source"] = it }
    logEvent(eventName, properties)
}

/**
 * Sends an order tracking page event with the page's tab, order and status and two more values
 * of the event ([value1], [value2]; e.g. where the tap came from), sent empty when null.
 */
fun OrderTrackingCommunicator.trackCrystalEvent(
    eventName: String,
    tabId: String?,
    orderId: String?,
    status: String?,
    value1: String?,
    value2: String?
) {
    val properties = LinkedHashMap<String, Any>()
    properties["tab_id"] = tabId.orEmpty()
    properties["order_id"] = orderId.orEmpty()
    properties["status"] = status.orEmpty()
    properties["var1"] = value1.orEmpty()
    properties["var2"] = value2.orEmpty()
    logEvent(eventName, properties)
}
