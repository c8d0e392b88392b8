package com.calvizo.calvizoCommonsKit.base

import com.calvizo.calvizoCommonsKit.base.constants.ScreenType
import com.calvizo.calvizoCommonsKit.models.ScreenAnalyticsData
import com.calvizo.calvizoCommonsKit.models.ScreenEventData
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode

/**
 * A screen as analytics sees it: its type, the name of its visit event, when the visit is reported,
 * and what the screen adds to its events.
 */
interface ScreenTrackingProvider {

    fun getScreenType(): ScreenType?

    fun getScreenEventName(): String?

    fun getScreenVisitTrackMode(): ScreenVisitTrackMode? = ScreenVisitTrackMode.AUTO

    fun getScreenEventData(): ScreenEventData? = null

    fun getScreenAnalyticsData(): ScreenAnalyticsData? = null
}
