package com.zomato.restaurantkit.newRestaurant.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet
import java.io.Serializable

/**
 * One card of a restaurant's feed (an event, a promo or a special menu): its header, whether it
 * shows a share button, and the separator drawn below it.
 */
open class FeedModel : Serializable {
    @JvmField
    @SerializedName("header")
    @Expose
    var feedHeaderSnippetData: FeedHeaderSnippet.FeedHeaderSnippetData? = null

    @SerializedName("show_share_button")
    @Expose
    var shareButtonShown: Boolean = false

    @SerializedName("show_bottom_separator")
    @Expose
    var isShowBottomSeparator: Boolean = false

    /** The kind of separator below the card; 5 is the inset one that keeps the card from full width. */
    @SerializedName("bottom_separator_type")
    @Expose
    var bottomSeperatorType: Int = 0

    fun showShareButton(): Boolean = shareButtonShown
}
