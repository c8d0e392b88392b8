package com.daldelia.quickdelivery.ui.screens.productListing.models

import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The answer to a "notify me when back in stock" request: the product it was for, the message to
 * show, and whether the request succeeded ([state] is set by the screen, ERROR on failure).
 */
data class ProductNotifyMeResponseModel(
    @Expose @SerializedName("data") val data: NotifyMeData? = null,
    @Expose @SerializedName("message") val message: String? = null,
    var state: LoadingErrorState? = null
) : Serializable {

    data class NotifyMeData(
        @Expose @SerializedName("product_id") val productId: Long? = null
    ) : Serializable
}
