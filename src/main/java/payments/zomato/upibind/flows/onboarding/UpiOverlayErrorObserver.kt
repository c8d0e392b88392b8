/*
 * Reacts to values from one LiveData by branch number. Branch 0 opens the SIM selector dialog with
 * the given text, and branch 1 sets the overlay's item. Any other branch shows an error screen
 * built from the response's title, subtitle and image, with the response's footer.
 */
package payments.zomato.upibind.flows.onboarding

import androidx.lifecycle.Observer
import com.zomato.android.zcommons.overlay.NitroOverlayData
import payments.zomato.upibind.flows.onboarding.fragments.verify_mobile.data.UpiGenericTitleImageFragmentInitModel
import payments.zomato.upibind.flows.onboarding.fragments.verify_mobile.views.GenericUpiTitleImageFragment
import payments.zomato.upibind.generic.commondata.ErrorScreen

class UpiOverlayErrorObserver(val activity: UpiActivity, val branch: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (branch) {
            // A null response is passed on to openSimSelectorDialog unchanged.
            0 -> {
                val response = t as String?
                activity.openSimSelectorDialog(response)
            }
            1 -> {
                val data = t as NitroOverlayData?
                activity.overlay.setItem(data)
            }
            else -> {
                // The value must be a non-null ErrorScreen, or the cast throws.
                val response = t as ErrorScreen
                activity.sourcePage = OnboardingSourcePage.ERROR_SCREEN
                activity.showScreenResponse(response)
                activity.replaceFragment(
                    GenericUpiTitleImageFragment.newInstance(
                        UpiGenericTitleImageFragmentInitModel(
                            response.title,
                            response.subtitle,
                            response.image
                        )
                    ),
                    "ERROR_FRAGMENT_TAG"
                )
                activity.setupFooter(response.footerData)
                activity.sharedViewModel.showLoader.value = true
            }
        }
    }
}
