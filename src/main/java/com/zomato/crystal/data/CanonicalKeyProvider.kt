/*
 * An Event whose key is its own canonical class name, shared through one instance.
 */
package com.zomato.crystal.data

import com.zomato.commons.events.Event

class CanonicalKeyProvider : Event {
    override fun getKey() = CanonicalKeyProvider::class.java.canonicalName

    companion object {
        @JvmField val instance = CanonicalKeyProvider()
    }
}
