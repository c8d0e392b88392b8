package payments.zomato.upibind.flows.onboarding.fragments.verify_mobile.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import payments.zomato.upibind.flows.onboarding.data.BaseOnboardingScreenResponse

/**
 * The verify-number screen of UPI onboarding: a title, a subtitle and an image, and on a dual-SIM phone
 * the buttons to pick the SIM that sends the verification SMS.
 */
class VerifyMobileResponseContainer(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("image") val image: ImageData? = null,
    @Expose @SerializedName("dual_sim_buttons") val dualSimButtons: DualSimButtonsData? = null
) : BaseOnboardingScreenResponse()
