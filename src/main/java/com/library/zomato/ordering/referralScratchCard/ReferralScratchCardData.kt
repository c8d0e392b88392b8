package com.library.zomato.ordering.referralScratchCard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * One rewards page: its header (full header with a background image, or only a collapsible
 * image), the snippets of its list, the bottom button and the colour behind the whole page; when
 * more items follow, the postback params that fetch the next page.
 */
data class ReferralScratchCardData(
    @Expose
    @SerializedName("header")
    val headerData: ReferralScratchHeaderData? = null,

    @Expose
    @SerializedName("collapsible_bg_image")
    val collapsibleBgImage: ImageData? = null,

    @Expose
    @SerializedName("results")
    val results: List<SnippetResponseData>? = null,

    @Expose
    @SerializedName("bottom_button")
    val bottomButtonData: ButtonData? = null,

    @Expose
    @SerializedName("full_screen_bg_color")
    val fullScreenBgColor: ColorData? = null,

    @Expose
    @SerializedName("has_more")
    val hasMore: Boolean? = null,

    @Expose
    @SerializedName("postback_params")
    val postbackParams: String? = null
) : Serializable
