package payments.zomato.upibind.sushi.data

import com.library.zomato.jumbo2.tables.events.AnalyticsEventBuilder

/**
 * Sends a plain analytics event: the category is the event name and the six values fill value1 to value6 in
 * order, the same slots the login analytics use. A null value is sent as "".
 */
object EventTracker {

    @JvmStatic
    fun trackEvent(
        category: String?,
        action: String? = "",
        label: String? = "",
        value: String? = "",
        extra: String? = "",
        prev: String? = "",
        nextStep: String? = ""
    ) {
        val builder = AnalyticsEventBuilder()
        builder.eventName = category
        builder.value1 = action ?: ""
        builder.value2 = label ?: ""
        builder.value3 = value ?: ""
        builder.value4 = extra ?: ""
        builder.value5 = prev ?: ""
        builder.value6 = nextStep ?: ""
        builder.send()
    }
}
