/*
 * Supplies the event key for cart events: this object's fully qualified class name.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventKeyProvider

object CartEventKey : EventKeyProvider {
    /**
     * Generates event key name
     */
    override fun getKey(): String = CartEventKey::class.java.canonicalName
}
