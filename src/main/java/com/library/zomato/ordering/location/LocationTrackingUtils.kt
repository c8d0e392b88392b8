package com.library.zomato.ordering.location

/** The id location search events are tagged with: the current location session's ([SessionIdStore]). */
object LocationTrackingUtils {

    @JvmStatic
    fun getTrackingId(): String? = SessionIdStore.getSessionId()
}
