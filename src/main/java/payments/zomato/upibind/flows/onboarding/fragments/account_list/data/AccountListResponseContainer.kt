package payments.zomato.upibind.flows.onboarding.fragments.account_list.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import payments.zomato.upibind.flows.onboarding.data.BaseOnboardingScreenResponse

/**
 * The account list screen of UPI onboarding: its title and subtitle, the user's bank accounts at the chosen
 * bank, and the action run once the screen shows ([onLoadAction]; without accounts only that action runs).
 */
class AccountListResponseContainer(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("accounts") val accountsList: List<BankAccountData?>? = null,
    @Expose @SerializedName("on_load_action") val onLoadAction: ActionItemData? = null
) : BaseOnboardingScreenResponse()
