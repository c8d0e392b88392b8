package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import java.io.Serializable

/**
 * What the cart sends to the payment kit when the user picks or retries a payment method: the
 * amount and city, the user's contact details, the kit's opaque user data and extra params, and
 * which methods the applied promo allows or forbids ([paymentsErrorMap]).
 */
data class PaymentsData(
    @SerializedName("amount")
    @Expose
    val amount: Double? = null,
    @SerializedName("city_id")
    @Expose
    val cityId: Int? = null,
    @SerializedName("phone")
    @Expose
    val phone: String? = null,
    @SerializedName("subscription_support")
    @Expose
    val subscriptionSupport: String? = null,
    @SerializedName("user_data")
    @Expose
    val userData: String? = null,
    @SerializedName("additional_params")
    @Expose
    val additionalParams: String? = null,
    @SerializedName("email")
    @Expose
    val email: String? = null,
    @SerializedName("online_payment_flag")
    @Expose
    val onlinePaymentFlag: Int? = null,
    @SerializedName("business_features")
    @Expose
    val businessFeatures: List<String>? = null,
    @SerializedName("payments_error_map")
    @Expose
    val paymentsErrorMap: CartPaymentFailureData.PaymentsErrorMap? = null
) : Serializable
