package payments.zomato.upibind.flows.onboarding.fragments.suggestions.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The field of the choose-UPI-ID screen: its [hint], the text typed in it at first ([text]), and the
 * handle shown on its right ([rightLabel], e.g. "@bank") that completes the UPI ID.
 */
data class SuggestionsTextFieldData(
    @Expose @SerializedName("hint") val hint: TextData? = null,
    @Expose @SerializedName("text") val text: TextData? = null,
    @Expose @SerializedName("right_label") val rightLabel: String? = null,
    @Expose @SerializedName("regex") val regex: String? = null,
) : Serializable
