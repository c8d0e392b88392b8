/*
 * Supplies an event key equal to this object's own canonical class name.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventKeyProvider

object ClassNameEventKey : EventKeyProvider {
    override fun getKey(): String {
        return ClassNameEventKey::class.java.canonicalName.toString()
    }
}
