package payments.zomato.upibind.flows.onboarding.fragments.upi_pin.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.inputtext.InputTextData
import com.zomato.ui.atomiclib.data.text.TextData
import payments.zomato.upibind.flows.onboarding.data.BaseOnboardingScreenResponse

/** The set-UPI-PIN screen of UPI onboarding as the gateway answers it (see [UpiPinInitModel]). */
class UpiPinResponseContainer(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("account_details") val accountDetails: UpiPinAccountDetails? = null,
    @Expose @SerializedName("card_no_label") val cardNoLabel: String? = null,
    @Expose @SerializedName("card_input_no") val cardInputNo: InputTextData? = null,
    @Expose @SerializedName("card_input_no_right_image") val cardInputNoRightImage: ImageData? = null,
    @Expose @SerializedName("expiry_no_label") val expiryNoLabel: TextData? = null,
    @Expose @SerializedName("expiry_input_no") val expiryInputNo: InputTextData? = null
) : BaseOnboardingScreenResponse()
