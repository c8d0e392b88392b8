package com.zomato.commons.common

/** An analytics event built by [TrackingEvent.Builder]; see [AppEvent]. */
open class TrackingEvent(builder: AppEvent.Builder) : AppEvent(builder) {
    open class Builder : AppEvent.Builder()
}
