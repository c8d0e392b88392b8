package com.zomato.ui.atomiclib.uitracking

/** Data whose events are tracked; the same type as [TrackingDataProvider]. */
typealias UiTrackingData = TrackingDataProvider
