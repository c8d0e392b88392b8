package com.library.zomato.ordering.searchv14.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.lib.data.tab.SearchBarData
import java.io.Serializable

/**
 * The header above search and tab pages: the location line, up to two buttons on the right, an
 * image and the search bar shown under it.
 */
data class SearchSnippetHeaderData(
    @SerializedName("location") @Expose
    val locationHeaderData: LocationHeaderData? = null,
    @SerializedName("right_buttons") @Expose
    val rightButtons: List<ButtonData>? = null,
    @SerializedName("image") @Expose
    val image: ImageData? = null,
    @SerializedName("search_bar") @Expose
    val searchBarData: SearchBarData? = null
) : Serializable {

    /** The location line: title, subtitle, left image and a tag that fades after [tagFadeOutTime]. */
    data class LocationHeaderData(
        @SerializedName("title") @Expose
        val title: TextData? = null,
        @SerializedName("subtitle") @Expose
        val subtitle: TextData? = null,
        @SerializedName("left_image") @Expose
        val leftImage: ImageData? = null,
        @SerializedName("should_hide_bottom_dash_line") @Expose
        val shouldHideBottomDashLine: Boolean? = null,
        @SerializedName("tag") @Expose
        val locationTag: TagData? = null,
        @SerializedName("tag_fade_out_time") @Expose
        val tagFadeOutTime: Int? = null,
        @SerializedName("content_description") @Expose
        val contentDescription: AccessibilityVoiceOverData? = null
    ) : Serializable
}
