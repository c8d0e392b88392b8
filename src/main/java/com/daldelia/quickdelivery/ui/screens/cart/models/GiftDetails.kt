package com.daldelia.quickdelivery.ui.screens.cart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The gift details of a cart sent as a gift: the gifting page to open ([pageUrl]), the
 * recipient's number, and the message with the sender's name.
 */
data class GiftDetails(
    @Expose @SerializedName("page_url") val pageUrl: String? = null,
    @Expose @SerializedName("recipient_mobile_number") val recipientMobileNumber: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("sender_name") val senderName: String? = null
) : Serializable
