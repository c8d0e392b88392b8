package payments.zomato.upibind.flows.manage.data.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.AlertData
import java.io.Serializable

/**
 * The action of the UPI onboarding's verify-mobile button. When the whole mobile number matches
 * [mobileNumberRegex], [alertData] is shown first and the number is verified only once the user confirms.
 */
data class VerifyMobileClickAction(
    @Expose @SerializedName("mobile_number_regex") val mobileNumberRegex: String? = null,
    @Expose @SerializedName("alert_data") val alertData: AlertData? = null
) : Serializable
