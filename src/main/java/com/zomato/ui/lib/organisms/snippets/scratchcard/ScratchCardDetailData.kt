package com.zomato.ui.lib.organisms.snippets.scratchcard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * Opens the detail page of a scratch card: the card, what runs once it is scratched past
 * [scratchThreshold] percent ([successAction]), the texts above and below it and snippets under it.
 */
data class ScratchCardDetailData(
    @Expose @SerializedName("success_action") val successAction: ActionItemData? = null,
    @Expose @SerializedName("piggyback_data") val piggybackNetworkData: Any? = null,
    @Expose @SerializedName("snippet_data") val snippetData: ScratchSnippetData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainer? = null,
    @Expose @SerializedName("top_container") val topContainer: TopContainer? = null,
    @Expose @SerializedName("scratch_threshold") val scratchThreshold: Int? = null,
    @Expose @SerializedName("bg_image") val bgImage: ImageData? = null,
    @Expose @SerializedName("bottom_snippets") val bottomSnippetList: List<SnippetResponseData>? = null,
    @Expose @SerializedName("should_hide_cross") val shouldHideCross: Boolean? = null,
    @Expose @SerializedName("page_header") val pageHeaderData: ScratchCardPageHeaderData? = null
) : BaseTrackingData(), ActionData, Serializable {

    /** Texts and the button under the card. */
    data class BottomContainer(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
        @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("button") val button: ButtonData? = null
    ) : Serializable

    /** Texts above the card. */
    data class TopContainer(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
        @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null
    ) : Serializable
}
