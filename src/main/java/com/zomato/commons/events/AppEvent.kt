package com.zomato.commons.events

/** An event of the [AppEventBus]; the same as a [CommonsEvent]. */
open class AppEvent @JvmOverloads constructor(key: EventKeyProvider, data: Any? = null) : CommonsEvent(key, data)
