package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.product.Product
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Data of the aspiring product cards widget (type 148): a row of product cards.
 */
class BType148Data(
    @SerializedName("items") @Expose
    val items: List<Item>? = null
) : BaseWidgetData() {

    /** One card; a card without a product shows nothing. */
    class Item(
        @SerializedName("product") @Expose
        val product: Product? = null
    ) : Serializable
}
