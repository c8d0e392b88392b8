package com.zomato.commons.common

/** One tracking event: its name and whether it is to be sent at once rather than batched. */
open class TrackingData(builder: Builder) {
    val eventName: String? = builder.eventName
    val isImmediate: Boolean = builder.isImmediate

    class Builder {
        var eventName: String? = null
        var isImmediate: Boolean = false
    }
}
