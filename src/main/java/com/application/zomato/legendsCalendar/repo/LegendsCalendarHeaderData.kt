package com.application.zomato.legendsCalendar.repo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.android.restaurantCarousel.Media
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** The header of the legends calendar page: the media behind it and its toolbar (colour, left icon, title). */
class LegendsCalendarHeaderData(
    @Expose @SerializedName("bg_media") val bgMedia: Media? = null,
    @Expose @SerializedName("navigation_header") val navigationHeaderData: NavigationHeaderData? = null
) : Serializable {

    /** The toolbar of the page. */
    class NavigationHeaderData(
        @Expose @SerializedName("bg_color") val bgColorData: ColorData? = null,
        @Expose @SerializedName("left_icon") val leftIconData: IconData? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null
    ) : Serializable
}
