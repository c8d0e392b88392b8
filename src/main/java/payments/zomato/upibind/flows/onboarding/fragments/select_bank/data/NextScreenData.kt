package payments.zomato.upibind.flows.onboarding.fragments.select_bank.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * What the onboarding shows after a bank is chosen (from the bank list or the bank search): the next
 * screen's title and the animation played while it loads.
 */
data class NextScreenData(
    @Expose @SerializedName("next_screen_title") val nextScreenTitle: TextData? = null,
    @Expose @SerializedName("next_screen_animation") val nextScreenAnimation: AnimationData? = null
) : Serializable
