package payments.zomato.upibind.flows.onboarding.fragments.select_bank.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import payments.zomato.upibind.flows.onboarding.data.BaseOnboardingScreenResponse
import payments.zomato.upibind.upiui.popularbankview.PopularBankViewData

/**
 * The select-bank page of UPI onboarding: its [title], the [searchBar] that opens the bank search, the
 * [popularBanks] shown as tiles, every other bank as a row ([otherBanks]), and the page shown while the
 * accounts of the bank picked are looked up ([verificationScreenData]).
 */
class SelectBankResponseContainer(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("search_bar") val searchBar: SelectBankSearchBarData? = null,
    @Expose @SerializedName("popular_banks") val popularBanks: List<PopularBankViewData>? = null,
    @Expose @SerializedName("other_banks") val otherBanks: List<Bank>? = null,
    @Expose @SerializedName("verification_screen") val verificationScreenData: VerificationScreenData? = null
) : BaseOnboardingScreenResponse() {

    /** The page shown while the accounts of the bank picked are looked up, with its tracking. */
    class VerificationScreenData(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("image") val image: ImageData? = null
    ) : BaseTrackingData()
}
