/*
 * Turns each add-money Resource into a Boolean telling whether success should be shown, and
 * updates the view model's progress and error state as it goes. LOADING sets progressState to 1
 * and ERROR and SUCCESS set it to 3. An error, or a SUCCESS whose payload status is not "success",
 * returns false and puts a message into the view model's errorMessage.
 */
package payments.zomato.paymentkit.topupwallet.viewmodel

import android.content.res.Resources
import androidx.arch.core.util.Function
import payments.zomato.network.Resource
import payments.zomato.paymentkit.models.GSONGenericResponseObject

class TopUpStatusMapper(val viewModel: TopUpWalletViewModel, val resources: Resources) : Function<Resource<*>, Boolean> {
    override fun apply(resource: Resource<*>): Boolean {
        // Every failing branch sets this to false, so a SUCCESS whose payload status equals
        // "success" returns true.
        var showSuccess = true

        when (resource.status) {
            Resource.Status.LOADING -> {
                viewModel.progressState.value = 1
                showSuccess = false
            }

            Resource.Status.ERROR -> {
                viewModel.progressState.value = 3
                viewModel.showGenericError(resources)
                showSuccess = false
            }

            Resource.Status.SUCCESS -> {
                viewModel.progressState.value = 3

                //if there is an error show it
                if ((resource.data as GSONGenericResponseObject?)?.status != "success") {
                    showSuccess = false
                    // The server's message is used only when the payload is a
                    // GSONGenericResponseObject with a non-null message; otherwise the generic
                    // error string is shown.
                    val message = when (val data = resource.data) {
                        is GSONGenericResponseObject -> data.message
                        else -> null
                    }
                    if (message != null) {
                        viewModel.errorMessage.value = message
                    } else {
                        viewModel.showGenericError(resources)
                    }
                }
            }
        }
        return showSuccess
    }
}
