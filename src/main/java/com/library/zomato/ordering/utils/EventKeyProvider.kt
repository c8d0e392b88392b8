/*
 * Singleton whose key is its canonical class name; instance points at the object itself for Java
 * callers.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.KeyedEvent

object EventKeyProvider : KeyedEvent {
    @JvmField
    val instance: EventKeyProvider
    init {
        instance = this
    }
    override fun getKey(): String {
        return EventKeyProvider::class.java.canonicalName
    }
}
