package com.zomato.commons.events

/**
 * An event posted on the [EventBus] under [key], carrying [data].
 */
open class CommonsEvent @JvmOverloads constructor(
    @JvmField val key: EventKeyProvider,
    @JvmField val data: Any? = null
) {
    val payload: Any?
        get() = data
}
