package com.library.zomato.ordering.location.newuser.repo.newuserlocation.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.commons.ZLatLng
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Page data of the new-user location screen. A successful load gives the parts of the page: the
 * header of the address list, and the map card with its pin position.
 */
sealed class GetPageDataResponse : Serializable {

    sealed class Success : GetPageDataResponse() {

        /** Header shown above the address list. */
        data class AddressData(
            @Expose
            @SerializedName("header")
            val header: TextData? = null
        ) : Success()

        /**
         * The map card: its header (drawn on [headerGradient]), the row under the map with its icon,
         * title, subtitle and end button, where the map is centred ([latLng]; null leaves the camera
         * where it is), and the strip under the card ([footer]).
         */
        data class MapData(
            @Expose
            @SerializedName("header")
            val header: TextData? = null,
            @Expose
            @SerializedName("header_gradient")
            val headerGradient: GradientColorData? = null,
            @Expose
            @SerializedName("start_icon")
            val startIcon: IconData? = null,
            @Expose
            @SerializedName("title")
            val title: TextData? = null,
            @Expose
            @SerializedName("subtitle")
            val subtitle: TextData? = null,
            @Expose
            @SerializedName("end_button")
            val endButton: ButtonData? = null,
            @Expose
            @SerializedName("lat_lng")
            val latLng: ZLatLng? = null,
            @Expose
            @SerializedName("footer")
            val footer: MapFooter? = null
        ) : Success()

        /** The strip under the map card: its text on a background of [color]. */
        data class MapFooter(
            @Expose
            @SerializedName("text")
            val text: TextData? = null,
            @Expose
            @SerializedName("bg_color")
            val color: ColorData? = null
        ) : Serializable
    }
}
