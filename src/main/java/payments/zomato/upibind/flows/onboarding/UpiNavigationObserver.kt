/*
 * Reacts to values from one LiveData, and the branch number picks the case. Branch 0 closes the
 * activity with a popup, branch 1 shows a short toast, and any other branch opens bank selection.
 * For the default, mobile-verify and add-account flows, the popup is posted over the EventBus as a
 * home refresh; for other flows it is returned as the activity result.
 */
package payments.zomato.upibind.flows.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import payments.npci.OnboardingFlowType
import payments.zomato.upibind.flows.manage.data.RefreshUpiHomeData
import payments.zomato.upibind.flows.onboarding.fragments.select_bank.data.SelectBankInitModel
import payments.zomato.upibind.flows.onboarding.fragments.select_bank.data.SelectBankResponseContainer
import payments.zomato.upibind.flows.onboarding.fragments.select_bank.views.SelectBankFragment
import payments.zomato.upibind.sushi.data.ChatSdkBridge

class UpiNavigationObserver(val activity: UpiActivity, val branch: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (branch) {
            0 -> {
                val popupData = t as AlertData?
                when (activity.initModel?.onboardingFlowType) {
                    OnboardingFlowType.DEFAULT,
                    OnboardingFlowType.MOBILE_VERIFY,
                    OnboardingFlowType.ONBOARDING_ADD_ACCOUNT -> {
                        // The popup may be null and is wrapped as it is.
                        val popupActionData = ActionItemData("", popupData)
                        EventBus.post(CommonsEvent(ChatSdkBridge.INSTANCE, RefreshUpiHomeData(popupActionData, true)))
                        activity.finish()
                    }
                    else -> {
                        val resultIntent = Intent()
                        resultIntent.putExtra("popup", popupData)
                        // The result must be set before finish so the caller receives RESULT_OK
                        // with the "popup" extra.
                        activity.setResult(Activity.RESULT_OK, resultIntent)
                        activity.finish()
                    }
                }
            }
            1 -> {
                val msg = t as String?
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
            }
            else -> {
                // Any other branch expects a non-null SelectBankResponseContainer, and the cast
                // throws otherwise.
                val selectBankResponse = t as SelectBankResponseContainer
                activity.sourcePage = OnboardingSourcePage.SELECT_BANKS
                activity.isFlowResumed = false
                activity.lifecycleState = 2
                activity.showScreenResponse(selectBankResponse)
                // Copies the response's bank lists and the verification screen's title and image
                // into a serializable model, which the fragment reads from its "init_model"
                // argument.
                val selectBankInitModel = SelectBankInitModel(
                    selectBankResponse.title,
                    selectBankResponse.searchBar,
                    selectBankResponse.popularBanks,
                    selectBankResponse.otherBanks,
                    selectBankResponse.verificationScreenData?.title,
                    selectBankResponse.verificationScreenData?.image
                )
                selectBankInitModel.trackingDataList = selectBankResponse.verificationScreenData?.trackingDataList
                val selectBankFragment = SelectBankFragment()
                val args = Bundle()
                args.putSerializable("init_model", selectBankInitModel)
                selectBankFragment.arguments = args
                activity.replaceFragment(selectBankFragment, "SelectBankFragment")
            }
        }
    }
}
