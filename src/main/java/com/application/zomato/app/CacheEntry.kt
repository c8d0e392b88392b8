package com.application.zomato.app

/**
 * One row of the response cache table: the request url, the type key the blob was cached under,
 * the time to live in seconds (-1 keeps it), the save time in milliseconds, the owner id and the
 * serialized object.
 */
class CacheEntry(
    @JvmField val url: String?,
    @JvmField val type: String?,
    @JvmField val timeLive: Long,
    @JvmField val timestamp: Long,
    @JvmField val zomatoId: Long,
    @JvmField val data: ByteArray
)
