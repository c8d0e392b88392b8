package com.zomato.ui.atomiclib.utils.video.toro

/**
 * Gives the key a Container keeps a player's playback info under, for the item at an adapter
 * position; null keeps none. [DEFAULT] keys by the position itself.
 */
interface CacheManager {
    fun getKeyForOrder(order: Int): Any?
    fun getOrderForKey(key: Any): Int?

    companion object {
        @JvmField
        val DEFAULT: CacheManager = object : CacheManager {
            override fun getKeyForOrder(order: Int): Any? = order
            override fun getOrderForKey(key: Any): Int? = key as? Int
        }
    }
}
