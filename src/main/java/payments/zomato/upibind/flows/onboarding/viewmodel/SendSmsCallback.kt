package payments.zomato.upibind.flows.onboarding.viewmodel

import payments.npci.data.request.SendSmsRequest

/**
 * Hears how the verification SMS sent from the SIM in slot [simSlot] went: once it is out, the gateway is
 * told (with the SMS's postback params) and the waiting page follows; a failure shows the error overlay.
 */
class SendSmsCallback(private val viewModel: UpiSharedViewModelImpl, val simSlot: Int) {

    fun onSmsSent(request: SendSmsRequest) {
        viewModel.onSmsReceived(request.postbackParams)
    }

    fun onSmsFailed() {
        viewModel.onStepFailed(null)
    }
}
