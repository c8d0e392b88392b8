package com.library.zomato.ordering.location.useraddress

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/**
 * Action of a predicted delivery address: the address id and its position, which the cart opens
 * in the location search screen for pin correction.
 */
data class PredictedAddressClickActionData(
    @Expose
    @SerializedName("address_id")
    val addressId: String? = null,

    @Expose
    @SerializedName("lat")
    val lat: String? = null,

    @Expose
    @SerializedName("lng")
    val lng: String? = null
) : Serializable, ActionData
