package com.library.zomato.ordering.order.address.v2.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * The location the server resolved for a map point, with what the map screen shows around it:
 * pin and GPS messages, the footer, the confirm button and the pin tooltip.
 */
data class LocationFromLatLngResponse(
    @Expose @SerializedName("location") val location: ZomatoLocation? = null,
    @Expose @SerializedName("pin_message") val pinMessageData: MessageData? = null,
    @Expose @SerializedName("footer") val footerData: FooterData? = null,
    @Expose @SerializedName("ui_data") val uiData: UiData? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("subtitle") val subtitle: String? = null
) : Serializable {

    data class UiData(
        @Expose @SerializedName("location") val locationData: LocationUiData? = null
    ) : Serializable

    data class LocationUiData(
        @Expose @SerializedName("gps_message") val gpsMessageData: MessageData? = null,
        @Expose @SerializedName("confirm_button") val confirmButton: ButtonData? = null,
        @Expose @SerializedName("map_footer") val locationMapFooter: AddressLocationData? = null,
        @Expose @SerializedName("pin_location_info") val pinLocationInfoUI: PinLocationInfo? = null
    ) : Serializable
}
