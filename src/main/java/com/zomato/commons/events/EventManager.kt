package com.zomato.commons.events

import androidx.lifecycle.Observer

/** Registers observers of [EventBus] keys, under the name some callers use. */
object EventManager {

    @JvmStatic
    fun register(key: EventKeyProvider, observer: Observer<in CommonsEvent>) = EventBus.subscribe(key, observer)

    @JvmStatic
    fun unregister(key: EventKeyProvider, observer: Observer<in CommonsEvent>) = EventBus.unsubscribe(key, observer)
}
