/*
 * Reacts to values from one LiveData by branch number to move to the next onboarding step. Branch
 * 0 stores a bank list and next-screen data in UpiActivity's static searchHelper, then starts the
 * search activity for a result. Branch 1 builds the VPA suggestions screen, and any other branch
 * builds the set-PIN screen. Both screen branches record the source page, apply the response
 * through showScreenResponse, and give the new fragment a serializable model under the
 * "init_model" argument key.
 */
package payments.zomato.upibind.flows.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.utils.AppUtils
import payments.zomato.upibind.flows.onboarding.fragments.select_bank.data.AllBanks
import payments.zomato.upibind.flows.onboarding.fragments.select_bank.data.NextScreenData
import payments.zomato.upibind.flows.onboarding.fragments.suggestions.data.SuggestionsInitModel
import payments.zomato.upibind.flows.onboarding.fragments.suggestions.data.SuggestionsResponseContainer
import payments.zomato.upibind.flows.onboarding.fragments.suggestions.views.SuggestionsFragment
import payments.zomato.upibind.flows.onboarding.fragments.upi_pin.data.UpiPinInitModel
import payments.zomato.upibind.flows.onboarding.fragments.upi_pin.data.UpiPinResponseContainer
import payments.zomato.upibind.flows.onboarding.fragments.upi_pin.views.UpiPinFragment
import payments.zomato.upibind.flows.search.UpiSearchActivity
import payments.zomato.upibind.flows.search.SearchFlowHelper
import java.util.ArrayList

class UpiScreenObserver(val activity: UpiActivity, val branch: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (branch) {
            0 -> {
                val searchResponse = t as Pair<*, *>
                // The helper travels in a static field, not the intent, so it must be set before
                // the search activity starts; the casts throw if the pair holds other classes.
                UpiActivity.searchHelper = SearchFlowHelper(searchResponse.first as ArrayList<AllBanks>, searchResponse.second as NextScreenData)
                val intent = Intent(activity, UpiSearchActivity::class.java)
                // The search result returns to the activity's onActivityResult under request code
                // 107.
                activity.startActivityForResult(intent, 107)
            }
            1 -> {
                val vpaResponse = t as SuggestionsResponseContainer
                activity.sourcePage = OnboardingSourcePage.SELECT_VPA
                activity.showScreenResponse(vpaResponse)
                // The text field's right label is passed on its own and also inside the whole text
                // field data.
                val initModel = SuggestionsInitModel(
                    vpaResponse.title,
                    vpaResponse.subtitle,
                    vpaResponse.textFieldData?.rightLabel,
                    vpaResponse.header,
                    vpaResponse.suggestionList,
                    vpaResponse.suggestionTopTitle,
                    vpaResponse.suggestionBottomTitle,
                    vpaResponse.textFieldData
                )
                val suggestionsFragment = SuggestionsFragment()
                val fragmentManager = activity.supportFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                // Only when the container holds no fragment yet does the transaction get the
                // slide-in and slide-out animations; replacing an existing screen uses none, and
                // pop animations are 0.
                var fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
                if (fragment == null) {
                    fragmentTransaction.setCustomAnimations(
                        R.anim.slide_in_top,
                        R.anim.slide_out_bottom,
                        0,
                        0
                    )
                }

                // The found fragment was needed only for the animation check, and the variable is
                // reused for the new one.
                fragment = suggestionsFragment
                val args = Bundle()
                val key = "init_model"
                args.putSerializable(key, initModel)

                fragment.arguments = args

                // The fragment is tagged "select_vpa", and the page_success event is tracked once
                // the commit is scheduled.
                fragmentTransaction.replace(R.id.fragment_container, fragment, "select_vpa")
                fragmentTransaction.commit()
                AppUtils.uiKitProvider?.getTrackingProvider()?.trackEvent(vpaResponse, "page_success")
            }
            else -> {
                val setPinResponse = t as UpiPinResponseContainer
                activity.sourcePage = OnboardingSourcePage.SET_PIN
                activity.showScreenResponse(setPinResponse)
                val initModel = UpiPinInitModel(
                    setPinResponse.title,
                    setPinResponse.subtitle,
                    setPinResponse.accountDetails,
                    setPinResponse.cardNoLabel,
                    setPinResponse.cardInputNo,
                    setPinResponse.cardInputNoRightImage,
                    setPinResponse.expiryNoLabel,
                    setPinResponse.expiryInputNo
                )
                val setPinFragment = UpiPinFragment()
                val args = Bundle()
                args.putSerializable("init_model", initModel)
                setPinFragment.arguments = args
                // The "UpiPinFragment" tag is the one UpiActionObserver looks up to read the typed
                // card number and expiry.
                activity.replaceFragment(setPinFragment, "UpiPinFragment")
            }
        }
    }
}
