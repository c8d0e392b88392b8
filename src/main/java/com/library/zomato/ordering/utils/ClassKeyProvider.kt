/*
 * A singleton event key; its key is this object's canonical name.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.KeyedEvent

object ClassKeyProvider : KeyedEvent {
    override fun getKey(): String {
        return ClassKeyProvider::class.java.canonicalName
    }
}
