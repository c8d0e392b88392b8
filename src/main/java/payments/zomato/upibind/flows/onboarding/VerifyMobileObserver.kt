/*
 * Observes two verification streams, selected by mode. Mode 0 receives SMS data and sends the
 * verification SMS with a callback bound to the same pair. Any other mode renders the
 * verify-mobile screen. Values are cast unchecked, so each mode must be attached to a stream of
 * the matching type.
 */
package payments.zomato.upibind.flows.onboarding

import androidx.lifecycle.Observer
import payments.npci.data.response.SmsResponseData
import payments.zomato.upibind.flows.onboarding.fragments.verify_mobile.data.UpiGenericTitleImageFragmentInitModel
import payments.zomato.upibind.flows.onboarding.fragments.verify_mobile.data.VerifyMobileResponseContainer
import payments.zomato.upibind.flows.onboarding.fragments.verify_mobile.views.GenericUpiTitleImageFragment
import payments.zomato.upibind.flows.sms.SmsSender

class VerifyMobileObserver(private val activity: UpiActivity, private val mode: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                val smsResponseData: Pair<SmsResponseData, Int> = value as Pair<SmsResponseData, Int>
                // The sender and the callback get the same pair, so the postback parameters the
                // callback reports belong to the SMS actually sent.
                SmsSender.sendSms(smsResponseData, activity, SmsPermissionCallback(activity, smsResponseData))
            }
            else -> {
                val responseContainer: VerifyMobileResponseContainer = value as VerifyMobileResponseContainer
                activity.showScreenResponse(responseContainer)
                val container = UpiGenericTitleImageFragmentInitModel(responseContainer.title, responseContainer.subtitle, responseContainer.image)
                val verifyMobileFragment = GenericUpiTitleImageFragment.GenericUpiTitleImageFragmentCompanion.newInstance(container)
                activity.replaceFragment(verifyMobileFragment, "VERIFY_MOBILE_FRAGMENT_TAG")
                responseContainer.apply {
                    // Dual-SIM buttons are set up only when the response includes them.
                    dualSimButtons?.let {
                        activity.setupDualSimButtons(it)
                    }
                }
                activity.sourcePage = OnboardingSourcePage.VERIFY_MOBILE
            }
        }
    }
}
