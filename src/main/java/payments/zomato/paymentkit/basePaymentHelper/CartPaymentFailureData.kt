package payments.zomato.paymentkit.basePaymentHelper

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * What the server sends when paying for a cart failed: the header a cart shows (image, title, subtitle,
 * buttons), the message that is logged, and which payment methods are allowed or refused for the retry.
 */
data class CartPaymentFailureData(
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("image") val image: ImageData? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle1") val subtitle1: TextData? = null,
    @Expose @SerializedName("button_data") val buttonData: ButtonsData? = null,
    @Expose @SerializedName("payments_error_map") val paymentsErrorMap: PaymentsErrorMap? = null
) : Serializable {

    /** The buttons shown under the failure header, one per item. */
    data class ButtonsData(
        @Expose @SerializedName("items") val items: List<ButtonData>? = null
    ) : Serializable

    /** Payment method types (as a promo names them) that may or may not be used to pay again. */
    data class PaymentsErrorMap(
        @Expose @SerializedName("allowed_payment_method") val allowedPaymentMethod: HashMap<String, PaymentMethodErrorData>? = null,
        @Expose @SerializedName("disallowed_payment_method") val disallowedPaymentMethod: HashMap<String, PaymentMethodErrorData>? = null
    ) : Serializable

    /** The dialog shown when the user picks a method the map refuses. */
    data class PaymentMethodErrorData(
        @Expose @SerializedName("title") val title: String? = null,
        @Expose @SerializedName("message") val message: String? = null,
        @Expose @SerializedName("continue_title") val continueTitle: String? = null,
        @Expose @SerializedName("close_title") val closeTitle: String? = null
    ) : Serializable
}
