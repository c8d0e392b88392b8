package payments.zomato.paymentkit.paymentdetails

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.ZWallet

/**
 * The payment method the server suggests for the user: how it is shown, its type and id, and in
 * [defaultPaymentObject] the method itself, under the key of its type.
 */
data class UserPreferredPayment(
    @SerializedName("display_text")
    @Expose
    val displayText: String? = null,
    @SerializedName("image_url")
    @Expose
    val imageUrl: String? = null,
    @SerializedName("payment_method_type")
    @Expose
    val paymentMethodType: String? = null,
    @SerializedName("payment_method_id")
    @Expose
    val paymentMethodId: Long? = null,
    @SerializedName("payment_category")
    @Expose
    val paymentCategory: String? = null,
    @SerializedName("subtitle")
    @Expose
    val subtitle: String? = null,
    @SerializedName("subtitle_color")
    @Expose
    val subtitleColor: String? = null,
    @SerializedName("description")
    @Expose
    val description: String? = null,
    @SerializedName("description_color")
    @Expose
    val descriptionColor: String? = null,
    @SerializedName("status")
    @Expose
    val status: Int? = null,
    @SerializedName("cart_checkout_text")
    @Expose
    val cartCheckoutText: String? = null,
    @SerializedName("right_subtitle")
    @Expose
    val rightSubtitle: String? = null,
    @SerializedName("right_subtitle_color")
    @Expose
    val rightSubtitleColor: String? = null,
    @SerializedName("default_payment_object")
    @Expose
    val defaultPaymentObject: DefaultPaymentObject? = null
) : Serializable {

    /** The suggested method, filled under the key of its type. */
    data class DefaultPaymentObject(
        @SerializedName("card")
        @Expose
        val card: ZCard? = null,
        @SerializedName("upi")
        @Expose
        val upiOption: ZUpi? = null,
        @SerializedName("upi_collect")
        @Expose
        val upiCollect: ZUPICollect? = null,
        @SerializedName("wallet")
        @Expose
        val wallet: ZWallet? = null,
        @SerializedName("netbanking")
        @Expose
        val bank: ZBank? = null,
        @SerializedName("pay_on_delivery")
        @Expose
        val payOnDelivery: ZPayOnDelivery? = null,
        @SerializedName("bank_transfer")
        @Expose
        val bankTransferOption: ZBank? = null,
        @SerializedName("zomato_upi")
        @Expose
        val nativeUpi: ZomatoNativeUpi? = null
    ) : Serializable
}
