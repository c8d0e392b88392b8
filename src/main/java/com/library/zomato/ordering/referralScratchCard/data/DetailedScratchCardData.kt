/*
 * Gson models of the full-screen scratch card page. DetailedScratchCardData gathers the card, its
 * success action, the top and bottom text blocks, the scratch threshold, a background image, the
 * snippets under the card, the cross flag and a page header. BottomContainerData and
 * TopContainerData are its nested blocks. Every field is nullable with a null default, so a key
 * missing from the JSON stays null and each reader must handle that. For example, the scratch card
 * screen hides any title or subtitle view whose TextData is null.
 */
package com.library.zomato.ordering.referralScratchCard.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchCardPageHeaderData
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchSnippetData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * The full screen scratch card: the card, what happens once it is scratched past
 * [scratchThreshold] percent, the texts above and below it and snippets under the card.
 */
class DetailedScratchCardData(
    @Expose @SerializedName("snippet_data") val snippetData: ScratchSnippetData? = null,
    @Expose @SerializedName("success_action") val successAction: ActionItemData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainerData: BottomContainerData? = null,
    @Expose @SerializedName("top_container") val topContainerData: TopContainerData? = null,
    @Expose @SerializedName("scratch_threshold") val scratchThreshold: Int? = null,
    @Expose @SerializedName("bg_image") val bgImage: ImageData? = null,
    @Expose @SerializedName("bottom_snippets") val bottomSnippetList: List<SnippetResponseData>? = null,
    @Expose @SerializedName("should_hide_cross") val shouldHideCross: Boolean? = null,
    @Expose @SerializedName("page_header") val pageHeaderData: ScratchCardPageHeaderData? = null
) : BaseTrackingData() {

    /**
     * A read-only alias of successAction. It returns the same reference, so both names always give
     * the same value.
     */
    val successActionData: ActionItemData?
        get() = successAction

    /** Texts and the button under the card. */
    class BottomContainerData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
        @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
        @Expose @SerializedName("bg_color") val bgColorData: ColorData? = null,
        @Expose @SerializedName("button") val buttonData: ButtonData? = null
    ) : Serializable {
        /**
         * An alias of buttonData. The scratch card screen's bottom-container observer reads the
         * button through this name and passes it to setButtonData even when it is null.
         */
        val button: ButtonData?
            get() = buttonData
    }

    /** Texts above the card. */
    data class TopContainerData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
        @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null
    ) : Serializable
}
