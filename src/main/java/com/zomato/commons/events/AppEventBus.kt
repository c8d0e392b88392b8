package com.zomato.commons.events

import androidx.lifecycle.Observer

/** The app-wide event bus under the name some callers use; events go through [EventBus]. */
object AppEventBus {

    @JvmStatic
    val instance: AppEventBus
        get() = this

    @JvmStatic
    fun post(event: CommonsEvent) = EventBus.post(event)

    @JvmStatic
    fun subscribe(key: EventKeyProvider, observer: Observer<in CommonsEvent>) = EventBus.subscribe(key, observer)

    @JvmStatic
    fun unsubscribe(key: EventKeyProvider, observer: Observer<in CommonsEvent>) = EventBus.unsubscribe(key, observer)
}
