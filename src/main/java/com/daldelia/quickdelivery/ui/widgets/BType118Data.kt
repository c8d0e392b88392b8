package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Data of the promo code input widget (type 118) of the promotions page, under the key of the
 * input row (PromoInputData): the field's hint.
 */
class BType118Data(
    @SerializedName("placeholder_text") @Expose
    val placeHolderText: String? = null
) : BaseWidgetData()
