/*
 * Supplies an event key equal to this class's canonical name through one shared instance.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventKeyProvider

class TrackingKeyProvider : EventKeyProvider {

    override fun getKey(): String? {
        return TrackingKeyProvider::class.java.canonicalName
    }

    companion object{
         @JvmField
         val instance = TrackingKeyProvider()
    }

}
