package com.zomato.crystal.data

import com.zomato.commons.events.EventKey

/**
 * The event key under which a request to refresh the order tracking page is posted: the event's
 * data is a [RefreshCrystalPageData] (its alternate actions run instead, when it has some).
 */
object CrystalEventKeys : EventKey {

    override fun getKey(): String? = CrystalEventKeys::class.java.canonicalName

    @JvmStatic
    val instance: CrystalEventKeys
        get() = this
}
