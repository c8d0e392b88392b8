package com.calvizo.calvizoCommonsKit.base.data

import com.daldelia.blinkitanalytics.base.BaseTrackingData

/**
 * Tracking built for one widget: its own tracking data, or a parent entry with one entry per child.
 */
data class WidgetTrackingMeta(
    val trackingData: BaseTrackingData? = null,
    val parentWidgetTrackingMeta: BaseTrackingData? = null,
    val childWidgetsTrackingMeta: List<BaseTrackingData>? = null
)
