package com.library.zomato.jumbo2.tables

/** A row of the generic tracking table "jumbo2_event": an event with its category, action and labels. */
class Jumbo2Event(builder: com.library.zomato.jumbo2.tables.AnalyticsEventBuilder) :
    AnalyticsEvent(TABLE_NAME, LinkedHashMap(builder.fields)) {

    open class Builder : com.library.zomato.jumbo2.tables.AnalyticsEventBuilder(TABLE_NAME) {
        var event: String? by fields
        var eventLabel2: String? by fields
        var eventLabel3: String? by fields
        var eventLabel4: String? by fields
    }

    companion object {
        const val TABLE_NAME = "jumbo2_event"
    }
}
