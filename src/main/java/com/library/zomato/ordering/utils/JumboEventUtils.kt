package com.library.zomato.ordering.utils

import com.library.zomato.jumbo2.tables.AppEvent

/** Builders for the ordering kit's tracking rows. */
object JumboEventUtils {

    /** A new, empty row of the "app_event" table; the caller fills it and sends its build(). */
    @JvmStatic
    fun getAppEventBuilder(): AppEvent.Builder = AppEvent.Builder()
}
