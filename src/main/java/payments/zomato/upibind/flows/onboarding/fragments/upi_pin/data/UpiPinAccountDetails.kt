package payments.zomato.upibind.flows.onboarding.fragments.upi_pin.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

/**
 * The account card at the top of the set-UPI-PIN screen: the (masked) account number with its label, the
 * text and image on its right (the bank), and the card's colour.
 */
data class UpiPinAccountDetails(
    @Expose @SerializedName("account_no") val accountNo: String? = null,
    @Expose @SerializedName("account_no_label") val accountNoLabel: String? = null,
    @Expose @SerializedName("right_text") val rightText: String? = null,
    @Expose @SerializedName("bottom_image") val bottomImage: ImageData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
) : Serializable
