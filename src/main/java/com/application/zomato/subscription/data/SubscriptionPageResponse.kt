package com.application.zomato.subscription.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * A subscription page as the server sends it: the snippets of its header and of its body, the
 * footer with its two buttons, and the colour behind all three sections.
 */
class SubscriptionPageResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("header") val header: List<SnippetResponseData>? = null,
    @Expose @SerializedName("results") val results: List<SnippetResponseData>? = null,
    @Expose @SerializedName("footer") val footer: FooterContent? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
) : Serializable {

    /** The page's footer: its main button and a second one under it. */
    class FooterContent(
        @Expose @SerializedName("button") val buttonData: ButtonData? = null,
        @Expose @SerializedName("bottom_button") val bottomButton2Data: ButtonData? = null
    ) : Serializable
}
