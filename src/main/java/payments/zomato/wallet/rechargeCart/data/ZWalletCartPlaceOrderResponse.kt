/*
 * Carries the place-order reply for a wallet recharge cart, exposed as PlaceOrderResult to shared
 * payment code and Serializable so it can travel through Java serialization.
 */
package payments.zomato.wallet.rechargeCart.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.PlaceOrderResult
import java.io.Serializable

/**
 * The key payments_hash maps to paymentHash, and every field is nullable, so callers must cope
 * with a missing order ID or hash.
 */
data class ZWalletCartPlaceOrderResponse(
    @Expose @SerializedName("status") override val status: String? = null,
    @Expose @SerializedName("message") override val message: String? = null,
    @Expose @SerializedName("order_id") override val orderID: String? = null,
    @Expose @SerializedName("payments_hash") override val paymentHash: String? = null,
    @Expose @SerializedName("payment_failure_data") override val paymentFailureData: CartPaymentFailureData? = null
): PlaceOrderResult, Serializable
