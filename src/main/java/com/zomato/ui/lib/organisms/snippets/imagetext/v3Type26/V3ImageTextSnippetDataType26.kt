/*
 * Gson model of the v3 type 26 snippet. ImageTextV3Type26SnippetView binds its image, title,
 * subtitle, button and bgColor, and shows the overlay's title as subtitle text. The button's click
 * action goes to onV3ImageTextSnippetType26ButtonClicked, and the overlay's to onOverlayClicked
 * after it is tracked.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type26

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; Gson can use it,
 * and absent keys stay null.
 */
data class V3ImageTextSnippetDataType26(
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("secondary_button") val secondaryButton: ButtonData? = null,
    @Expose @SerializedName("overlay_container") val overlayContainer: OverlayContainer? = null
) : BaseSnippetData(), UniversalRvData {

    /** A box laid over the image, with its own text and click action. */
    data class OverlayContainer(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
    )
}
