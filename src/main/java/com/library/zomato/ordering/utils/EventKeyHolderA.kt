/*
 * Supplies a fixed event key equal to this singleton's canonical class name.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventKeyProvider

object EventKeyHolderA : EventKeyProvider {

    override fun getKey(): String {
        return this::class.java.canonicalName!!
    }
}
