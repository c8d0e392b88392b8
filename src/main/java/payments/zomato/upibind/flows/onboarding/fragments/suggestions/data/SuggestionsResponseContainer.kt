package payments.zomato.upibind.flows.onboarding.fragments.suggestions.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import payments.zomato.upibind.flows.onboarding.data.BaseOnboardingScreenResponse

/** The choose-UPI-ID screen of UPI onboarding as the gateway answers it (see [SuggestionsInitModel]). */
class SuggestionsResponseContainer(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("text_field_data") val textFieldData: SuggestionsTextFieldData? = null,
    @Expose @SerializedName("suggestion_list") val suggestionList: List<String>? = null,
    @Expose @SerializedName("suggestion_top_title") val suggestionTopTitle: TextData? = null,
    @Expose @SerializedName("suggestion_bottom_title") val suggestionBottomTitle: TextData? = null,
) : BaseOnboardingScreenResponse()
