package com.library.zomato.jumbo2.tables

/** Builds rows of the "app_event" table ([AppEvent]). */
object AppEvents {

    /** A row saying that the app's [section] now holds [value] (for example the advertising id). */
    @JvmStatic
    fun build(section: String?, value: String?): AnalyticsEvent =
        AppEvent.Builder().apply {
            this.section = section
            parsedValue = value
        }.build()
}
