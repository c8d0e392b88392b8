package payments.zomato.upibind.flows.onboarding.fragments.select_bank.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The search bar of the select-bank page: its [placeholder], and what the onboarding shows once a bank is
 * picked in the search ([nextScreenData]).
 */
class SelectBankSearchBarData(
    @Expose @SerializedName("placeholder") val placeholder: TextData? = null,
    @Expose @SerializedName("next_screen_data") val nextScreenData: NextScreenData? = null
) : Serializable
