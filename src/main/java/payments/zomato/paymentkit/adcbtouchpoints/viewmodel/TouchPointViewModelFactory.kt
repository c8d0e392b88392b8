/*
 * Builds TouchPointViewModel with a SavedStateHandle from the owner's saved-state registry, so the
 * slider progress it stores can be restored after recreation. The payment request, card and
 * repository given to the factory are passed unchanged to each view model it creates.
 */
package payments.zomato.paymentkit.adcbtouchpoints.viewmodel

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import payments.zomato.paymentkit.adcbtouchpoints.repository.TouchPointRepository
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

class TouchPointViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val paymentRequest: PaymentRequest,
    private val card: ZCard,
    private val repository: TouchPointRepository
): AbstractSavedStateViewModelFactory(owner, null) {
    /**
     * Whatever class is requested, a TouchPointViewModel is returned; the cast is unchecked
     * because create is generic in T.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        @Suppress("UNCHECKED_CAST")
        return TouchPointViewModel(handle, paymentRequest, card, repository) as T
    }
}
