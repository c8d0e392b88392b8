package com.daldelia.quickdelivery.ui.widgets.orderdetails

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * Data of an ordered product of the order details page (type 162); tapping it opens the product's
 * page for [productId] at [merchantId].
 */
class BType162Data(
    @SerializedName("product_id") @Expose
    val productId: Long? = null,
    @SerializedName("merchant_id") @Expose
    val merchantId: Long? = null
) : BaseWidgetData(), ActionData
