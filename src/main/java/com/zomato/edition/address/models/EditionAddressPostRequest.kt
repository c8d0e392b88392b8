package com.zomato.edition.address.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Sends the address the user picked ([addressId]) as the card's [addressType] address. */
class EditionAddressPostRequest(
    @SerializedName("address_id") @Expose
    val addressId: Int,
    @SerializedName("address_type") @Expose
    val addressType: String,
    @SerializedName("is_confirmed") @Expose
    val isConfirmed: Boolean
) : Serializable
