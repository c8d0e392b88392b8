package com.library.zomato.ordering.location

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AppEvent

/**
 * Tracking of GPS location snapping. [snappedLocConfig] keeps the last auto-detected fix (its
 * coordinates, accuracy and how long the detection took; the coordinates are null when detection
 * failed), and events about snapping carry it.
 */
object LocationSnappingTracker {

    /** One auto-detection result: where it landed, how accurate it was and how long it took (ms). */
    data class SnappedLocConfig(
        val latitude: Double?,
        val longitude: Double?,
        val accuracy: Float?,
        val timeTaken: Long
    )

    /** The last auto-detection result; null until one has finished. */
    @JvmStatic
    var snappedLocConfig: SnappedLocConfig? = null

    /** Reports that snapping was not applied to the picked location. */
    @JvmStatic
    fun trackSnappingSkipped() {
        val config = snappedLocConfig
        val event = AppEvent.Builder()
        event.section = "location_snapping_skipped"
        event.alteredObject = config?.let { "${it.latitude}, ${it.longitude}" }
        event.parsedValue = config?.accuracy?.toString()
        event.parsedLabel = config?.timeTaken?.toString()
        Jumbo.sendEvent(event.build())
    }
}
