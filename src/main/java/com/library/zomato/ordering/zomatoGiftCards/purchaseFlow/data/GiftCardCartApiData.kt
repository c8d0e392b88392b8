package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * The gift card cart as the cart call returns it: the snippets the cart page shows, the tab snippet
 * above them, the header and the bottom (pay) button.
 */
data class GiftCardCartApiData(
    @SerializedName("results")
    @Expose
    val results: List<SnippetResponseData>? = null,
    @SerializedName("tabs")
    @Expose
    val tabsData: SnippetResponseData? = null,
    @SerializedName("header_data")
    @Expose
    val headerData: HeaderData? = null,
    @SerializedName("bottom_button")
    @Expose
    val buttonData: ButtonData? = null
) : Serializable {
    /** The parsed data of the tab snippet, when there is one. */
    val tabSnippet: Any? get() = tabsData?.snippetData
}
