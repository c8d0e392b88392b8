package com.application.zomato.location.gps.validators

/**
 * Remembers how each location detection flow (by its trace name, e.g. "LOCATION_DETECTION_WITH_DATA")
 * last ended: with a location or without one, and when.
 */
object LocationDetectionValidator {

    private val results = HashMap<String, Pair<Boolean, Long>>()

    /** Marks the detection [traceName] as finished; [success] is whether a location was found. */
    @JvmStatic
    fun markDetectionComplete(traceName: String, success: Boolean) {
        synchronized(results) {
            results[traceName] = Pair(success, System.currentTimeMillis())
        }
    }
}
