/*
 * Gives one fixed event key: this object's canonical class name.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.KeyedEvent

object CanonicalNameKey : KeyedEvent {
    override fun getKey(): String {
        return CanonicalNameKey::class.java.canonicalName
    }
}
