package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Data of the cart's delivery address widget (type 115): the address label ([heading], e.g.
 * "Home"), the address line ([subHeading]) and the text of the change-address button.
 */
class BType115Data(
    @SerializedName("heading") @Expose
    val heading: TextData? = null,
    @SerializedName("sub_heading") @Expose
    val subHeading: TextData? = null,
    @SerializedName("address_cta_text") @Expose
    val addressCtaText: String? = null
) : BaseWidgetData()
