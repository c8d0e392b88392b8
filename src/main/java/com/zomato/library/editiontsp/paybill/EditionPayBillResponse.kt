package com.zomato.library.editiontsp.paybill

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.editiontsp.misc.models.EditionCurrencyModel
import com.zomato.library.editiontsp.misc.models.EditionGenericBannerData
import com.zomato.library.editiontsp.misc.models.EditionGenericListResponse
import java.io.Serializable

/**
 * The pay-bill page: the list of bill snippets and the toolbar (from [EditionGenericListResponse]),
 * the banner above the list, the checkout button texts, the payment setup (amount of each
 * selectable bill option and the payment SDK's parameters), the currency and the user's contact
 * details the payment is made with. Every field is null when its key is missing.
 */
class EditionPayBillResponse : EditionGenericListResponse(), Serializable {

    @Expose @SerializedName("banner") var bannerData: EditionGenericBannerData? = null

    @Expose @SerializedName("checkout_button") var checkoutButton: CheckoutButton? = null

    @Expose @SerializedName("payment_data") var paymentData: PaymentData? = null

    @Expose @SerializedName("currency") var currencyModel: EditionCurrencyModel? = null

    @Expose @SerializedName("user_details") var userDetails: UserDetails? = null

    /** The texts of the checkout button: the line under the amount and the button's label. */
    data class CheckoutButton(
        @Expose @SerializedName("subtitle") val subTitleText: String? = null,
        @Expose @SerializedName("action_text") val actionText: String? = null
    ) : Serializable

    /**
     * [amountMap] gives the amount of each bill option by the option's id; [sdkModel] the payment
     * SDK's setup.
     */
    data class PaymentData(
        @Expose @SerializedName("amount_map") val amountMap: HashMap<String, Float>? = null,
        @Expose @SerializedName("sdk_data") val sdkModel: SdkModel? = null
    ) : Serializable

    /** What the payment SDK is started with for this bill. */
    data class SdkModel(
        @Expose @SerializedName("service_type") val serviceType: String? = null,
        @Expose @SerializedName("payment_params") val paymentParams: String? = null,
        @Expose @SerializedName("payment_criteria") val paymentCriteria: String? = null,
        @Expose @SerializedName("online_payments_flag") val onlinePaymentsFlag: String? = null,
        @Expose @SerializedName("force_active_check") val forceActiveCheck: String? = null
    ) : Serializable

    /** The paying user's contact details. */
    data class UserDetails(
        @Expose @SerializedName("phone_country_id") val phoneCountryId: Int? = null,
        @Expose @SerializedName("city_id") val cityId: Int? = null,
        @Expose @SerializedName("email") val email: String? = null,
        @Expose @SerializedName("phone") val phone: String? = null
    ) : Serializable
}
