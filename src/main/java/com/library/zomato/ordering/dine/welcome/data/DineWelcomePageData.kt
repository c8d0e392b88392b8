package com.library.zomato.ordering.dine.welcome.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.action.BlockerData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * The dine-in welcome page as the server sends it: the restaurant's header (title, subtitle),
 * its logo, a carousel of what to expect, a disclaimer strip, the two buttons and an optional blocker
 * shown before the user may leave.
 */
class DineWelcomePageData(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("header") val headerData: HeaderData? = null,
    @Expose @SerializedName("logo") val logo: ImageData? = null,
    /** The page's panels; the first one is the carousel of what to expect. */
    @Expose @SerializedName("panels") val panelDataList: List<SnippetResponseData>? = null,
    @Expose @SerializedName("disclaimer") val disclaimerData: DisclaimerData? = null,
    @Expose @SerializedName("primary_button") val primaryButtonData: ButtonData? = null,
    @Expose @SerializedName("secondary_button") val secondaryButtonData: ButtonData? = null,
    @Expose @SerializedName("blocker") val blockerData: BlockerData? = null,
    @Expose @SerializedName("sanitization_data") val sanitizationPageData: DineTableSanitizationData? = null
) : Serializable {

    class HeaderData(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitle: TextData? = null
    ) : Serializable

    class DisclaimerData(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
    ) : Serializable
}
