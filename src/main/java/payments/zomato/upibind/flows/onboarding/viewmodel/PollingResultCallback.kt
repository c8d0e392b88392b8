package payments.zomato.upibind.flows.onboarding.viewmodel

import payments.zomato.upibind.flows.onboarding.data.OnboardingStepResponse

/** Hands the answer that ended polling (the page after the binding) to the onboarding view model. */
class PollingResultCallback(private val viewModel: UpiSharedViewModelImpl) {

    fun onResult(response: OnboardingStepResponse) {
        viewModel.handleStepResponse(response)
    }
}
