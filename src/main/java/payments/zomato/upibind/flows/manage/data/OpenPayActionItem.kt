package payments.zomato.upibind.flows.manage.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Opens the UPI pay page: the page is fetched from url (or the default pay-info path) with the postback params
 * and, when given, the amount.
 */
data class OpenPayActionItem(
    @Expose @SerializedName("url") val url: String? = null,
    @Expose @SerializedName("postback_params") val postParams: String? = null,
    @Expose @SerializedName("amount") val amount: String? = null,
) : Serializable
