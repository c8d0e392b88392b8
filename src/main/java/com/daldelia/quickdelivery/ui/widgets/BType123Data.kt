package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.product.Product
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.SnippetConfig

/**
 * Data of the cart's order-item row widget (type 123): the product in the cart, the deeplink its
 * remove action opens, and the snippet config that shapes the row's corners and highlight.
 */
class BType123Data(
    @SerializedName("product") @Expose
    val product: Product? = null,
    @SerializedName("deeplink") @Expose
    val deeplink: String? = null,
    @SerializedName("snippet_config") @Expose
    val snippetConfig: SnippetConfig? = null
) : BaseWidgetData()
