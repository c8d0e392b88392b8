package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * Header of the gift card purchase pages: an optional header snippet and the toolbar (its title and
 * right buttons, of which the page binds the first).
 */
class HeaderData(
    @Expose @SerializedName("header_snippet") val headerSnippet: SnippetResponseData? = null,
    @Expose @SerializedName("navigation_header") val navigationHeaderData: NavigationHeaderData? = null
) : Serializable {

    class NavigationHeaderData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("right_buttons") val rightButtons: List<ButtonData>? = null
    ) : Serializable
}
