package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * The live map at the top of the page: the rider's position, the drawn paths, the gradient under
 * the map, where the bottom sheet is anchored and the offers shown over the map.
 */
data class MapData(
    @Expose @SerializedName("anchor_height") val anchorHeight: Double? = null,
    @Expose @SerializedName("should_smoothen_map") val shouldSmoothenMap: Boolean? = null,
    @Expose @SerializedName("rider_details") val riderDetails: RiderDetails? = null,
    @Expose @SerializedName("paths") val paths: List<Path>? = null,
    @Expose @SerializedName("bottom_gradient_data") val bottomGradientData: GradientColorData? = null,
    @Expose @SerializedName("offers_data") var offersData: CrystalOffersData? = null,
    /** The button over the map that opens directions to the order; null when there is none. */
    @Expose @SerializedName("directions_button") var directionsButton: ButtonData? = null,
    /** Where the customer (the order's drop point) is. */
    @Expose @SerializedName("customer_details") val customerDetails: CustomerDetails? = null
) : Serializable {

    /** The customer's position on the map. */
    data class CustomerDetails(
        @Expose @SerializedName("latitude") val latitude: Double? = null,
        @Expose @SerializedName("longitude") val longitude: Double? = null
    ) : Serializable

    /** Where the rider is and the tracking ids of this position ping. */
    data class RiderDetails(
        @Expose @SerializedName("latitude") val latitude: Double? = null,
        @Expose @SerializedName("longitude") val longitude: Double? = null,
        @Expose @SerializedName("tracking_data") val trackingData: TrackingData? = null
    ) : Serializable

    /** One drawn path; pathData is its encoded polyline. */
    data class Path(
        @Expose @SerializedName("path_data") val pathData: String? = null
    ) : Serializable
}
