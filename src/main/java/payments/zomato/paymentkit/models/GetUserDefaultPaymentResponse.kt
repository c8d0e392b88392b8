package payments.zomato.paymentkit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.paymentdetails.UserPreferredPayment
import payments.zomato.paymentkit.wallets.ZWallet
import java.io.Serializable

/**
 * The user's default way to pay for a cart: the preferred payment method, the user's credits wallet, and whether
 * a loader should show before the order is placed.
 */
data class GetUserDefaultPaymentResponse(
    @Expose @SerializedName("user_preferred_payment") val userPreferredPayment: UserPreferredPayment? = null,
    @Expose @SerializedName("zomato_wallet") val zomatoWallet: ZWallet? = null,
    @Expose @SerializedName("show_loader_before_order") val showLoaderBeforeOrder: Boolean? = null,
) : Serializable {

    /** The envelope of the call: the answer under "response". */
    data class GetUserDefaultPayment(
        @Expose @SerializedName("response") val response: GetUserDefaultPaymentResponse? = null,
    ) : Serializable
}
