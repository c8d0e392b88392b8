package com.daldelia.quickdelivery.ui.screens.alternatives.models

import com.calvizo.calvizoCommonsKit.models.product.Product
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Meta of the alternatives widget: one entry per out-of-stock cart product ([Item.oosProduct])
 * with the products recommended in its place.
 */
class AlternativesMeta(
    @SerializedName("items") @Expose
    val items: List<Item> = emptyList()
) : Serializable {

    class Item(
        @SerializedName("oos_product") @Expose
        val oosProduct: Product? = null,
        @SerializedName("recommendations") @Expose
        val recommendations: Recommendations? = null
    ) : Serializable

    class Recommendations(
        @SerializedName("data") @Expose
        val recommendationData: RecommendationData? = null
    ) : Serializable

    class RecommendationData(
        @SerializedName("products") @Expose
        val products: List<Product>? = null
    ) : Serializable
}
