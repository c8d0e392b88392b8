/*
 * A singleton event key whose value is its own canonical class name.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.KeyedEvent

object CanonicalKeyProvider : KeyedEvent {
    override fun getKey(): String {
        return CanonicalKeyProvider::class.java.canonicalName
    }
}
