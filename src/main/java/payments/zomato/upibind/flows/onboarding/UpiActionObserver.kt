/*
 * Reacts to values from one LiveData, and the branch number fixed at construction picks how each
 * value is handled, so the observed source must emit the type that branch casts to. Branch 0 runs
 * every action in a list through UpiUtils. Branch 1 joins the card digits and expiry typed into
 * the PIN fragment with account data parsed from a deeplink's postback params, then passes them to
 * the shared view model. Any other branch shows the finding-bank screen with no footer.
 */
package payments.zomato.upibind.flows.onboarding

import androidx.lifecycle.Observer
import com.application.zomato.utils.CrashLogger
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import payments.zomato.upibind.flows.onboarding.fragments.upi_pin.data.SetUpiPinRequest
import payments.zomato.upibind.flows.onboarding.fragments.upi_pin.views.UpiPinFragment
import payments.zomato.upibind.flows.onboarding.fragments.verify_mobile.data.UpiGenericTitleImageFragmentInitModel
import payments.zomato.upibind.flows.onboarding.fragments.verify_mobile.views.GenericUpiTitleImageFragment
import payments.zomato.upibind.network.UpiNetworkClient
import payments.zomato.upibind.utils.UpiUtils

class UpiActionObserver(val activity: UpiActivity, val branch: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (branch) {
            0 -> {
                // This is an unchecked cast, and null items in the list are still passed to
                // UpiUtils.handleAction.
                val actions = t as List<ActionItemData?>
                actions.forEach { action ->
                    UpiUtils.handleAction(activity, action)
                }
            }
            1 -> {
                val cardActionData = t as DeeplinkActionData
                val pinFragment = activity.supportFragmentManager.findFragmentByTag("UpiPinFragment")
                val cardNumber = (pinFragment as? UpiPinFragment)?.lastSixCardNoInput?.prefixText.toString()
                // The card digits are everything after the first 12 characters of the prefix text,
                // with spaces removed; substring(12) throws when the text is shorter than 12
                // characters.
                val correctEditTextNumber = cardNumber.substring(12).replace(" ", "")
                val expiryNumber = (pinFragment as? UpiPinFragment)?.expiryInput?.inputEditText?.text.toString()
                // These defaults are kept if the postback params are absent or parsing throws.
                var accountNumber = ""
                var bankName = ""
                var flow_id = ""
                var flow_type = ""
                var mask_account_number = ""
                var bank_id: Int? = null
                try {
                    val buttonPostbackParams = cardActionData.postbackParams
                    val mapToData = if (buttonPostbackParams != null) {
                        UpiNetworkClient.parseJson(SetUpiPinRequest::class.java, buttonPostbackParams)
                    } else {
                        null
                    }
                    // Calling toString on a null chain gives the text "null", so absent string
                    // fields arrive as that text, while bank_id stays null.
                    accountNumber = mapToData?.accountRequestData?.account_number.toString()
                    bankName = mapToData?.accountRequestData?.bank_name.toString()
                    bank_id = mapToData?.accountRequestData?.bank_id
                    flow_id = mapToData?.flowId.toString()
                    flow_type = mapToData?.flowType.toString()
                    mask_account_number = mapToData?.accountRequestData?.masked_account_number.toString()
                } catch (e: Exception) {
                    CrashLogger.logCrash(e, null)
                }
                // This still runs after a caught parse failure, using whichever fields were set
                // before the failure.
                activity.sharedViewModel.updateCardData(accountNumber, bankName, flow_id, flow_type, correctEditTextNumber, expiryNumber, mask_account_number, bank_id)
            }
            else -> {
                val findingBankScreenData = t as GenericUpiTitleImageFragmentInitModel
                activity.sourcePage = OnboardingSourcePage.FINDING_ACCOUNT
                AppUtils.uiKitProvider?.getTrackingProvider()?.trackEvent(findingBankScreenData, "page_success")
                activity.replaceFragment(
                    GenericUpiTitleImageFragment.newInstance(findingBankScreenData),
                    "FINDING_BANK_FRAGMENT_TAG"
                )
                activity.setupFooter(null)
            }
        }
    }
}
