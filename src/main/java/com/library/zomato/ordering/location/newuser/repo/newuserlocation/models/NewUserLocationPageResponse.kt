package com.library.zomato.ordering.location.newuser.repo.newuserlocation.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * The new-user location page: the map card, the header and rows of the address form, the bottom
 * (save) button, and the tracking info of the load. A "failed" status comes with a [message].
 */
class NewUserLocationPageResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("map_data") val mapData: GetPageDataResponse.Success.MapData? = null,
    @Expose @SerializedName("address_data") val addressData: GetPageDataResponse.Success.AddressData? = null,
    @Expose @SerializedName("results") val results: List<SnippetResponseData>? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("tracking_info") val trackingInfo: String? = null
) : Serializable
