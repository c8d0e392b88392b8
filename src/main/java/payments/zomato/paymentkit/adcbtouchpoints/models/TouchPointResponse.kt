package payments.zomato.paymentkit.adcbtouchpoints.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The touch points page response: status "success" with the page data, else a failure.
 */
data class TouchPointResponse(
    @SerializedName("status") @Expose val status: String? = null,
    @SerializedName("data") @Expose val data: TouchPointData? = null,
) : Serializable
