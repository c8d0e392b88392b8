package com.library.zomato.ordering.utils

import com.zomato.crystal.init.OrderTrackingCommunicator
import com.zomato.crystal.init.OrderTrackingSDK

/** Analytics events of the order tracking page, sent through the host's tracking communicator. */
object OrderTrackingUtils {

    /** Sends [eventName] with [values] as var1, var2, ... in order (null values are sent empty). */
    @JvmStatic
    fun trackEvent(communicator: OrderTrackingCommunicator, eventName: String, vararg values: String?) {
        val properties = LinkedHashMap<String, Any>()
        values.forEachIndexed { index, value -> properties["var${index + 1}"] = value ?: "" }
        communicator.logEvent(eventName, properties)
    }

    /**
     * The gold snippet of the tracking page was seen or tapped: the order ([tabId], [orderId] and its
     * [status]), whether a gold plan is running ([goldPlanActive] "1" or "0"), the plan timer's
     * [timerState] and, for taps, the snippet's [title]. Nothing is sent before the SDK has a
     * communicator.
     */
    @JvmStatic
    @JvmOverloads
    fun trackGoldSnippetEvent(
        sdk: OrderTrackingSDK,
        eventName: String,
        tabId: String?,
        orderId: String?,
        status: String?,
        goldPlanActive: String?,
        timerState: String?,
        title: String? = null
    ) {
        val communicator = sdk.sdkCallback ?: return
        val properties = LinkedHashMap<String, Any>()
        properties["tab_id"] = tabId.orEmpty()
        properties["order_id"] = orderId.orEmpty()
        properties["status"] = status.orEmpty()
        properties["gold_plan_active"] = goldPlanActive.orEmpty()
        properties["timer_state"] = timerState.orEmpty()
        title?.let { properties["title"] = it }
        communicator.logEvent(eventName, properties)
    }
}
