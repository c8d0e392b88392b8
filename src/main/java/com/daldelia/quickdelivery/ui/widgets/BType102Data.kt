package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.product.BCtaData
import com.calvizo.calvizoCommonsKit.models.product.Product
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Data of the product card widget (type 102): the product, and the call-to-action its card shows
 * in place of the add-to-cart stepper (which, when set, wins over the product's own).
 */
class BType102Data(
    @SerializedName("product") @Expose
    val product: Product? = null,
    @SerializedName("cta") @Expose
    val cta: BCtaData? = null
) : BaseWidgetData()
