package payments.zomato.upibind.flows.manage.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The server's conversion of an entered amount (for international UPI payments): the [convertedAmount]
 * text shown under the amount field.
 */
class ConvertAmountResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("converted_amount") val convertedAmount: String? = null
) : Serializable
