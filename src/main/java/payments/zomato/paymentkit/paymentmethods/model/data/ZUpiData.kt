package payments.zomato.paymentkit.paymentmethods.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The payload of the payment page's "native_upi_add_bank" action: the UPI deeplink that opens the
 * flow adding a bank account to the in-app UPI.
 */
data class ZUpiData(
    @SerializedName("deeplink") @Expose
    val deeplink: String? = null
) : Serializable
