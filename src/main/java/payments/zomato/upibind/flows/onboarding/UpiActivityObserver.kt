/*
 * One observer class serves three LiveData streams, selected by mode. Mode 0 toggles the submit
 * button's loader. Mode 1 switches to the mobile-verification polling screen and starts NPCI
 * polling. Any other mode shows the account list. Each value is cast unchecked to the type its
 * mode expects, so attaching an observer to a stream of another type throws ClassCastException.
 */
package payments.zomato.upibind.flows.onboarding

import android.os.Bundle
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.timelineprogressstepper.ZTimelineProgressStepperData
import payments.zomato.upibind.flows.onboarding.fragments.account_list.data.AccountListInitModel
import payments.zomato.upibind.flows.onboarding.fragments.account_list.data.AccountListResponseContainer
import payments.zomato.upibind.flows.onboarding.fragments.account_list.views.AccountListFragment
import payments.zomato.upibind.flows.onboarding.fragments.verify_mobile.data.UpiGenericTitleImageFragmentInitModel
import payments.zomato.upibind.flows.onboarding.fragments.verify_mobile.views.GenericUpiTitleImageFragment
import payments.zomato.upibind.flows.onboarding.viewmodel.PollingErrorCallback
import payments.zomato.upibind.flows.onboarding.viewmodel.PollingResultCallback

class UpiActivityObserver(private val activity: UpiActivity, private val mode: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                activity.submitButton.showLoader(value as Boolean)
            }
            1 -> {
                // The pair's first element supplies the screen's title, subtitle and image; the
                // second is passed to startPolling as its last argument.
                val pollingObserver: Pair<UpiGenericTitleImageFragmentInitModel, String> =
                    value as Pair<UpiGenericTitleImageFragmentInitModel, String>
                val container = UpiGenericTitleImageFragmentInitModel(
                    pollingObserver.first.title,
                    pollingObserver.first.subtitle,
                    pollingObserver.first.centerImage
                )
                // The source page, the resumed flag and a zeroed attempt counter are set before
                // polling begins, so every polling screen starts counting attempts from 0.
                activity.sourcePage = OnboardingSourcePage.VERIFY_MOBILE_POLLING
                activity.isFlowResumed = true
                activity.sharedViewModel.pollingAttemptCount = 0
                pollingObserver.first.apply {
                    AppUtils.atomicUiProvider?.getTrackingProvider()?.trackEvent(this, "page_success")
                }
                val genericFragment = GenericUpiTitleImageFragment.GenericUpiTitleImageFragmentCompanion.newInstance(container)
                activity.replaceFragment(genericFragment, "VERIFY_MOBILE_FRAGMENT_TAG")
                activity.setupFooter(null)
                val sharedViewModel = activity.sharedViewModel
                // Both callbacks wrap the same shared view model, so polling results and errors
                // return to it. The polling parameters come from the view model's stored
                // pollingParams.
                sharedViewModel.npciFunctions.startPolling(
                    PollingResultCallback(sharedViewModel),
                    PollingErrorCallback(sharedViewModel),
                    null,
                    sharedViewModel.pollingParams,
                    pollingObserver.second
                )
            }
            else -> {
                val container = value as AccountListResponseContainer
                activity.sourcePage = OnboardingSourcePage.SELECT_ACCOUNT
                activity.setupToolbar("${container.header}", null, null)
                container.apply {
                    AppUtils.atomicUiProvider?.getTrackingProvider()?.trackEvent(this, "page_success")
                }
                // A container without an accounts list does not render the list. It only
                // dispatches its onLoadAction, if present, to the view model, and leaves the
                // fragment, stepper and footer unchanged.
                if (container.accountsList == null) {
                    container.onLoadAction?.let {
                        activity.sharedViewModel.handleAction(it)
                    }
                } else {
                    val initModel = AccountListInitModel(
                        container.title,
                        container.subtitle,
                        container.accountsList,
                        container.onLoadAction
                    )
                    val accountListFragment = AccountListFragment()
                    val bundle = Bundle()
                    // The init model travels as a Serializable fragment argument under the key
                    // "init_model", and fragment arguments survive recreation.
                    bundle.putSerializable("init_model", initModel)
                    accountListFragment.arguments = bundle
                    activity.replaceFragment(accountListFragment, "AccountListFragment")
                    // The stepper appears only when the response carries timeline data. Its sizes
                    // and margin are read as pixel offsets from dimension resources.
                    container.timelineStepper?.let { progressData ->
                        val progressStepperConfig = ZTimelineProgressStepperData.newBuilder(progressData)
                        progressStepperConfig.progressViewSize = ResourceHelper.getDimensionPixelOffset(R.dimen.size_28)
                        progressStepperConfig.connectingViewSize = ResourceHelper.getDimensionPixelOffset(R.dimen.size_100)
                        progressStepperConfig.areSubtitlesCenterAligned = true
                        progressStepperConfig.marginStartForProgressView = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                        activity.showTimelineStepper(progressStepperConfig)
                    }
                    // The footer is updated only on this branch, after the account list fragment
                    // has replaced the current one.
                    activity.setupFooter(container.footerData)
                }
            }
        }
    }
}
