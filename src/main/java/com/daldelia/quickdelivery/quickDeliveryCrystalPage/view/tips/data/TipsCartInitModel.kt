package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Opens the rider tip sheet (passed as its "extra_data" argument): the order being tipped and the
 * tip amount to preselect (null selects the sheet's default).
 */
data class TipsCartInitModel(
    @SerializedName("order_id") @Expose val orderId: String? = null,
    @SerializedName("tip_amount") @Expose val tipAmount: Double? = null
) : Serializable
