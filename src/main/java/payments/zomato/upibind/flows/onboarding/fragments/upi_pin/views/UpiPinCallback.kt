/*
 * Routes expiry field results into the fragment's completion flag and the shared valid LiveData,
 * which onComplete sets true only when the card flag is also set. onIncomplete reports invalid
 * without clearing the flag, while onIncompleteCurrent clears the flag without touching the
 * LiveData.
 */
package payments.zomato.upibind.flows.onboarding.fragments.upi_pin.views

import payments.zomato.upibind.flows.onboarding.fragments.upi_pin.helpers.ExpiryTextWatcher

class UpiPinCallback(private val fragment: UpiPinFragment) : ExpiryTextWatcher.ExpiryInputCallback {

    override fun onIncomplete() {
        fragment.sharedViewModel?.getInputsValidLiveData()?.value = false
    }

    override fun onComplete() {
        fragment.isExpiryComplete = true
        if (fragment.isCardComplete)
            fragment.sharedViewModel?.getInputsValidLiveData()?.value = true
    }

    override fun onIncompleteCurrent() {
        fragment.isExpiryComplete = false
    }
}
