/*
 * Pairs the service that posts retry requests with one LiveData holding the latest outcome: the
 * view model writes loading to it, and the callback writes success or error; resultObservable is
 * the same object.
 */
package payments.zomato.paymentkit.retry.repository

import androidx.lifecycle.MutableLiveData
import payments.zomato.network.PaymentNetworkResponse
import payments.zomato.network.Resource
import payments.zomato.paymentkit.paymentmethods.models.RetryPaymentResponse
import payments.zomato.paymentkit.paymentmethods.repository.PaymentMethodsRepository

class RetryRepository(val paymentsService: PaymentMethodsRepository) {

    val result = MutableLiveData<Resource<PaymentNetworkResponse<RetryPaymentResponse>>>()
    val resultObservable = result
}
