package payments.zomato.paymentkit.paymentmethodsv2.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * How a payment-methods bottom sheet (e.g. the promo-eligible methods sheet) is shown: its [title]
 * and the share of the screen height it takes ([heightRatio]).
 */
data class BottomSheetData(
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("height_ratio") val heightRatio: Double? = null,
) : Serializable
