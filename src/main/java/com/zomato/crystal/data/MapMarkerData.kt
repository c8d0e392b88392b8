package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One marker of the tracking map (the rider, for instance): where it stands and the image drawn
 * for it. [tag] names the marker in the map's logs; without [imageUrl] the map's default marker
 * is drawn.
 */
data class MapMarkerData(
    @Expose @SerializedName("tag") val tag: String? = null,
    @Expose @SerializedName("latitude") val latitude: Double? = null,
    @Expose @SerializedName("longitude") val longitude: Double? = null,
    @Expose @SerializedName("image_url") val imageUrl: String? = null,
) : Serializable
