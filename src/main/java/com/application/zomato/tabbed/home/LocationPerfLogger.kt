package com.application.zomato.tabbed.home

import android.os.SystemClock
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent

/**
 * Records the steps of getting a location and the first tabs for it, each with the milliseconds
 * since the logger was first used in this process, so that slow steps show up.
 */
object LocationPerfLogger {

    private val startTime = SystemClock.elapsedRealtime()

    /**
     * Set once the tabs were asked for with a cached location in this process.
     */
    var cachedLocationLogged = false

    /**
     * Records [eventName] with up to six [values], in order, as its variables.
     */
    fun log(eventName: String, vararg values: String) {
        val builder = AnalyticsEvent.builder()
        builder.eventName = eventName
        builder.value = (SystemClock.elapsedRealtime() - startTime).toString()
        values.take(MAX_VALUES).forEachIndexed { index, value -> builder.setVar(index + 1, value) }
        JumboTracker.track(builder.build())
    }

    /**
     * Records a tabs event: the selected tab, the page type of its subtab, the ids of all tabs
     * and the place that the tabs are for.
     */
    fun logEvent(
        eventName: String,
        tabId: String,
        subTabPageType: String,
        tabIds: String,
        placeId: String,
        placeType: String,
    ) {
        log(eventName, tabId, subTabPageType, tabIds, placeId, placeType)
    }

    private const val MAX_VALUES = 6
}
