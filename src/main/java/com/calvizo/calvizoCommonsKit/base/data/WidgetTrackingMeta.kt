package com.calvizo.calvizoCommonsKit.base.data

import com.daldelia.blinkitanalytics.base.BaseTrackingData

/**
 * Tracking built for one widget: its own tracking data, with one entry per child when the widget
 * holds children (images, product cards), and the parent entry its children report under.
 */
data class WidgetTrackingMeta(
    val trackingData: BaseTrackingData? = null,
    val childWidgetsTrackingMeta: List<BaseTrackingData>? = null,
    val parentWidgetTrackingMeta: BaseTrackingData? = null
)
