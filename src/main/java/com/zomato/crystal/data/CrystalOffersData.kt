package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * The offers shown over the map of the tracking page: the offer snippets (placed next to the
 * rider's marker, in order), the timeline shown while they are open and the pill that reopens them.
 */
data class CrystalOffersData(
    @Expose @SerializedName("offers") val offers: List<SnippetResponseData>? = null,
    @Expose @SerializedName("timeline_data") val timelineDataV2: TimelineDataV2? = null,
    @Expose @SerializedName("offer_pill_button") val offerPillButton: ButtonData? = null,
    /** The map marker the offer snippets are placed around. */
    @Expose @SerializedName("marker_data") val markerData: MapMarkerData? = null,
) : Serializable
