package com.daldelia.quickdelivery.ui.screens.pdp.models

import com.calvizo.calvizoCommonsKit.models.product.Product
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The product page as the server sends it: [data] holds the product the page shows. */
data class PdpResponse(
    @Expose @SerializedName("data") val data: PdpData? = null
) : Serializable {

    /** The product of the page. */
    data class PdpData(
        @Expose @SerializedName("product") val product: Product? = null
    ) : Serializable
}
