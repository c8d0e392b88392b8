package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.UserAddress
import com.daldelia.quickdelivery.ui.screens.cart.models.GiftDetails
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Meta of the cart's delivery address widget (type 115): the address shown and, for a gift
 * order, its [giftDetails] (then the address action opens gifting instead of address selection).
 */
class BType115Meta(
    @SerializedName("address") @Expose
    val address: UserAddress? = null,
    @SerializedName("gift_details") @Expose
    val giftDetails: GiftDetails? = null
) : Serializable
