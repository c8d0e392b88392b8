package com.library.zomato.ordering.location

/**
 * What location tracking events carry about the current location session: its id (the one
 * [SessionIdStore] holds, renewed with each session) and, for tracking tables, that id as a
 * key/value payload.
 */
object LocationTrackingHelper {

    @JvmStatic
    fun getTrackingId(): String? = SessionIdStore.getSessionId()

    @JvmStatic
    fun getTrackingData(): Map<String, String?> = mapOf("session_id" to getTrackingId())
}
