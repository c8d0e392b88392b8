package payments.zomato.upibind.flows.onboarding.viewmodel

/** Polling failed or ran out of attempts: the onboarding view model shows the error with [message]. */
class PollingErrorCallback(private val viewModel: UpiSharedViewModelImpl) {

    fun onError(message: String?) {
        viewModel.onStepFailed(message)
    }
}
