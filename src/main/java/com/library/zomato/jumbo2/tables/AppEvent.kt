package com.library.zomato.jumbo2.tables

/**
 * A row of the tracking table "app_event": an app-side happening ([Builder.section]) with what it concerned.
 */
class AppEvent(builder: com.library.zomato.jumbo2.tables.AnalyticsEventBuilder) :
    AnalyticsEvent(TABLE_NAME, LinkedHashMap(builder.fields)) {

    open class Builder : com.library.zomato.jumbo2.tables.AnalyticsEventBuilder(TABLE_NAME) {
        var section: String? by fields
        var token: String? by fields
        var alteredObject: String? by fields
        var parsedValue: String? by fields
        var parsedLabel: String? by fields
        /** The "room" column: where the event happened (e.g. the dialog shown). */
        var room: String? by fields

        /** Builds the row and records it. */
        fun buildAndTrack() = send()
    }

    companion object {
        const val TABLE_NAME = "app_event"
    }
}
