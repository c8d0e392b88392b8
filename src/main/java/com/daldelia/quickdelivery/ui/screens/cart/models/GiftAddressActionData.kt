package com.daldelia.quickdelivery.ui.screens.cart.models

import com.calvizo.calvizoCommonsKit.models.UserAddress
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * The cart address action of a gift order: opens the gifting page ([deeplink]) filled with the
 * recipient's number, the message, the sender's name and the delivery [address].
 */
data class GiftAddressActionData(
    @Expose @SerializedName("deeplink") val deeplink: String? = null,
    @Expose @SerializedName("recipient_mobile_number") val recipientMobileNumber: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("sender_name") val senderName: String? = null,
    @Expose @SerializedName("address") val address: UserAddress? = null
) : ActionData
