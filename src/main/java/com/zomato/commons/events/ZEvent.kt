package com.zomato.commons.events

/** An event posted on the [EventBus] under [key], carrying [payload]. */
open class ZEvent @JvmOverloads constructor(
    @JvmField val key: EventKeyProvider? = null,
    @JvmField val payload: Any? = null
)
