package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Payload of the "riderTracking" analytics event: the rider position received with a response,
 * sent as JSON.
 */
data class RiderTrackingData(
    @Expose @SerializedName("start_loc") val startLoc: String? = null,
    @Expose @SerializedName("final_lat") val finalLat: String? = null,
    @Expose @SerializedName("final_lng") val finalLng: String? = null,
    @Expose @SerializedName("order_status") val orderStatus: String? = null,
    @Expose @SerializedName("last_fetched_coordinate_config") val lastFetchedCoordinateConfig: String? = null,
    @Expose @SerializedName("should_smoothen_map") val shouldSmoothenMap: Boolean? = null
)
