package payments.zomato.upibind.flows.onboarding.fragments.upi_pin.views

import payments.zomato.upibind.flows.onboarding.fragments.upi_pin.helpers.CardNumberTextWatcher

/**
 * The card half of the set-UPI-PIN form: the inputs are marked valid only when the card digits
 * complete while the expiry is already complete; incomplete digits clear the flag.
 */
class UpiPinCallbackCard(private val fragment: UpiPinFragment) : CardNumberTextWatcher.CardInputListener {

    override fun onComplete() {
        fragment.isCardComplete = true
        if (fragment.isExpiryComplete)
            fragment.sharedViewModel?.getInputsValidLiveData()?.value = true
    }

    override fun onIncomplete() {
        fragment.isCardComplete = false
        fragment.sharedViewModel?.getInputsValidLiveData()?.value = false
    }
}
