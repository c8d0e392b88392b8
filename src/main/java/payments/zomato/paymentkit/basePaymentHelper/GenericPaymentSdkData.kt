package payments.zomato.paymentkit.basePaymentHelper

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What a cart page hands the payments SDK to pick and pay with a payment method: the service and country
 * the payment is for, the amount, the method chosen so far and the extra parameters the server passes
 * through. [processingPaymentText] is shown while a payment runs.
 */
data class GenericPaymentSdkData(
    @SerializedName("service_type")
    @Expose
    val serviceType: String? = null,
    @SerializedName("country_id")
    @Expose
    val countryID: Int? = null,
    @SerializedName("amount")
    @Expose
    val amount: String? = null,
    @SerializedName("online_payment_flag")
    @Expose
    val onlinePaymentFlag: String? = null,
    @SerializedName("payment_method_id")
    @Expose
    val paymentMethodId: String? = null,
    @SerializedName("payment_method_type")
    @Expose
    val paymentMethodType: String? = null,
    @SerializedName("criteria")
    @Expose
    val criteria: String? = null,
    @SerializedName("user_details")
    @Expose
    val userDetails: UserDetails? = null,
    @SerializedName("zcredits")
    @Expose
    val zcredits: String? = null,
    @SerializedName("additional_params")
    @Expose
    val additionalParams: String? = null,
    @SerializedName("business_features")
    @Expose
    val businessFeatures: List<String>? = null,
    @SerializedName("processing_payment_text")
    @Expose
    val processingPaymentText: String? = null
) : Serializable {

    /** The paying user, as far as the payment method lookup needs them. */
    data class UserDetails(
        @SerializedName("phone_number")
        @Expose
        val phoneNumber: String? = null
    ) : Serializable
}
