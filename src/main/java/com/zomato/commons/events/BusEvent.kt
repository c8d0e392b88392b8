package com.zomato.commons.events

/** An event of the [EventBus] with its [data]. */
open class BusEvent @JvmOverloads constructor(
    @JvmField val key: EventKeyProvider? = null,
    @JvmField val data: Any? = null
)
