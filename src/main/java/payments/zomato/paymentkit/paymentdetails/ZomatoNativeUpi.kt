package payments.zomato.paymentkit.paymentdetails

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.common.PaymentMethodType

/**
 * A bank account linked to the in-app UPI as a payment method: the bank, the masked account number shown as
 * the subtitle, and whether it can be used now ([status]).
 */
class ZomatoNativeUpi(
    @SerializedName("bank_name")
    @Expose
    val bankName: String? = null,
    @SerializedName("image_url")
    @Expose
    val image_url: String? = null,
    @SerializedName("bank_account_id")
    @Expose
    val bank_account_id: String? = null,
    @SerializedName("masked_account_number")
    @Expose
    val masked_account_number: String? = null,
    @SerializedName("subtitle_color")
    @Expose
    val subtitle_color: String? = null,
    @SerializedName("description")
    @Expose
    val description: String? = null,
    @SerializedName("description_color")
    @Expose
    val description_color: String? = null,
    @SerializedName("status")
    @Expose
    val status: Int = 0
) : PaymentMethodType()
