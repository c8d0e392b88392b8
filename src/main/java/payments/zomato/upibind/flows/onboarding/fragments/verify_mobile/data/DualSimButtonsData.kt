package payments.zomato.upibind.flows.onboarding.fragments.verify_mobile.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The choice of SIM under the verify-number screen of a dual-SIM phone: the line above the buttons and one
 * button per SIM, each with the action that verifies the number through that SIM.
 */
data class DualSimButtonsData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("sim1_button") val sim1Button: ButtonData? = null,
    @Expose @SerializedName("sim2_button") val sim2Button: ButtonData? = null
) : Serializable
