package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.BlockerData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * One response of the order tracking page: the order it is about, the header, the top area (a map
 * or a delivery background), the bottom-sheet snippets, the timeline, blockers, and the items kept
 * for offline display.
 */
data class CrystalResponseV2(
    @Expose @SerializedName("order_details") val orderDetails: OrderDetails = OrderDetails(),
    @Expose @SerializedName("header_data") val headerData: HeaderData? = null,
    @Expose @SerializedName("sticky_header_data") val stickyHeaderData: HeaderData? = null,
    @Expose @SerializedName("state_config_data") val stateConfigData: CrystalStateConfigData? = null,
    @Expose @SerializedName("delivery_bg_data") val deliveryBgData: CrystalStateData? = null,
    @Expose @SerializedName("map_data") val mapData: MapData? = null,
    @Expose @SerializedName("items") var items: MutableList<SnippetResponseData>? = null,
    @Expose @SerializedName("blocker_items") val blockerItems: List<BlockerItemData>? = null,
    @Expose @SerializedName("timeline_data") val timelineData: TimelineDataV2? = null,
    @Expose @SerializedName("offline_items") val offline_items: List<SnippetResponseData>? = null,
    /** What picture-in-picture shows for this order; null when the order has none. */
    @Expose @SerializedName("pip_data") val pipData: PIPData? = null,
    /** The server's clock when it sent this response, in ms. */
    @Expose @SerializedName("server_timestamp") val serverTimestamp: Long? = null,
    /** A blocker the page shows some seconds after the bottom sheet expands; null when there is none. */
    @Expose @SerializedName("blocker_data") val blockerData: BlockerData? = null
) : Serializable {
    /** Set when this response was read from the offline cache rather than fetched. */
    var isOfflineData: Boolean = false
}
