package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.android.restaurantCarousel.Media
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

/**
 * The restaurant page's header (MasterApiResponseData.pageHeaderData): a top image or video, and
 * the background behind the header as a colour, a gradient or media (image, video or lottie).
 */
data class PageHeaderData(
    @Expose @SerializedName("top_image") val topImageData: ImageData? = null,
    @Expose @SerializedName("top_video") val topVideoData: TopVideoData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("bg_gradient") val bgGradient: GradientColorData? = null,
    @Expose @SerializedName("bg_media") val bgMedia: Media? = null,
    @Expose @SerializedName("fill_top_snippets") val fillTopSnippets: Boolean? = null,
    @Expose @SerializedName("should_round_corner_in_header") val shouldRoundCornerInHeader: Boolean? = null
) : Serializable {

    /** The video played in place of the top image. */
    data class TopVideoData(
        @Expose @SerializedName("media") val media: Media? = null
    ) : Serializable
}
