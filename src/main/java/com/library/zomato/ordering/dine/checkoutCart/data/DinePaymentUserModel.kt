package com.library.zomato.ordering.dine.checkoutCart.data

import android.os.Bundle
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.basePaymentHelper.newBaseCart.BaseCartPaymentHelper
import java.io.Serializable

/**
 * The diner a dine cart pays for: who they are and whether their phone is verified, which the
 * cart asks for before it takes the payment.
 */
data class DinePaymentUserModel(
    @Expose @SerializedName("res_id") val resId: Int = 0,
    @Expose @SerializedName("name") val userName: String? = null,
    @Expose @SerializedName("phone") val phone: String? = null,
    @Expose @SerializedName("is_phone_verified") val isPhoneVerified: Boolean = false,
    @Expose @SerializedName("country_id") val countryId: Int = 0,
    @Expose @SerializedName("country_isd_code") val countryIsdCode: Int = 0
) : Serializable {

    /**
     * The personal details screen's arguments for verifying the phone (the keys the delivery cart
     * passes), asked for before [helper] takes the payment.
     */
    fun getPhoneVerificationBundle(helper: BaseCartPaymentHelper): Bundle = Bundle().apply {
        putBoolean("PhoneVerificationFragment", true)
        putInt("res_id", resId)
        putBoolean("display_phone_no", true)
        putString("source", "dine_cart_page")
        putInt("country_isd_code", countryIsdCode)
        putBoolean("is_phone_verified", isPhoneVerified)
        putString("phone", phone)
        putString("delivery_alias", userName)
        putInt("country_id", countryId)
    }
}
