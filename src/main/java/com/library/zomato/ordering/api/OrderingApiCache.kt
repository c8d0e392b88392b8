package com.library.zomato.ordering.api

import java.util.concurrent.ConcurrentHashMap

/**
 * Answers of ordering API calls kept for the session, by the call's key (e.g. a page's url with
 * its params); cleared on logout, since they belong to the user.
 */
object OrderingApiCache {

    private val cache = ConcurrentHashMap<String, Any>()

    @JvmStatic
    fun put(key: String, value: Any) {
        cache[key] = value
    }

    @JvmStatic
    fun get(key: String): Any? = cache[key]

    @JvmStatic
    fun clear() {
        cache.clear()
    }
}
