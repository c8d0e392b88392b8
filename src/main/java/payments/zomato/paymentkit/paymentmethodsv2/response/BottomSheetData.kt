package payments.zomato.paymentkit.paymentmethodsv2.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** How a payment-methods bottom sheet (e.g. the promo-eligible methods sheet) is shown: its [title]. */
data class BottomSheetData(
    @Expose @SerializedName("title") val title: String? = null,
) : Serializable
