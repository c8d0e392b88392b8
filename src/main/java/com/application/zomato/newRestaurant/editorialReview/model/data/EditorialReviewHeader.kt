package com.application.zomato.newRestaurant.editorialReview.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The header of an editorial review: the product image, the subtitle, how tall the header image is
 * as a share of the screen height, and a popup to show when the page opens. Whether the page was
 * opened from a restaurant page is set by the app.
 */
class EditorialReviewHeader(
    @SerializedName("product_image_url")
    @Expose
    val productImageUrl: String? = null,
    @SerializedName("subtitle")
    @Expose
    val subtitle: String? = null,
    @SerializedName("image_height_multiplier")
    @Expose
    val imageHeightMultiplier: Float? = null,
    @SerializedName("popup")
    @Expose
    val popup: Popup? = null
) : UniversalRvData {

    var isFromRestaurantPage: Boolean = false

    class Popup(
        @SerializedName("description")
        @Expose
        val description: String? = null,
        @SerializedName("action_text")
        @Expose
        val actionText: String? = null
    ) : java.io.Serializable
}
