package com.daldelia.quickdelivery.base.tracking

import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta

/**
 * Builds the tracking of one widget model. Implementations override one of the two methods; each
 * defaults to the other.
 */
interface TrackingTransformer<T> {
    fun buildTrackingMeta(model: T): WidgetTrackingMeta = transform(model)

    fun transform(model: T): WidgetTrackingMeta = buildTrackingMeta(model)
}
