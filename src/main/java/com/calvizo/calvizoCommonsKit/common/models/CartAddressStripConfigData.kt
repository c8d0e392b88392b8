package com.calvizo.calvizoCommonsKit.common.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Remote config of the cart's address strip: whether it shows how far the delivery address is from
 * the user, and the format of that line (its one argument is the distance text, e.g. "650 m").
 */
data class CartAddressStripConfigData(
    @Expose @SerializedName("show_distance_message_format") val showDistanceMessageFormat: Boolean = false,
    @Expose @SerializedName("distance_message_format") val distanceMessageFormat: String = "%s away"
) : Serializable
