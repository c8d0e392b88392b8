package com.application.zomato.red.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The answer to an applied Pro activation code. status "success" means the code was taken; its
 * [details] then say whether the user goes on to the Gold cart ([Details.redirectToCart] 1) with the
 * plan and amount, or whether the plan is bought at once for [Details.user].
 */
class ProPurchaseResponse(
    @SerializedName("status") @Expose
    val status: String? = null,
    @SerializedName("message") @Expose
    val message: String? = null,
    @SerializedName("details") @Expose
    val details: Details? = null
) : Serializable {

    class Details(
        @SerializedName("redirect_to_cart") @Expose
        val redirectToCart: Int? = null,
        @SerializedName("plan_id") @Expose
        val planId: Int? = null,
        @SerializedName("amount") @Expose
        val amount: Double? = null,
        @SerializedName("is_activation_code_applied") @Expose
        val isActivationCodeApplied: Int? = null,
        @SerializedName("user") @Expose
        val user: User? = null
    ) : Serializable

    /** The buyer's details, sent back as the purchase form's fields. */
    class User(
        @SerializedName("phone") @Expose
        val phone: String = "",
        @SerializedName("name") @Expose
        val _name: String = "",
        @SerializedName("email") @Expose
        val email: String = "",
        @SerializedName("vat_number") @Expose
        val vatNumber: String = ""
    ) : Serializable

    /** The activation code endpoint wraps the answer in this object. */
    class Container(
        @SerializedName("response") @Expose
        val response: ProPurchaseResponse? = null
    ) : Serializable
}
