package payments.zomato.upibind.flows.onboarding.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import payments.npci.data.response.SmsResponseData
import payments.npci.data.response.TokenResponseData
import payments.zomato.upibind.flows.onboarding.fragments.account_list.data.AccountListResponseContainer
import payments.zomato.upibind.flows.onboarding.fragments.select_bank.data.SelectBankResponseContainer
import payments.zomato.upibind.flows.onboarding.fragments.upi_pin.data.UpiPinResponseContainer
import payments.zomato.upibind.flows.onboarding.fragments.verify_mobile.data.VerifyMobileResponseContainer
import payments.zomato.upibind.generic.commondata.ErrorScreen
import java.io.Serializable

/**
 * What the UPI gateway answers to a step of onboarding: the page that comes next (at most one of the
 * page fields is set), or an SMS to send, or a waiting page to show while the gateway is polled with
 * [pollingParams] until the binding is done ([status] "pending" while it is not).
 */
class OnboardingStepResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("verify_mobile") val verifyMobile: VerifyMobileResponseContainer? = null,
    @Expose @SerializedName("sms_data") val smsData: SmsResponseData? = null,
    /** The waiting page (title, subtitle, image) shown while polling. */
    @Expose @SerializedName("polling_screen") val pollingScreen: ErrorScreen? = null,
    @Expose @SerializedName("polling_params") val pollingParams: String? = null,
    @Expose @SerializedName("select_bank") val selectBank: SelectBankResponseContainer? = null,
    @Expose @SerializedName("account_list") val accountList: AccountListResponseContainer? = null,
    @Expose @SerializedName("upi_pin") val upiPin: UpiPinResponseContainer? = null,
    /** The choose-UPI-ID page (the onboarding's "select_vpa" step). */
    @Expose @SerializedName("select_vpa") val selectVpa: payments.zomato.upibind.flows.onboarding.fragments.suggestions.data.SuggestionsResponseContainer? = null,
    @Expose @SerializedName("error_screen") val errorScreen: ErrorScreen? = null,
    /** The NPCI library's token for this install, handed over once an account is bound. */
    @Expose @SerializedName("token_data") val tokenData: TokenResponseData? = null,
    @Expose @SerializedName("action") val action: ActionItemData? = null
) : Serializable {

    /** The gateway is still working; poll again. */
    val isPending: Boolean get() = status == STATUS_PENDING

    companion object {
        const val STATUS_PENDING = "pending"
        const val STATUS_FAILED = "failed"
    }
}
